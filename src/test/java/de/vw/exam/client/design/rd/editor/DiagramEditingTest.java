/*
 * Drives the relation diagram editor through its GEF edit domain on a real SWT shell, with each
 * test opening diagram rd1 from a newly seeded in-memory server. A test picks palette tools and
 * feeds synthetic mouse events, builds drop events for the editor's drop listener, or asks edit
 * parts for commands directly, then checks the diagram model and the viewer's edit part registry.
 * All commands go through the domain's command stack, and undoRedo checks the undone and the
 * redone state of the last one. The Editor subclass answers the element dialog itself, except in
 * the last test, where a queued runnable presses the real dialog's button.
 */
package de.vw.exam.client.design.rd.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.diagram.edit.NoteAnchorEditPart;
import de.vw.exam.client.common.diagram.edit.NoteEditPart;
import de.vw.exam.client.common.diagram.editor.DiagramEditDomain;
import de.vw.exam.client.common.diagram.editor.DialogSymbolCreationFactory;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.ui.dialog.ElementSelectionByKindsDialog;
import de.vw.exam.client.design.rd.commands.RdCreateLinkCommand;
import de.vw.exam.client.design.rd.edit.ClassEditPart;
import de.vw.exam.client.design.rd.edit.RDEdgeEditPart;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.stubs.server.InMemoryExamServer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.Predicate;
import java.util.EnumSet;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Editing diagram rd1 of the seed (nodes ic1 ic2 if1 ts1 ps1 and a note; ic2 -INHERITANCE-> ic1,
 * ic1 -IMPLEMENTATION-> if1, note -anchor-> ic1) with the palette's tools and the requests the
 * tools and the drop listener send, on the parts the editor's factory builds.
 */
class DiagramEditingTest {

	/** The editor in a viewer, its edit domain answering the element dialog with {@link #answer}. */
	static class Editor extends RelationDiagramEditorTest.ViewedEditor {
		/**
		 * Set inside createDiagramEditDomain, so the tests reach the same domain the editor uses
		 * for its mouse events, tools and command stack.
		 */
		DiagramEditDomain domain;
		/**
		 * Returned by the overridden openDialog; null makes the tool behave as if the dialog was
		 * cancelled, and no node is added.
		 */
		ModelElementTO answer;
		/**
		 * The kind last passed to openDialog; tests reset it to null to prove that a click opened
		 * no dialog at all.
		 */
		ElementKind asked;

		@Override
		protected DiagramEditDomain createDiagramEditDomain() {
			// The assignment inside the return stores the anonymous domain in the field before the
			// editor starts using it.
			return domain = new RelationDiagramEditDomain(this) {
				@Override
				protected Object openDialog(ElementKind kind) {
					asked = kind;
					// the modal dialog takes the mouse: the viewer reports the exit
					viewer.getControl().notifyListeners(SWT.MouseExit, new Event());
					return answer;
				}
			};
		}

		void open(Shell shell) throws Exception {
			// Opens diagram rd1 through the inherited open of the viewed editor.
			open(shell, "rd1");
			domain.setPaletteRoot(null); // no palette viewer: finished tools fall back to GEF's default
		}
	}

	private Shell shell;
	private Editor editor;
	private RDRelationDiagramCTO rd1;
	private CommandStack stack;

	/** GEF's tools ask edit parts for adapters, which needs the platform's adapter manager. */
	private static void platformRunning(boolean running) throws Exception {
		// Writes the private flag by reflection instead of starting the platform; open sets it to
		// true and close sets it back to false, so it is not left set after the test.
		Field initialized = InternalPlatform.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(InternalPlatform.getDefault(), running);
	}

	@BeforeEach
	void open() throws Exception {
		platformRunning(true);
		// Each test connects a newly seeded server, so nodes, edges and moves from one test are
		// not seen by the next.
		ExamServerRepo.INSTANCE.connect(InMemoryExamServer.fromSeed());
		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		// FillLayout stretches the viewer over the shell, which leaves room for the points the
		// tests click and drop at, up to x 850 and y 620.
		shell.setSize(1000, 700);
		shell.open();
		editor = new Editor();
		editor.open(shell);
		// The diagram model the editor loaded; tests read its nodes and edges directly after each
		// command.
		rd1 = editor.getRoot();
		// Tools and the tests execute on this one stack, so stack.undo and stack.redo act on
		// whatever command ran last, whichever of them ran it.
		stack = editor.domain.getCommandStack();
	}

	@AfterEach
	void close() throws Exception {
		platformRunning(false);
		shell.dispose();
	}

	/**
	 * Looks up the seed element by kind and id on the server; an unknown id throws an
	 * AssertionError with the id, so a missing seed element fails the test at once.
	 */
	private static ModelElementTO element(ElementKind kind, String id) throws Exception {
		for (ModelElementTO e : ExamServerRepo.INSTANCE.srv().getElements(EnumSet.of(kind))) {
			if (e.getId().equals(id)) {
				return e;
			}
		}
		throw new AssertionError(id);
	}

	/**
	 * Returns the reference node whose referenced element has the id, or null, which tests use to
	 * assert that a node is gone.
	 */
	private RDAbstractNodeTO node(String refId) {
		for (RDAbstractNodeTO n : rd1.getNodes()) {
			if (n instanceof RDRefNodeTO && ((RDRefNodeTO) n).getRef().getId().equals(refId)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Notes carry no referenced element, so they are found by their x coordinate; the first note
	 * at that x wins and none throws.
	 */
	private RDCommentTO note(int x) {
		for (RDAbstractNodeTO n : rd1.getNodes()) {
			if (n instanceof RDCommentTO && n.getX() == x) {
				return (RDCommentTO) n;
			}
		}
		throw new AssertionError(x);
	}

	/**
	 * The registry maps model objects to their parts; null means no part shows the model, which is
	 * how tests check removal from the view.
	 */
	private EditPart part(Object model) {
		return (EditPart) editor.viewer.getEditPartRegistry().get(model);
	}

	private Point center(Object model) {
		// The middle of the part's figure bounds, a point that lies on the symbol, for clicks and
		// drops that must hit it.
		return ((GraphicalEditPart) part(model)).getFigure().getBounds().getCenter();
	}

	/** Activates the tool of the palette entry with the label. */
	private void pick(String label) {
		// Top-level palette children are cast to containers and their entries to tool entries; the
		// first entry with the label wins, and an unknown label throws.
		for (Object drawer : editor.getPaletteRoot().getChildren()) {
			for (Object entry : ((PaletteContainer) drawer).getChildren()) {
				if (((PaletteEntry) entry).getLabel().equals(label)) {
					editor.domain.setActiveTool(((ToolEntry) entry).createTool());
					return;
				}
			}
		}
		throw new AssertionError(label);
	}

	/**
	 * Builds an event at p on the viewer's control and hands it straight to the domain, which
	 * passes it to the active tool. Button 1 is pressed for down and up and none for a move; any
	 * type other than move or down is sent as an up. The flush lets the viewer rebuild its parts
	 * from the model before assertions.
	 */
	private void mouse(int type, Point p) {
		Event e = new Event();
		e.widget = editor.viewer.getControl();
		e.x = p.x;
		e.y = p.y;
		e.button = type == SWT.MouseMove ? 0 : 1;
		MouseEvent me = new MouseEvent(e);
		if (type == SWT.MouseMove) {
			editor.domain.mouseMove(me, editor.viewer);
		} else if (type == SWT.MouseDown) {
			editor.domain.mouseDown(me, editor.viewer);
		} else {
			editor.domain.mouseUp(me, editor.viewer);
		}
		editor.viewer.flush();
	}

	private void click(Point p) {
		// The move comes first so the tool sees the pointer over p before the press, as with a
		// real mouse.
		mouse(SWT.MouseMove, p);
		mouse(SWT.MouseDown, p);
		mouse(SWT.MouseUp, p);
	}

	/**
	 * Drags the element over p and drops it there through the editor's drop listener as SWT does (no
	 * drop where the listener is not enabled or the drag over offers no operation); false if refused.
	 */
	private boolean drop(ModelElementTO element, Point p) throws Exception {
		// A new listener is added on each call, then driven directly rather than through a real
		// drag.
		RdDropTargetListenerImplementation listener = new RdDropTargetListenerImplementation(editor, editor.viewer);
		editor.viewer.addDropTargetListener(listener);
		// DropTargetEvent is built from a DNDEvent, and that class is reached by reflection with
		// setAccessible because it is not accessible from here.
		Constructor<?> dndEvent = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
		dndEvent.setAccessible(true);
		Event e = (Event) dndEvent.newInstance();
		// The widget is the drop target that SWT keeps on the viewer's control under
		// DROP_TARGET_KEY.
		e.widget = (Widget) editor.viewer.getControl().getData(DND.DROP_TARGET_KEY);
		// Drop events carry display coordinates, so p is converted from control coordinates; with
		// the control at display (100, 50), p = (500, 450) becomes (600, 500).
		org.eclipse.swt.graphics.Point onDisplay = editor.viewer.getControl().toDisplay(p.x, p.y);
		e.x = onDisplay.x;
		e.y = onDisplay.y;
		// The event comes from DropTargetEvent's first public constructor, which takes the
		// DNDEvent.
		DropTargetEvent event = (DropTargetEvent) DropTargetEvent.class.getConstructors()[0].newInstance(e);
		// The dragged element goes into the local selection transfer, where the listener reads
		// what is dropped.
		LocalSelectionTransfer.getTransfer().setSelection(new StructuredSelection(element));
		// The same order as SWT: enablement, then dragOver sets event.detail, and drop only runs
		// while detail is not DROP_NONE.
		if (!listener.isEnabled(event)) {
			return false;
		}
		listener.dragOver(event);
		if (event.detail != DND.DROP_NONE) {
			listener.drop(event);
		}
		editor.viewer.flush();
		return event.detail != DND.DROP_NONE;
	}

	/** The command the connection tool gets from source to target for the kind, null if refused. */
	private Command link(Object source, Object target, RelationshipKind kind) {
		// Sends the connection tool's two requests: START to the source with the source also as
		// target, then END to the real target. A null start command, a null end command or a
		// command that cannot execute all give null. A null kind is used for note anchors.
		CreateConnectionRequest request = new CreateConnectionRequest();
		request.setFactory(new DialogSymbolCreationFactory(kind));
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(part(source));
		request.setTargetEditPart(part(source));
		if (part(source).getCommand(request) == null) {
			return null;
		}
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(part(target));
		Command command = part(target).getCommand(request);
		return command != null && command.canExecute() ? command : null;
	}

	/**
	 * The last command on the stack must be the one under test. It is undone and redone with a
	 * flush after each so the edit parts follow the model, and it ends in the done state.
	 */
	private void undoRedo(Runnable done, Runnable undone) {
		stack.undo();
		editor.viewer.flush();
		undone.run();
		stack.redo();
		editor.viewer.flush();
		done.run();
	}

	@Test
	void elementEntryAsksForAnElementAndPlacesItAtTheClick() throws Exception {
		editor.answer = element(ElementKind.EVENT, "ev1");
		pick("Event");
		// An empty spot: the entry opens the dialog for its kind and places the answer with its
		// top left at the click.
		click(new Point(400, 420));
		assertEquals(ElementKind.EVENT, editor.asked);
		RDAbstractNodeTO ev1 = node("ev1");
		assertEquals(new Point(400, 420), DiagramTools.getBounds(ev1).getLocation());
		Runnable shown = new Runnable() {
			@Override
			public void run() {
				assertTrue(part(ev1) instanceof ClassEditPart);
			}
		};
		shown.run();
		undoRedo(shown, new Runnable() {
			@Override
			public void run() {
				assertNull(part(ev1));
			}
		});

		editor.answer = null; // cancelled
		pick("Event");
		click(new Point(600, 420));
		// Still 7, the seed's six nodes plus ev1, so a cancelled dialog adds nothing.
		assertEquals(7, rd1.getNodes().size());

		editor.asked = null; // over a symbol: neither a dialog nor a node
		editor.answer = element(ElementKind.EVENT, "ev2");
		pick("Event");
		click(center(node("ic1")));
		// asked stays null, so openDialog never ran when the click landed on ic1.
		assertNull(editor.asked);
		assertEquals(7, rd1.getNodes().size());
	}

	@Test
	void droppedElementBecomesNodeButNotOntoSymbol() throws Exception {
		// An empty spot accepts the drop, and the node's location is the drop point itself.
		assertTrue(drop(element(ElementKind.MAPPING_CLASS, "mc1"), new Point(500, 450)));
		final RDAbstractNodeTO mc1 = node("mc1");
		assertEquals(new Point(500, 450), DiagramTools.getBounds(mc1).getLocation());
		assertTrue(part(mc1) instanceof ClassEditPart);
		undoRedo(new Runnable() {
			@Override
			public void run() {
				assertSame(rd1, mc1.getDiagram());
			}
		}, new Runnable() {
			@Override
			public void run() {
				assertNull(node("mc1"));
			}
		});

		// Refused over the ic1 and ps1 symbols alike, so pc1 never becomes a node.
		assertFalse(drop(element(ElementKind.PARAMETER_CLASS, "pc1"), center(node("ic1"))));
		assertFalse(drop(element(ElementKind.PARAMETER_CLASS, "pc1"), center(node("ps1"))));
		assertNull(node("pc1"));
	}

	@Test
	void relationEntryDrawsAllowedLink() {
		RDAbstractNodeTO ic2 = node("ic2");
		RDAbstractNodeTO if1 = node("if1");
		pick("Implementation");
		// The first click picks the source and the second the target, which creates the edge.
		click(center(ic2));
		click(center(if1));
		// The new edge is the out edge of ic2 that ends at if1.
		RDEdgeTO drawn = null;
		for (RDEdgeTO e : ic2.getOutEdges()) {
			if (e.getToNode() == if1) {
				drawn = e;
				break;
			}
		}
		final RDEdgeTO edge = drawn;
		assertEquals(RelationshipKind.IMPLEMENTATION, edge.getKind());
		Runnable shown = new Runnable() {
			@Override
			public void run() {
				assertTrue(part(edge) instanceof RDEdgeEditPart);
			}
		};
		shown.run();
		undoRedo(shown, new Runnable() {
			@Override
			public void run() {
				// After the undo, if1 no longer lists the edge among its in edges.
				assertFalse(if1.getInEdges().contains(edge));
			}
		});
	}

	@Test
	void notePlacedAndAnchoredToNode() {
		pick("Note");
		// The note's top left is the click point, so note(850) finds it by x.
		click(new Point(850, 80));
		RDCommentTO note = note(850);
		assertTrue(part(note) instanceof NoteEditPart);
		undoRedo(new Runnable() {
			@Override
			public void run() {
				assertSame(rd1, note.getDiagram());
			}
		}, new Runnable() {
			@Override
			public void run() {
				assertNull(part(note));
			}
		});

		RDAbstractNodeTO ts1 = node("ts1");
		pick("Anchor to Note");
		// The anchor tool goes from note to node, the reverse of what the next check refuses.
		click(center(note));
		click(center(ts1));
		// The note was new and had no edges, so its only out edge is the anchor.
		RDEdgeTO anchor = note.getOutEdges().get(0);
		assertSame(ts1, anchor.getToNode());
		assertNull(anchor.getKind());
		Runnable shown = new Runnable() {
			@Override
			public void run() {
				assertTrue(part(anchor) instanceof NoteAnchorEditPart);
			}
		};
		shown.run();
		undoRedo(shown, new Runnable() {
			@Override
			public void run() {
				assertTrue(note.getOutEdges().isEmpty());
			}
		});
		// an anchor never starts at a node nor ends at a note
		assertNull(link(ts1, note, null));
	}

	@Test
	void deleteIsolatesNodeWithItsLinksAndLink() {
		RDAbstractNodeTO ic1 = node("ic1");
		RDAbstractNodeTO ic2 = node("ic2");
		// ic1's only out edge in the seed is the implementation to if1.
		RDEdgeTO implementation = ic1.getOutEdges().get(0);
		// The seed has one note, the one anchored to ic1.
		RDAbstractNodeTO firstNote = null;
		for (RDAbstractNodeTO n : rd1.getNodes()) {
			if (n instanceof RDCommentTO) {
				firstNote = n;
				break;
			}
		}
		final RDAbstractNodeTO seedNote = firstNote;
		// 3 = inheritance in from ic2 + anchor in from the note + implementation out to if1.
		assertEquals(3, ic1.getInEdges().size() + ic1.getOutEdges().size());
		// One delete request on the node gives a command that also removes all three of its edges.
		stack.execute(part(ic1).getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		editor.viewer.flush();
		Runnable isolated = new Runnable() {
			@Override
			public void run() {
				assertFalse(rd1.getNodes().contains(ic1));
				assertNull(part(ic1));
				assertTrue(ic2.getOutEdges().isEmpty() && node("if1").getInEdges().isEmpty());
				assertTrue(seedNote.getOutEdges().isEmpty());
			}
		};
		isolated.run();
		undoRedo(isolated, new Runnable() {
			@Override
			public void run() {
				assertSame(rd1, ic1.getDiagram());
				assertTrue(part(ic1) instanceof ClassEditPart);
				assertEquals(3, ic1.getInEdges().size() + ic1.getOutEdges().size());
				assertTrue(part(implementation) instanceof RDEdgeEditPart);
			}
		});

		// undoRedo left the delete done; this undo brings ic1 and its edges back so the
		// implementation can be deleted alone.
		stack.undo();
		editor.viewer.flush();
		stack.execute(part(implementation).getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		editor.viewer.flush();
		undoRedo(new Runnable() {
			@Override
			public void run() {
				assertNull(part(implementation));
			}
		}, new Runnable() {
			@Override
			public void run() {
				// After the undo, the edge still runs from ic1.
				assertSame(ic1, implementation.getFromNode());
			}
		});
	}

	/** Each refused link is refused by the one rule named only. */
	@Test
	void linkRules() throws Exception {
		RDAbstractNodeTO ic1 = node("ic1");
		RDAbstractNodeTO ps1 = node("ps1");
		// inheritance between kinds: an interface (which may inherit from several) from a class
		assertNull(link(node("if1"), ic1, RelationshipKind.INHERITANCE));
		// implementing a class: the node policy ends it at interface nodes already; the command checks the kind
		RdCreateLinkCommand implementation = new RdCreateLinkCommand(node("ic2"));
		implementation.setLinkType(RelationshipKind.IMPLEMENTATION);
		implementation.setTarget(ic1);
		// Refused by the command's own kind check, without going through the edit part policies.
		assertFalse(implementation.canExecute());

		// the reverse of an inheritance
		drop(element(ElementKind.EVENT, "ev1"), new Point(20, 420));
		drop(element(ElementKind.EVENT, "ev2"), new Point(330, 420));
		RDAbstractNodeTO ev1 = node("ev1");
		RDAbstractNodeTO ev2 = node("ev2");
		// ev1 now inherits from ev2, so the reverse link below is refused.
		stack.execute(link(ev1, ev2, RelationshipKind.INHERITANCE));
		assertNull(link(ev2, ev1, RelationshipKind.INHERITANCE));

		// assignment drawn from dimension to value runs from value to dimension
		drop(element(ElementKind.CLASSIFICATION_DIMENSION, "cd1"), new Point(640, 420));
		drop(element(ElementKind.CLASSIFICATION_VALUE, "cv1"), new Point(20, 520));
		drop(element(ElementKind.CLASSIFICATION_VALUE, "cv2"), new Point(330, 520));
		RDAbstractNodeTO cd1 = node("cd1");
		RDAbstractNodeTO cv1 = node("cv1");
		stack.execute(link(cd1, cv1, RelationshipKind.CLASSIFICATION_ASSIGNMENT));
		// cv1 had no edges, so its first out edge is the assignment stored from value to
		// dimension.
		RDEdgeTO assignment = cv1.getOutEdges().get(0);
		assertSame(cd1, assignment.getToNode());
		assertEquals(RelationshipKind.CLASSIFICATION_ASSIGNMENT, assignment.getKind());
		// single inheritance: a value with an out edge (the assignment) inherits from no other
		assertNull(link(cv1, node("cv2"), RelationshipKind.INHERITANCE));
		// a value assigned to one dimension is assigned to no other
		drop(element(ElementKind.CLASSIFICATION_DIMENSION, "cd2"), new Point(640, 520));
		// cd2 is new and free, so only cv1's existing assignment to cd1 can refuse this link.
		assertNull(link(cv1, node("cd2"), RelationshipKind.CLASSIFICATION_ASSIGNMENT));

		// parameterization: from a parameter set to a test flow only
		drop(element(ElementKind.TEST_SEQUENCE, "sq1"), new Point(20, 620));
		drop(element(ElementKind.TEST_CASE, "tc1"), new Point(330, 620));
		RDAbstractNodeTO tc1 = node("tc1");
		// ps1 may parameterize the test sequence but not the test case.
		assertTrue(link(ps1, node("sq1"), RelationshipKind.PARAMETERIZATION) != null);
		assertNull(link(ps1, tc1, RelationshipKind.PARAMETERIZATION));

		// admin and test cases inherit from parameter tables only (S2)
		drop(element(ElementKind.ADMIN_CASE, "ac1"), new Point(640, 620));
		drop(element(ElementKind.PARAMETER_TABLE, "pt1"), new Point(850, 520));
		RDAbstractNodeTO ac1 = node("ac1");
		RDAbstractNodeTO pt1 = node("pt1");
		// Both cases may inherit from the parameter table, but not from the parameter set ps1.
		assertTrue(link(ac1, pt1, RelationshipKind.INHERITANCE) != null);
		assertTrue(link(tc1, pt1, RelationshipKind.INHERITANCE) != null);
		assertNull(link(ac1, ps1, RelationshipKind.INHERITANCE));
	}

	@Test
	void moveKeepsSizeFromContentAndResizeSetsIt() {
		RDAbstractNodeTO ic1 = node("ic1");
		ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		move.setEditParts(part(ic1));
		move.setMoveDelta(new Point(30, 20));
		stack.execute(part(ic1).getCommand(move));
		editor.viewer.flush();
		// The seed location (20, 20) moved by (30, 20) gives (50, 40); width and height stay -1,
		// so the size still comes from the content.
		assertEquals(new Rectangle(50, 40, -1, -1), DiagramTools.getBounds(ic1));
		// The model width is -1 here, so the actual width is read from the figure.
		int width = ((GraphicalEditPart) part(ic1)).getFigure().getBounds().width;
		ChangeBoundsRequest resize = new ChangeBoundsRequest(RequestConstants.REQ_RESIZE);
		resize.setEditParts(part(ic1));
		resize.setSizeDelta(new Dimension(40, 0));
		resize.setResizeDirection(PositionConstants.EAST);
		stack.execute(part(ic1).getCommand(resize));
		// Resizing east stores a fixed width: a figure 120 wide becomes 160.
		assertEquals(width + 40, ic1.getWidth());
		undoRedo(new Runnable() {
			@Override
			public void run() {
				assertEquals(width + 40, ic1.getWidth());
			}
		}, new Runnable() {
			@Override
			public void run() {
				assertEquals(-1, ic1.getWidth());
			}
		});
		// The first undo reverts the resize (undoRedo left it redone), the second the move, back
		// to the seed bounds.
		stack.undo();
		stack.undo();
		assertEquals(new Rectangle(20, 20, -1, -1), DiagramTools.getBounds(ic1));
	}

	/** Presses the button of the element dialog once it is open, after choosing the row. */
	private static void answerDialog(int row, String button) {
		Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				Shell dialog = null;
				for (Shell s : display.getShells()) {
					if ("Select Element".equals(s.getText())) {
						dialog = s;
						break;
					}
				}
				try {
					find(dialog, Table.class, new Predicate<Table>() {
						@Override
						public boolean test(Table t) {
							return true;
						}
					}).setSelection(row);
					find(dialog, Button.class, new Predicate<Button>() {
						@Override
						public boolean test(Button b) {
							return b.getText().equals(button);
						}
					}).notifyListeners(SWT.Selection, new Event());
				} finally {
					if (!dialog.isDisposed()) {
						dialog.close();
					}
				}
			}
		});
	}

	/**
	 * Depth-first: a control is tested before its children, the first match is returned, and null
	 * if nothing matches.
	 */
	private static <W> W find(Composite parent, Class<W> type, Predicate<W> test) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				return type.cast(c);
			}
			W found = c instanceof Composite ? find((Composite) c, type, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void elementDialogGivesChosenElementOrNull() {
		// Every call on the site yields the shell and every call on the part yields the site, so
		// whatever the dialog asks of them leads to the test's shell.
		IWorkbenchPartSite site = (IWorkbenchPartSite) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IWorkbenchPartSite.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object o, Method m, Object[] a) {
						return shell;
					}
				});
		IWorkbenchPart part = (IWorkbenchPart) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IWorkbenchPart.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object o, Method m, Object[] a) {
						return site;
					}
				});
		ElementSelectionByKindsDialog dialog = new ElementSelectionByKindsDialog(
				ElementKind.CLASSIFICATION_VALUE.getSingleton(), false);
		answerDialog(1, "OK"); // rows: China, Europe
		// OK returns the element of the chosen row.
		assertEquals("cv1", ((ModelElementTO) dialog.launch(part)).getId());
		answerDialog(1, "Cancel");
		// Cancel returns null even though a row was selected.
		assertNull(dialog.launch(part));
	}
}

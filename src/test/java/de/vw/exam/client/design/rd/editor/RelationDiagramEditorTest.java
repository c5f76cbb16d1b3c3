/*
 * Drives the relation diagram editor in a real SWT shell and GEF viewer against the in-memory
 * seeded server, then checks the edit parts and draw2d figures it builds. Before each test, the
 * seeded server is connected, a shell is opened, and diagram rd1 is loaded through
 * ViewedEditor.open. Helpers look nodes up by the id of the element they reference and map them to
 * edit parts through the viewer's registry. Tests change model objects and preferences, or send
 * mouse events, then read figure children, labels, bounds and colours. validate must run before
 * reading figures that depend on layout.
 */
package de.vw.exam.client.design.rd.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.diagram.edit.NoteAnchorEditPart;
import de.vw.exam.client.common.diagram.edit.NoteEditPart;
import de.vw.exam.client.common.diagram.figures.NoteFigure;
import de.vw.exam.client.common.diagram.figures.StereotypesFigure;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.design.rd.edit.ClassEditPart;
import de.vw.exam.client.design.rd.edit.MemberEditPart;
import de.vw.exam.client.design.rd.edit.RDEdgeEditPart;
import de.vw.exam.client.design.rd.edit.RelationDiagramRootEditPart;
import de.vw.exam.client.design.rd.edit.UsecaseEditPart;
import de.vw.exam.client.design.rd.figures.RdClassFigure;
import de.vw.exam.client.design.rd.figures.RdConnectionFigure;
import de.vw.exam.client.design.rd.figures.UsecaseFigure;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;
import de.vw.exam.stubs.server.InMemoryExamServer;

import java.util.EnumSet;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The relation diagram editor's parts in a real viewer, on diagram rd1 of the seed (flags T T T T F). */
class RelationDiagramEditorTest {

	/** The editor without a workbench site: its input, edit domain and viewer set as createPartControl would. */
	static class ViewedEditor extends RelationDiagramEditor {
		/**
		 * Set by open and kept here so tests can reach the viewer's registry, control and edit
		 * domain without a workbench site.
		 */
		GraphicalViewer viewer;

		/**
		 * Finds the diagram's element among all relation diagrams of the connected server; if no
		 * id matches, element stays null and goes to the input as it is.
		 */
		ViewedEditor open(Shell shell, String diagramId) throws Exception {
			ModelElementTO element = null;
			for (ModelElementTO e : ExamServerRepo.INSTANCE.srv().getElements(EnumSet.of(ElementKind.RELATION_DIAGRAM))) {
				if (e.getId().equals(diagramId)) {
					element = e;
					break;
				}
			}
			setInput(new ExamElementEditorInput(element));
			setEditDomain(createDiagramEditDomain());
			viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			setGraphicalViewer(viewer);
			// The root edit part and factory must be in place before setContents, which asks the
			// factory for the part of the root model and so builds the whole part tree.
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.setEditPartFactory(createEditPartFactory());
			viewer.setContents(getRoot());
			// FillLayout stretches the canvas over the shell, so the figures get a real client
			// area to lay out in when validate runs.
			shell.layout();
			validate();
			return this;
		}

		/**
		 * flush runs the viewer's pending part updates, then performUpdate lays out and repaints
		 * invalid figures at once instead of on a later display run, so bounds and handle
		 * positions read right after this call match the model.
		 */
		void validate() {
			viewer.flush();
			((FigureCanvas) viewer.getControl()).getLightweightSystem().getUpdateManager().performUpdate();
		}

		/**
		 * Gives null when no part is registered for the model; callers cast it unchecked, so a
		 * missing part only shows later as a NullPointerException.
		 */
		EditPart part(Object model) {
			return (EditPart) viewer.getEditPartRegistry().get(model);
		}
	}

	private Shell shell;
	private ViewedEditor editor;
	private RDRelationDiagramCTO rd1;

	@BeforeEach
	void open() throws Exception {
		// The server is connected before the editor opens, because open reads the element list
		// from it.
		ExamServerRepo.INSTANCE.connect(InMemoryExamServer.fromSeed());
		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		shell.setSize(1000, 700);
		shell.open();
		editor = new ViewedEditor().open(shell, "rd1");
		// Tests change this root and its nodes directly, and the assertions that follow expect the
		// parts to have followed without any refresh call.
		rd1 = editor.getRoot();
	}

	@AfterEach
	void close() {
		shell.dispose();
		// The preference store outlives the shell, so the attribute option changed in
		// optionComesFromNodeThenDiagramThenPreferenceAndRedraws is put back here; the other keys
		// are left as they are.
		DiagramTools.getPreferenceStore().setToDefault("cd_show_attributes");
	}

	/**
	 * Only RDRefNodeTO nodes are matched, by the id of the element they reference, and the first
	 * match wins; no match fails the test with the id as message.
	 */
	private RDRefNodeTO node(RDRelationDiagramCTO dgm, String refId) {
		for (RDAbstractNodeTO n : dgm.getNodes()) {
			if (n instanceof RDRefNodeTO && refId.equals(((RDRefNodeTO) n).getRef().getId())) {
				return (RDRefNodeTO) n;
			}
		}
		throw new AssertionError(refId);
	}

	private ClassEditPart classPart(String refId) {
		return (ClassEditPart) editor.part(node(rd1, refId));
	}

	/** members shown in the attribute (true) or operation (false) compartment */
	private long members(String refId, boolean attributes) {
		// Every child is cast to MemberEditPart, so a child of any other type throws
		// ClassCastException instead of being skipped.
		long count = 0;
		for (Object c : classPart(refId).getChildren()) {
			if (((MemberEditPart) c).isForAttributePart() == attributes) {
				count++;
			}
		}
		return count;
	}

	/** the first of the objects that is of the type */
	private static Object first(List<?> objects, Class<?> type) {
		for (Object o : objects) {
			if (type.isInstance(o)) {
				return o;
			}
		}
		throw new AssertionError(type);
	}

	private static String text(Object label) {
		return ((Label) label).getText();
	}

	@Test
	void showsNodesEdgesAndNotesOfLoadedDiagram() {
		RelationDiagramRootEditPart root = (RelationDiagramRootEditPart) editor.viewer.getContents();
		// One child per node of rd1; removing a node later takes this to 5.
		assertEquals(6, root.getChildren().size());

		ClassEditPart engine = classPart("ic1");
		RdClassFigure fig = engine.getCastedFigure();
		assertEquals("Engine:vehicle.drive.Engine", text(fig.getLabel()));
		// The stereotypes figure is the class figure's first child only while stereotypes are
		// shown; a later test checks that it is gone after hiding them.
		StereotypesFigure stereotypes = (StereotypesFigure) fig.getChildren().get(0);
		assertEquals("\u00abentity\u00bb", text(stereotypes.getChildren().get(0)));
		assertEquals(2, stereotypes.getChildren().size());
		// attributes and operations in their compartments; signatures are off in rd1
		assertEquals(2, fig.getContentPaneForAttrs().getChildren().size());
		assertEquals(2, fig.getContentPaneForOps().getChildren().size());
		// Child 0 is the attribute power; with signatures switched on, the same part later reads
		// "power : int".
		MemberEditPart power = (MemberEditPart) engine.getChildren().get(0);
		assertEquals("power", text(power.getCastedFigure().getLabel()));
		assertTrue(fig.getBounds().width > 0 && fig.getBounds().x >= 20);

		assertTrue(editor.part(node(rd1, "ps1")) instanceof UsecaseEditPart);
		assertTrue(((UsecaseEditPart) editor.part(node(rd1, "ps1"))).getFigure() instanceof UsecaseFigure);

		// Edges appear as connection parts of the node's part; the targets hold one other edge and
		// a note anchor, and adding an inheritance edge later makes three.
		RDEdgeEditPart implementation = (RDEdgeEditPart) engine.getSourceConnections().get(0);
		assertEquals(RelationshipKind.IMPLEMENTATION, implementation.getKind());
		RdConnectionFigure line = (RdConnectionFigure) implementation.getFigure();
		Object kindLabel = first(line.getChildren(), Label.class);
		assertEquals("\u00abImplementation\u00bb", text(kindLabel));
		assertEquals(2, engine.getTargetConnections().size());
		NoteAnchorEditPart anchor = (NoteAnchorEditPart) first(engine.getTargetConnections(), NoteAnchorEditPart.class);
		// The note is joined by an anchor connection whose source is the note part, so its text is
		// read from there.
		NoteEditPart note = (NoteEditPart) anchor.getSource();
		assertEquals("Engines of the 2026 platform", ((NoteFigure) note.getFigure()).getText());
	}

	@Test
	void doubleClickOnHandleCollapsesAndExpandsCompartment() {
		RdClassFigure fig = classPart("ic1").getCastedFigure();
		// The collapse state is kept by the editor per node and compartment, with true for
		// attributes; collapsing empties only that compartment and turns the handle's text to "+".
		doubleClick(fig.getCollapseAttrs());
		assertTrue(editor.isCollapsed((RDClassNodeTO) node(rd1, "ic1"), true));
		assertEquals(0, fig.getContentPaneForAttrs().getChildren().size());
		assertEquals(2, fig.getContentPaneForOps().getChildren().size());
		assertEquals("+", fig.getCollapseAttrs().getText());

		// The handle is re-laid out after each click, and doubleClick aims at its current bounds,
		// so validate must run before the next click.
		editor.validate();
		doubleClick(fig.getCollapseAttrs());
		assertEquals(2, fig.getContentPaneForAttrs().getChildren().size());
		assertEquals("-", fig.getCollapseAttrs().getText());

		editor.validate();
		doubleClick(fig.getCollapseOps());
		assertTrue(editor.isCollapsed((RDClassNodeTO) node(rd1, "ic1"), false));
		assertEquals(2, fig.getContentPaneForAttrs().getChildren().size());
		assertEquals(0, fig.getContentPaneForOps().getChildren().size());
	}

	/**
	 * Converts the handle's bounds to absolute canvas coordinates and gives a button-1 double
	 * click at their centre straight to the edit domain, so the active tool does the hit testing;
	 * nothing is posted to the display. The widget must be set because MouseEvent takes its source
	 * from it.
	 */
	private void doubleClick(IFigure handle) {
		Rectangle r = handle.getBounds().getCopy();
		handle.translateToAbsolute(r);
		Point p = r.getCenter();
		Event e = new Event();
		e.widget = editor.viewer.getControl();
		e.x = p.x;
		e.y = p.y;
		e.button = 1;
		editor.viewer.getEditDomain().mouseDoubleClick(new MouseEvent(e), editor.viewer);
	}

	@Test
	void optionComesFromNodeThenDiagramThenPreferenceAndRedraws() {
		String[] keys = {"cd_show_fullname", "cd_show_stereotypes", "cd_show_attributes", "cd_show_operations",
				"cd_show_signatures"};
		for (String key : keys) {
			// All five options default to true, which the steps below rely on once both node and
			// diagram are NULL.
			assertTrue(DiagramTools.getPreferenceStore().getDefaultBoolean(key), key);
		}
		RDClassNodeTO engine = (RDClassNodeTO) node(rd1, "ic1");
		// Node before diagram before preference: node TRUE over diagram FALSE gives true; node
		// NULL falls to diagram FALSE, giving false; both NULL fall to the preference default,
		// true.
		engine.setShowAttributes(BooleanOrNull.TRUE);
		rd1.setShowAttributes(BooleanOrNull.FALSE);
		assertTrue(DiagramTools.evaluateBooleanOption(engine, 10, 15, "cd_show_attributes"));
		engine.setShowAttributes(BooleanOrNull.NULL);
		assertFalse(DiagramTools.evaluateBooleanOption(engine, 10, 15, "cd_show_attributes"));
		assertEquals(0, members("ic1", true));
		rd1.setShowAttributes(BooleanOrNull.NULL);
		assertTrue(DiagramTools.evaluateBooleanOption(engine, 10, 15, "cd_show_attributes"));
		// Held before the preference change so its figure can still be driven after the member is
		// no longer shown.
		MemberEditPart power = (MemberEditPart) classPart("ic1").getChildren().get(0);
		// a preference change redraws the node
		DiagramTools.getPreferenceStore().setValue("cd_show_attributes", false);
		assertFalse(DiagramTools.evaluateBooleanOption(engine, 10, 15, "cd_show_attributes"));
		// Only the store changed, with no refresh call, yet the attribute compartment empties.
		assertEquals(0, members("ic1", true));
		// a hidden member's figure takes further updates with its label left detached
		power.getCastedFigure().updatePresentation(power.getCastedModel());
		power.getCastedFigure().updatePresentation(power.getCastedModel());
		assertTrue(power.getFigure().getChildren().isEmpty());
		DiagramTools.getPreferenceStore().setValue("cd_show_attributes", true);
		// Turning the preference back on shows both attributes again.
		assertEquals(2, members("ic1", true));
	}

	@Test
	void savedDiagramReloadsWithChanges() throws Exception {
		RDRefNodeTO engine = node(rd1, "ic1");
		// The move runs as a command on the edit domain's stack, and isDirty is asserted right
		// after it.
		editor.viewer.getEditDomain().getCommandStack().execute(new Command("Move") {
			@Override
			public void execute() {
				DiagramTools.setBounds(engine, new Rectangle(123, 45, -1, -1));
			}
		});
		assertTrue(editor.isDirty());
		// No progress monitor is passed. The reload then builds a new editor in a second shell
		// from the connected server, so matching bounds show the move was stored there and not
		// only in this editor's model.
		editor.doSave(null);
		assertFalse(editor.isDirty());

		Shell other = new Shell(Display.getDefault());
		try {
			RDRelationDiagramCTO reloaded = new ViewedEditor().open(other, "rd1").getRoot();
			assertEquals(new Rectangle(123, 45, -1, -1), DiagramTools.getBounds(node(reloaded, "ic1")));
		} finally {
			other.dispose();
		}
	}

	@Test
	void nodeAndDiagramNotificationsUpdateTheParts() {
		RDClassNodeTO engine = (RDClassNodeTO) node(rd1, "ic1");
		RDTestSuiteNodeTO suite = (RDTestSuiteNodeTO) node(rd1, "ts1");
		ClassEditPart part = classPart("ic1");
		RdClassFigure fig = part.getCastedFigure();

		engine.setX(77); // 1-4: bounds
		editor.validate();
		assertEquals(77, fig.getBounds().x);
		// The edge is never added to a list of rd1; setting its two ends is enough for the class
		// part to gain a third target connection and if1's part a source connection.
		RDEdgeTO edge = RelationDiagramMeta.FACTORY.createRDEdgeTO(); // 5, 6: in and out edges
		edge.setKind(RelationshipKind.INHERITANCE);
		edge.setFromNode(node(rd1, "if1"));
		edge.setToNode(engine);
		assertEquals(3, part.getTargetConnections().size());
		assertEquals(1, classPart("if1").getSourceConnections().size());

		engine.setShowFullName(BooleanOrNull.FALSE); // 8
		// With full names off, the qualified label "Engine:vehicle.drive.Engine" shrinks to its
		// first part.
		assertEquals("Engine", text(fig.getLabel()));
		engine.setShowStereotypes(BooleanOrNull.FALSE); // 9
		assertFalse(fig.getChildren().get(0) instanceof StereotypesFigure);
		engine.setShowAttributes(BooleanOrNull.FALSE); // 10, 11: compartments
		engine.setShowOperations(BooleanOrNull.FALSE);
		// With both compartments off, the class part keeps no member children at all.
		assertEquals(0, part.getChildren().size());
		engine.setShowAttributes(BooleanOrNull.TRUE);
		engine.setShowSignatures(BooleanOrNull.TRUE); // 12
		assertEquals("power : int", text(((MemberEditPart) part.getChildren().get(0)).getCastedFigure().getLabel()));

		suite.setShowDetails(BooleanOrNull.TRUE); // test suite 13: details
		assertEquals("owner = QA team",
				text(((MemberEditPart) classPart("ts1").getChildren().get(0)).getCastedFigure().getLabel()));
		// For a test suite node, the metadata flag drives the attribute compartment: false leaves
		// 0 there and 1 member on the operations side.
		suite.setShowMetadata(BooleanOrNull.FALSE); // test suite 11, 12
		assertEquals(0, members("ts1", true));
		assertEquals(1, members("ts1", false));

		// diagram 15-17 with the node flags NULL; 16 decides the test groups (slip S1)
		suite.setShowMetadata(BooleanOrNull.NULL);
		engine.setShowOperations(BooleanOrNull.NULL);
		engine.setShowSignatures(BooleanOrNull.NULL);
		suite.setShowDetails(BooleanOrNull.NULL);
		// With the node flags NULL, the diagram's operations flag hides ic1's operations and ts1's
		// operations side, while ts1 still shows 2 attributes.
		rd1.setShowOperations(BooleanOrNull.FALSE);
		assertEquals(0, members("ic1", false));
		assertEquals(0, members("ts1", false));
		assertEquals(2, members("ts1", true));
		rd1.setShowSignatures(BooleanOrNull.TRUE);
		assertEquals("owner = QA team",
				text(((MemberEditPart) classPart("ts1").getChildren().get(0)).getCastedFigure().getLabel()));
		// The diagram's attribute flag, with the suite's own flag NULL, hides ts1's attribute
		// members.
		rd1.setShowAttributes(BooleanOrNull.FALSE);
		assertEquals(0, members("ts1", true));

		RDAbstractNodeTO removed = node(rd1, "if1"); // 18: nodes
		// Removing and re-adding straight on the nodes list takes the root's children from 6 to 5
		// and back to 6 without any command.
		rd1.getNodes().remove(removed);
		RelationDiagramRootEditPart root = (RelationDiagramRootEditPart) editor.viewer.getContents();
		assertEquals(5, root.getChildren().size());
		rd1.getNodes().add(removed);
		assertEquals(6, root.getChildren().size());
	}

	@Test
	void nodesAreDrawnInTheirIconStereotypesColoursAndFontElseInTheirKinds() {
		// ic1 has icon stereotype st1 of the seed, with colours and a font
		RdClassFigure engine = classPart("ic1").getCastedFigure();
		// Both colours and the font come from the icon stereotype st1.
		assertEquals(new RGB(255, 240, 200), engine.getBackgroundColor().getRGB());
		assertEquals(new RGB(128, 64, 0), engine.getForegroundColor().getRGB());
		FontData font = engine.getFont().getFontData()[0];
		// Name, height and style are compared as one string, so a failure shows all three
		// together.
		assertEquals("Serif 12 3", font.getName() + " " + font.getHeight() + " " + font.getStyle());

		// ps1 (a parameter set) has st2, with colours only; with an unknown id it takes its kind's
		RDRefNodeTO coldStart = node(rd1, "ps1");
		IFigure oval = ((UsecaseEditPart) editor.part(coldStart)).getFigure();
		assertEquals(new RGB(200, 240, 200), oval.getBackgroundColor().getRGB());
		// With an id no stereotype has, the same figure falls back to its kind's colours after a
		// refresh by hand.
		coldStart.getRef().setIconStereotypeId("st9");
		editor.part(coldStart).refresh();
		assertEquals(new RGB(255, 128, 128), oval.getBackgroundColor().getRGB());
		assertEquals(new RGB(0, 0, 0), oval.getForegroundColor().getRGB());
	}
}

/*
 * Exercises the relation diagram's populate actions and commands against an in-memory server
 * loaded from the seed. Each test loads a diagram through RdServerCalls and, where an action is
 * used, shows it in a ViewedEditor on a plain shell. It then selects a node, runs an action or
 * command, and compares the node's sorted edges, the bounds of the added nodes and the viewer's
 * edit parts. connect routes server calls through proxies that record every populate call. That
 * lets a test count how many server requests one action made and see their arguments.
 */
package de.vw.exam.client.design.rd.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.design.rd.commands.populate.PopulateAssignmentCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateParameterizeCommand;
import de.vw.exam.client.design.rd.editor.RdServerCalls;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.RdService;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;
import de.vw.exam.stubs.server.InMemoryExamServer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Populate on the seed repository (stubs/seed.txt): the action path and the rules the commands rest on. */
class PopulateTest {

	/** The editor without a workbench site, its viewer showing a diagram. */
	static class ViewedEditor extends RelationDiagramEditor {
		/**
		 * A scrolling viewer created here, not by a workbench site, so the editor can run without
		 * a workbench.
		 */
		final GraphicalViewer viewer = new ScrollingGraphicalViewer();

		/**
		 * The root edit part and factory are set before setContents, because setContents builds
		 * the diagram's edit parts through that factory.
		 */
		ViewedEditor(Shell shell, RDRelationDiagramCTO diagram) {
			setRoot(diagram);
			setEditDomain(createDiagramEditDomain());
			viewer.createControl(shell);
			setGraphicalViewer(viewer);
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.setEditPartFactory(createEditPartFactory());
			viewer.setContents(diagram);
		}

		CommandStack stack() {
			return getCommandStack();
		}

		/**
		 * The model object must already have an edit part in the viewer's registry; the lookup
		 * yields nothing for an object that is not shown.
		 */
		void select(Object model) {
			viewer.select((EditPart) viewer.getEditPartRegistry().get(model));
		}
	}

	/**
	 * Holds the argument arrays of every populate call the proxy forwarded, in call order. JUnit
	 * creates a new test instance per method, so each test starts with an empty list.
	 */
	private final List<Object[]> populateCalls = new ArrayList<Object[]>();
	private Shell shell;

	@BeforeEach
	void connect() {
		final InMemoryExamServer server = InMemoryExamServer.fromSeed();
		ClassLoader cl = getClass().getClassLoader();
		// Records the arguments of every populate call and then forwards every call by reflection.
		// Method.invoke requires the server to be an instance of RdService, or the call throws
		// IllegalArgumentException.
		final RdService rd = (RdService) Proxy.newProxyInstance(cl, new Class<?>[] { RdService.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object p, Method m, Object[] a) throws Throwable {
						if (m.getName().equals("populate")) {
							populateCalls.add(a);
						}
						return m.invoke(server, a);
					}
				});
		// Answers rd() with the recording proxy and forwards every other call. Anyone who gets the
		// rd service from the connected server therefore reaches the recorder.
		ExamServerRepo.INSTANCE.connect((ExamServer) Proxy.newProxyInstance(cl, new Class<?>[] { ExamServer.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object p, Method m, Object[] a) throws Throwable {
						if (m.getName().equals("rd")) {
							return rd;
						}
						return m.invoke(server, a);
					}
				}));
		// The shell parents the viewer's control and is disposed after each test.
		shell = new Shell(Display.getDefault());
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	/**
	 * Returns the first reference node whose element has the given id, or null if there is none;
	 * nodes without a ref are skipped.
	 */
	private static RDRefNodeTO node(RDRelationDiagramCTO dgm, String refId) {
		for (RDAbstractNodeTO n : dgm.getNodes()) {
			if (n instanceof RDRefNodeTO && refId.equals(((RDRefNodeTO) n).getRef().getId())) {
				return (RDRefNodeTO) n;
			}
		}
		return null;
	}

	/** The empty diagram rd3 with one node of the element at (400, 300). */
	private static RDRefNodeTO onEmptyDiagram(String refId) {
		// Adds the element's node to the empty diagram rd3, taking the local id from the diagram's
		// counter.
		RDRelationDiagramCTO rd3 = RdServerCalls.loadDiagramm("rd3", "Empty");
		RDRefNodeTO n = RdTools.createRefNode(rd3, RdServerCalls.getReferredElementTO(rd3, refId));
		n.setLocalId(rd3.createNextLocalId());
		DiagramTools.setBounds(n, new Rectangle(400, 300, -1, -1));
		// The node is attached last, so it joins the node list with its id and bounds already set.
		n.setDiagram(rd3);
		return n;
	}

	/** "->KIND far-end-id" per out-edge, "<-KIND far-end-id" per in-edge, sorted */
	private static String edges(RDAbstractNodeTO n) {
		List<String> s = new ArrayList<String>();
		for (RDEdgeTO e : n.getOutEdges()) {
			s.add("->" + e.getKind() + " " + ((RDRefNodeTO) e.getToNode()).getRef().getId());
		}
		for (RDEdgeTO e : n.getInEdges()) {
			s.add("<-" + e.getKind() + " " + ((RDRefNodeTO) e.getFromNode()).getRef().getId());
		}
		// Sorting makes the result independent of edge order, so "->IMPLEMENTATION if1,
		// ->INHERITANCE ic1" comes out the same whichever edge was added first.
		Collections.sort(s);
		return String.join(", ", s);
	}

	/** the bounds of the nodes after the first, in the order they were added */
	private static List<Rectangle> boundsOfAdded(RDRelationDiagramCTO dgm) {
		List<Rectangle> bounds = new ArrayList<Rectangle>();
		// Skips index 0, the node onEmptyDiagram placed there, and relies on the node list keeping
		// insertion order.
		for (RDAbstractNodeTO n : dgm.getNodes().subList(1, dgm.getNodes().size())) {
			bounds.add(DiagramTools.getBounds(n));
		}
		return bounds;
	}

	/** Runs the action on the element's symbol: "off" if it is not enabled there, else the symbol's edges after. */
	private static String populate(ViewedEditor editor, AbstractPopulateAction action, String refId) {
		RDRefNodeTO n = node(editor.getRoot(), refId);
		// The action reads its selection from the viewer, so the provider is set and the node
		// selected before update recomputes whether the action is enabled.
		action.setSelectionProvider(editor.viewer);
		editor.select(n);
		action.update();
		if (!action.isEnabled()) {
			return "off";
		}
		// The action only runs when enabled, which lets a test show where an action does not
		// apply; the edges read afterwards include those that were already there.
		action.run();
		return edges(n);
	}

	@Test
	void actionSendsItsRequestToTheSelectionAndRunsTheCommandOnTheStack() {
		RDRelationDiagramCTO rd1 = RdServerCalls.loadDiagramm("rd1", "Engine overview");
		ViewedEditor editor = new ViewedEditor(shell, rd1);
		// GEF's own actions need a workbench, so the editor's createActions can't run here
		AbstractPopulateAction implemented = new PopulateImplemented(editor);
		implemented.setSelectionProvider(editor.viewer);
		// With nothing selected, update leaves the action disabled.
		implemented.update();
		assertFalse(implemented.isEnabled());

		// DieselEngine (ic2) implements Startable (if1), which is shown but not linked from it
		RDRefNodeTO diesel = node(rd1, "ic2");
		assertEquals("off", populate(editor, new PopulateCalling(editor), "ic2")); // a class is no test flow
		assertEquals("->IMPLEMENTATION if1, ->INHERITANCE ic1", populate(editor, implemented, "ic2"));
		// Six nodes after the run, because the new edge reuses the if1 node already on the
		// diagram, as assertSame confirms below.
		assertEquals(6, rd1.getNodes().size());
		// The new edge is at index 1, after the INHERITANCE edge that undo leaves behind.
		RDEdgeTO link = diesel.getOutEdges().get(1);
		assertSame(node(rd1, "if1"), link.getToNode());
		// The viewer has a connection edit part for the new edge, showing that the model change
		// reached the view.
		assertNotNull(editor.viewer.getEditPartRegistry().get(link));
		// The command run by the action sits on the editor's stack under the action's label.
		assertEquals("Populate Implemented", editor.stack().getUndoCommand().getLabel());

		// Undo removes the edge and its edit part, and redo restores both for the same edge
		// object, as the registry lookups by link show.
		editor.stack().undo();
		assertEquals("->INHERITANCE ic1", edges(diesel));
		assertNull(editor.viewer.getEditPartRegistry().get(link));
		editor.stack().redo();
		assertEquals("->IMPLEMENTATION if1, ->INHERITANCE ic1", edges(diesel));
		assertNotNull(editor.viewer.getEditPartRegistry().get(link));
	}

	/** Each kind is enabled on its symbols only and links, in its own direction, what is not linked yet. */
	@Test
	void eachKindLinksInItsDirectionWhatIsNotLinkedYet() {
		// rd2 shows ps1 -PARAMETERIZATION-> ta1 and sq1 -CALL-> ta1; the seed adds sq1 -CALL-> lt1,
		// la1 -CALL-> ta1 and ps1 -PARAMETERIZATION-> sq1
		ViewedEditor flows = new ViewedEditor(shell, RdServerCalls.loadDiagramm("rd2", "Test flows"));
		// Called By is not enabled on the parameter set ps1.
		assertEquals("off", populate(flows, new PopulateCalledBy(flows), "ps1"));
		// On ta1, Called By adds the la1 call from the seed; the existing sq1 call and the
		// PARAMETERIZATION edge from ps1 are listed as well.
		assertEquals("<-CALL la1, <-CALL sq1, <-PARAMETERIZATION ps1",
				populate(flows, new PopulateCalledBy(flows), "ta1"));
		// sq1 already calls ta1, so Calling adds only the seed's call to lt1.
		assertEquals("->CALL lt1, ->CALL ta1", populate(flows, new PopulateCalling(flows), "sq1"));
		// a test flow is parameterized; a parameter set parameterizes (outgoingElementsStartOneStepUp...)
		assertEquals("->CALL lt1, ->CALL ta1, <-PARAMETERIZATION ps1",
				populate(flows, new PopulateParameterize(flows), "sq1"));

		// rd1 shows ic2 -INHERITANCE-> ic1 -IMPLEMENTATION-> if1; the seed adds ic2 -IMPLEMENTATION-> if1
		ViewedEditor engines = new ViewedEditor(shell, RdServerCalls.loadDiagramm("rd1", "Engine overview"));
		// Implementing is off on the class ic2, and Implemented is off on the interface if1.
		assertEquals("off", populate(engines, new PopulateImplementing(engines), "ic2"));
		assertEquals("off", populate(engines, new PopulateImplemented(engines), "if1"));
		// On if1, Implementing adds the seed's link from ic2 next to the one ic1 already had.
		assertEquals("<-IMPLEMENTATION ic1, <-IMPLEMENTATION ic2",
				populate(engines, new PopulateImplementing(engines), "if1"));

		// KeyIgnition (ev2) inherits from Ignition (ev1) and has no subs
		ViewedEditor events = new ViewedEditor(shell, onEmptyDiagram("ev2").getDiagram());
		// Sub finds no subs, so the action is enabled but adds nothing; the result is the empty
		// string, not "off".
		assertEquals("", populate(events, new PopulateSub(events), "ev2"));
		assertEquals("->INHERITANCE ev1", populate(events, new PopulateSuper(events), "ev2"));
	}

	@Test
	void incomingElementsStartOneStepBackAndStackDownwards() {
		// cv2 and cv1 are assigned to the dimension cd1
		RDRefNodeTO market = onEmptyDiagram("cd1");
		// Runs the command straight on the model, with no editor or command stack.
		new PopulateAssignmentCommand(market.getDiagram(), market).execute();
		assertEquals("<-CLASSIFICATION_ASSIGNMENT cv1, <-CLASSIFICATION_ASSIGNMENT cv2", edges(market));
		// Incoming elements go one step left of the source at x 400, to x 150, and stack down from
		// its y 300 in steps of 149. The first lands at (150, 300) and the next at (150, 449).
		assertEquals(Arrays.asList(new Rectangle(150, 300, -1, -1), new Rectangle(150, 449, -1, -1)),
				boundsOfAdded(market.getDiagram()));
	}

	@Test
	void outgoingElementsStartOneStepUpAndLineUpToTheRight() {
		// the parameter set ps1 parameterizes sq1, lt1 and ta1
		RDRefNodeTO coldStart = onEmptyDiagram("ps1");
		// Runs the command straight on the model, with no editor or command stack.
		new PopulateParameterizeCommand(coldStart.getDiagram(), coldStart).execute();
		assertEquals("->PARAMETERIZATION lt1, ->PARAMETERIZATION sq1, ->PARAMETERIZATION ta1", edges(coldStart));
		// Outgoing elements go one step above the source, from y 300 to 150, and line up rightward
		// from its x 400 in steps of 249: 400, 649, 898.
		assertEquals(Arrays.asList(new Rectangle(400, 150, -1, -1), new Rectangle(649, 150, -1, -1),
				new Rectangle(898, 150, -1, -1)), boundsOfAdded(coldStart.getDiagram()));
	}

	@Test
	void populateAllSharesOneServerAnswerAndUndoesAsOne() {
		RDRefNodeTO engine = onEmptyDiagram("ic1");
		RDRelationDiagramCTO rd3 = engine.getDiagram();
		ViewedEditor editor = new ViewedEditor(shell, rd3);
		// sc1 -> ic1 (association, incoming), ic1 -> if1 (implemented), ic2 -> ic1 (sub); the
		// dependency on en1 has no populate command
		String populated = "->IMPLEMENTATION if1, <-INHERITANCE ic2, <-SYS_CONFIG_ASSIGNMENT sc1";
		// One PopulateAll run adds edges of three different kinds.
		assertEquals(populated, populate(editor, new PopulateAll(editor), "ic1"));
		// Only one populate request reached the server, and all the commands used its answer.
		assertEquals(1, populateCalls.size());
		assertNull(populateCalls.get(0)[0]);
		assertEquals(Direction.BOTH, populateCalls.get(0)[1]);
		// Snapshot of the populated nodes, kept to compare against after redo.
		List<RDAbstractNodeTO> nodes = new ArrayList<RDAbstractNodeTO>(rd3.getNodes());
		// Two added nodes sit at the source's y 300, at x 150 and then 250 further left at -100.
		// The third sits directly below the source, at (400, 449).
		assertEquals(Arrays.asList(new Rectangle(150, 300, -1, -1), new Rectangle(-100, 300, -1, -1),
				new Rectangle(400, 449, -1, -1)), boundsOfAdded(rd3));
		// The contents edit part has one child per node: the source plus the three added nodes.
		assertEquals(4, editor.viewer.getContents().getChildren().size());

		// A single undo reverts the whole PopulateAll, leaving only the original node, no edges
		// and one edit part.
		editor.stack().undo();
		assertEquals(Arrays.asList(engine), rd3.getNodes());
		assertEquals("", edges(engine));
		assertEquals(1, editor.viewer.getContents().getChildren().size());
		editor.stack().redo();
		// Compared as sets, so only which nodes are present is checked here, not their order.
		assertEquals(new HashSet<RDAbstractNodeTO>(nodes), new HashSet<RDAbstractNodeTO>(rd3.getNodes()));
		assertEquals(populated, edges(engine));
		GraphicalEditPart part = (GraphicalEditPart) editor.viewer.getEditPartRegistry().get(engine);
		// The three restored edges appear again as connections on the engine's edit part, counted
		// over both directions.
		assertEquals(3, part.getSourceConnections().size() + part.getTargetConnections().size());
		assertEquals(4, editor.viewer.getContents().getChildren().size());
		editor.stack().undo(); // a second round: redo puts the symbols back in the order they left
		editor.stack().redo();
		// Membership is unchanged after a second round of undo and redo.
		assertEquals(new HashSet<RDAbstractNodeTO>(nodes), new HashSet<RDAbstractNodeTO>(rd3.getNodes()));
	}

	/** Sub on Ignition (ev1) meets a diagram that says ev1 inherits from KeyIgnition (ev2) */
	@Test
	void populatingACycleShowsTheCycleMessage() {
		RDRefNodeTO ignition = onEmptyDiagram("ev1");
		RDRelationDiagramCTO rd3 = ignition.getDiagram();
		RDRefNodeTO keyIgnition = RdTools.createRefNode(rd3, RdServerCalls.getReferredElementTO(rd3, "ev2"));
		keyIgnition.setLocalId(rd3.createNextLocalId());
		keyIgnition.setDiagram(rd3);
		// Builds an INHERITANCE edge from ev1 to ev2 by hand, the reverse of the seed, where ev2
		// inherits from ev1.
		RDEdgeTO edge = RelationDiagramMeta.FACTORY.createRDEdgeTO();
		edge.setKind(RelationshipKind.INHERITANCE);
		// The edge takes its local id from the same counter as the nodes.
		edge.setLocalId(rd3.createNextLocalId());
		edge.setFromNode(ignition);
		edge.setToNode(keyIgnition);
		final ViewedEditor editor = new ViewedEditor(shell, rd3);
		// the message box needs an active shell; without one the message comes as an exception
		RuntimeException e = assertThrows(RuntimeException.class, new Executable() {
			@Override
			public void execute() {
				populate(editor, new PopulateSub(editor), "ev1");
			}
		});
		String type = ElementKind.EVENT.getName();
		// The expected message gives the kind, then each end as type, id and name, with ev2 first,
		// ev1 second and a line break before the first "type".
		assertEquals(RelationshipKind.INHERITANCE.getName() + " cycle found between \ntype = " + type
				+ " : id = ev2 : name = KeyIgnition <-> type = " + type + " : id = ev1 : name = Ignition",
				e.getMessage());
	}
}

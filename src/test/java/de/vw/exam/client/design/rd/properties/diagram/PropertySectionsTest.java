/*
 * Loads diagram rd1 from the seeded in-memory server into a GEF viewer without a workbench, then
 * builds each property section's controls on a plain Composite, gives it a selection and clicks
 * its three-state radio rows. The editor only gets its root, and the sections' commands land on
 * the domain's stack, so a click is checked on the model and then undone through that stack.
 * Helpers find the ThreeButtonComposite rows in the control tree, read which button is chosen, and
 * act as a radio click does. The details section is checked against the server instead of the
 * stack.
 */
package de.vw.exam.client.design.rd.properties.diagram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.properties.swt.ThreeButtonComposite;
import de.vw.exam.client.design.rd.edit.RelationDiagramEditPartFactory;
import de.vw.exam.client.design.rd.editor.RdServerCalls;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.properties.ClassFilter;
import de.vw.exam.client.design.rd.properties.RelationDiagramDetailsPropertySection;
import de.vw.exam.client.design.rd.properties.RelationDiagramTOFilter;
import de.vw.exam.client.design.rd.properties.TestSuiteFilter;
import de.vw.exam.client.design.rd.properties.UseCaseFilter;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;
import de.vw.exam.stubs.server.InMemoryExamServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The property sections as the Properties view joins them: filter, controls, input, a click, undo. */
class PropertySectionsTest {

	private Shell shell;
	private ExamServer server;
	private RDRelationDiagramCTO dgm;
	private ScrollingGraphicalViewer viewer;
	/**
	 * The domain's command stack; tests undo through it and count its commands.
	 */
	private CommandStack stack;

	@BeforeEach
	void open() {
		shell = new Shell(Display.getDefault());
		server = InMemoryExamServer.fromSeed();
		ExamServerRepo.INSTANCE.connect(server);
		dgm = RdServerCalls.loadDiagramm("rd1", "Engine overview");
		// The same object is the editor's root and the viewer's contents, so part models and
		// section inputs are the very nodes of dgm the assertions read.
		final RDRelationDiagramCTO root = dgm;
		RelationDiagramEditor editor = new RelationDiagramEditor() {
			{
				setRoot(root);
			}
		};
		viewer = new ScrollingGraphicalViewer();
		viewer.createControl(shell);
		DefaultEditDomain domain = new DefaultEditDomain(editor);
		// Registering the viewer with the domain lets the domain's tools and stack serve it.
		domain.addViewer(viewer);
		stack = domain.getCommandStack();
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(new RelationDiagramEditPartFactory(editor));
		viewer.setContents(dgm);
	}

	@AfterEach
	void close() {
		shell.dispose();
		// Leaves no server connected once the test is done.
		ExamServerRepo.INSTANCE.connect(null);
	}

	/** Builds the section's controls with the page's widget factory (a real page needs OSGi) and selects {@code selected}. */
	private <S extends AbstractPropertySection> S show(S section, Object selected) throws Exception {
		// allocateInstance creates the page without running any constructor, so all its fields
		// stay null or zero apart from widgetFactory, which is set below by reflection.
		Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		TabbedPropertySheetPage page = (TabbedPropertySheetPage) ((sun.misc.Unsafe) unsafeField.get(null))
				.allocateInstance(TabbedPropertySheetPage.class);
		Field factory = TabbedPropertySheetPage.class.getDeclaredField("widgetFactory");
		factory.setAccessible(true);
		factory.set(page, new TabbedPropertySheetWidgetFactory());
		section.createControls(new Composite(shell, SWT.NONE), page);
		// No workbench part is passed, only the selection; the tests then expect the buttons to
		// show the model's state.
		section.setInput(null, new StructuredSelection(selected));
		section.refresh();
		return section;
	}

	/**
	 * Gives null when no ref node references the id.
	 */
	private EditPart part(String elementId) {
		for (RDAbstractNodeTO n : dgm.getNodes()) {
			if (n instanceof RDRefNodeTO && elementId.equals(((RDRefNodeTO) n).getRef().getId())) {
				return (EditPart) viewer.getEditPartRegistry().get(n);
			}
		}
		return null;
	}

	/** Chooses button i of a row as a radio click does: the old button is deselected, then the new one selected. */
	private static void click(Button[] row, int i) {
		// setSelection sends no event by itself, so each change is followed by a Selection
		// notification; with a null event SWT builds an empty one.
		for (Button b : row) {
			if (b.getSelection() && b != row[i]) {
				b.setSelection(false);
				b.notifyListeners(SWT.Selection, null);
			}
		}
		row[i].setSelection(true);
		row[i].notifyListeners(SWT.Selection, null);
	}

	/**
	 * Index of the first selected button, or -1 when none is; callers use it as an index into
	 * ThreeButtonComposite.VALUES, so -1 there throws ArrayIndexOutOfBoundsException.
	 */
	private static int chosen(Button[] row) {
		for (int i = 0; i < row.length; i++) {
			if (row[i].getSelection()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Walks the tree depth-first in child order and does not look inside a found row; tests pick
	 * rows by position in this order.
	 */
	private static List<ThreeButtonComposite> rows(Composite c, List<ThreeButtonComposite> found) {
		for (Control child : c.getChildren()) {
			if (child instanceof ThreeButtonComposite) {
				found.add((ThreeButtonComposite) child);
			} else if (child instanceof Composite) {
				rows((Composite) child, found);
			}
		}
		return found;
	}

	/** The radio buttons of a row: its children, in the order of ThreeButtonComposite.VALUES. */
	private static Button[] buttons(ThreeButtonComposite row) {
		Control[] children = row.getChildren();
		// Expects at least three children, all Buttons, at positions 0 to 2.
		return new Button[] { (Button) children[0], (Button) children[1], (Button) children[2] };
	}

	@Test
	void diagramSectionChangesTheDiagramUndoably() throws Exception {
		show(new EditorRelationDiagramPropertySection(), viewer.getContents());
		List<ThreeButtonComposite> grid = rows(shell, new ArrayList<ThreeButtonComposite>());
		assertEquals(5, grid.size());
		BooleanOrNull old = dgm.getShowAttributes();
		Button[] attributes = buttons(grid.get(1));
		assertEquals(old, ThreeButtonComposite.VALUES[chosen(attributes)]);
		// Always picks a value other than the current one: old FALSE gives 0 (TRUE), old TRUE or
		// NULL gives 1 (FALSE).
		int other = old == BooleanOrNull.FALSE ? 0 : 1;
		click(attributes, other);
		assertEquals(ThreeButtonComposite.VALUES[other], dgm.getShowAttributes());
		// Undo restores the model, and the buttons follow without another refresh.
		stack.undo();
		assertEquals(old, dgm.getShowAttributes());
		assertEquals(old, ThreeButtonComposite.VALUES[chosen(attributes)]);
	}

	@Test
	void symbolSectionsChangeTheirNodeUndoably() throws Exception {
		EditPart cls = part("ic1");
		EditPart suite = part("ts1");
		EditPart oval = part("ps1");
		assertTrue(new ClassFilter().select(cls));
		// The filters decide which section a part gets; a test suite part passes TestSuiteFilter
		// but not ClassFilter, so the class section is not shown for it.
		assertTrue(new TestSuiteFilter().select(suite) && !new ClassFilter().select(suite));
		assertTrue(new UseCaseFilter().select(oval));

		ClassSymbolPropertySection c = show(new ClassSymbolPropertySection(), cls);
		RDClassNodeTO clsNode = (RDClassNodeTO) cls.getModel();
		click(c.showAttributes, 1);
		assertEquals(BooleanOrNull.FALSE, clsNode.getShowAttributes());

		TestSuiteSymbolPropertySection t = show(new TestSuiteSymbolPropertySection(), suite);
		RDTestSuiteNodeTO suiteNode = (RDTestSuiteNodeTO) suite.getModel();
		// In the suite section the row held as showAttributes writes the metadata flag.
		click(t.showAttributes, 0);
		assertEquals(BooleanOrNull.TRUE, suiteNode.getShowMetadata());

		OvalSymbolPropertySection o = show(new OvalSymbolPropertySection(), oval);
		RDOvalRefNodeTO ovalNode = (RDOvalRefNodeTO) oval.getModel();
		click(o.showFullName, 1);
		assertEquals(BooleanOrNull.FALSE, ovalNode.getShowFullName());

		// Three undos, newest first, take back the oval, suite and class changes.
		for (int i = 0; i < 3; i++) {
			stack.undo();
		}
		assertEquals(BooleanOrNull.NULL, ovalNode.getShowFullName()); // the seed's nodes inherit
		assertEquals(BooleanOrNull.NULL, suiteNode.getShowMetadata());
		assertEquals(BooleanOrNull.NULL, clsNode.getShowAttributes());
	}

	@Test
	void buttonsMapTheThreeStates() throws Exception {
		EditPart cls = part("ic1");
		RDClassNodeTO node = (RDClassNodeTO) cls.getModel();
		ClassSymbolPropertySection s = show(new ClassSymbolPropertySection(), cls);
		BooleanOrNull[] states = { BooleanOrNull.TRUE, BooleanOrNull.FALSE, BooleanOrNull.NULL };
		// Setting the node directly moves the chosen button; TRUE, FALSE and NULL map to indexes
		// 0, 1 and 2.
		for (int i = 0; i < 3; i++) {
			node.setShowStereotypes(states[i]);
			assertEquals(i, chosen(s.showStereotypes));
		}
		int commands = stack.getCommands().length;
		// The seed's nodes inherit, so button 2 is already the chosen one and the click changes
		// nothing.
		click(s.showSignatures, 2);
		assertEquals(commands, stack.getCommands().length, "choosing the shown state runs no command");
	}

	@Test
	void detailsSectionStoresOnTheServer() throws Exception {
		// The first relation diagram of the seed is taken as rd1.
		ModelElementTO rd1 = server.getElements(ElementKind.RELATION_DIAGRAM.getSingleton()).get(0);
		assertTrue(new RelationDiagramTOFilter().select(rd1));
		// The filter accepts the element but not the diagram object shown in the viewer.
		assertFalse(new RelationDiagramTOFilter().select(viewer.getContents()));
		show(new RelationDiagramDetailsPropertySection(), rd1);
		Button[] stereotypes = buttons(rows(shell, new ArrayList<ThreeButtonComposite>()).get(0));
		// Picks 1 when 0 is chosen and 0 otherwise, so the click always changes the value.
		int other = chosen(stereotypes) == 0 ? 1 : 0;
		click(stereotypes, other);
		// Read back from the server, so this section stores directly there and not through the
		// command stack.
		assertEquals(ThreeButtonComposite.VALUES[other], server.loadRelationDiagramDetails(rd1.getId()).getShowElementStereotypes());
	}
}

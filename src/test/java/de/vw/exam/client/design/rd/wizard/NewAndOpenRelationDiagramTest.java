/*
 * Runs the new-diagram wizard in a real WizardDialog against the seeded in-memory server and
 * checks the stored details, then runs the open command with workbench interfaces replaced by
 * dynamic proxies. The wizard test finds the name field and fifteen radio buttons by walking
 * control trees, encodes each run's choices as letters, and reads them back from the server by the
 * diagram's name. The open test first connects a proxy server that reports no functional rights
 * and forwards everything else, then the real one. Page and workbench proxies record their calls
 * so the test can compare exactly what was opened.
 */
package de.vw.exam.client.design.rd.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.design.rd.commands.OpenRelationDiagram;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;
import de.vw.exam.stubs.server.InMemoryExamServer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IEditorInput;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The new wizard, and the open command's right check. */
class NewAndOpenRelationDiagramTest {

	/**
	 * JUnit Jupiter makes a new test instance for each test method by default, so each test gets
	 * its own shell and server.
	 */
	private final Shell shell = new Shell(Display.getDefault());
	private final ExamServer server = InMemoryExamServer.fromSeed();

	@AfterEach
	void close() {
		shell.dispose();
		ExamServerRepo.INSTANCE.connect(null);
	}

	/**
	 * Depth-first in child order; it also searches inside a match, so nested controls of the type
	 * are found too.
	 */
	private static <T extends Control> List<T> find(Composite c, Class<T> type, List<T> found) {
		for (Control child : c.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				find((Composite) child, type, found);
			}
		}
		return found;
	}

	private ModelElementTO diagramNamed(String name) throws Exception {
		// Gives the first diagram whose display name matches, or null when none does.
		for (ModelElementTO e : server.getElements(ElementKind.RELATION_DIAGRAM.getSingleton())) {
			if (e.getName().getDisplayText().equals(name)) {
				return e;
			}
		}
		return null;
	}

	/** Each run names its diagram after its choices; any two rows differ in one run. */
	@Test
	void finishCreatesTheDiagramWithTheChosenOptions() throws Exception {
		ExamServerRepo.INSTANCE.connect(server);
		// rows: stereotypes, full names, signatures, operations, attributes; columns: true, false, inherit
		String[] runs = { "TFTFN", "FTTFT" };
		// Each letter picks a column by "TFN".indexOf: in "TFTFN", row 0 'T' selects column 0 and
		// row 4 'N' selects column 2.
		for (String run : runs) {
			NewRelationDiagramWizard wizard = new NewRelationDiagramWizard();
			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.create();
			assertFalse(wizard.canFinish(), "no name yet");
			// The run string becomes the diagram's name, which is how diagramNamed finds it
			// afterwards.
			find((Composite) wizard.getPages()[0].getControl(), Text.class, new ArrayList<Text>()).get(0).setText(run);
			assertTrue(wizard.canFinish());
			List<Button> radios = find((Composite) wizard.getPages()[1].getControl(), Button.class,
					new ArrayList<Button>());
			assertEquals(15, radios.size());
			for (int row = 0; row < 5; row++) {
				// Radios come row by row, three per row, so row r, column c is index r * 3 + c.
				assertTrue(radios.get(row * 3 + 2).getSelection(), "inherit at first");
				for (int i = 0; i < 3; i++) {
					// Only the chosen column ends up selected; setSelection sends no Selection
					// event.
					radios.get(row * 3 + i).setSelection(i == "TFN".indexOf(run.charAt(row)));
				}
			}
			assertTrue(wizard.performFinish());

			RelationDiagramDetailsPropertiesTO d = server.loadRelationDiagramDetails(diagramNamed(run).getId());
			// Rebuilds the run from the first letter of each stored constant, TRUE, FALSE or NULL,
			// in the row order above.
			assertEquals(run, "" + d.getShowElementStereotypes().name().charAt(0)
					+ d.getShowElementFullnames().name().charAt(0) + d.getShowMemberSignatures().name().charAt(0)
					+ d.getShowClassOperations().name().charAt(0) + d.getShowClassAttributes().name().charAt(0));
		}
	}

	@Test
	void openNeedsTheRight() throws Exception {
		ModelElementTO rd1 = diagramNamed("Engine overview");
		List<String> calls = new ArrayList<String>();
		final IWorkbenchPage page = proxy(IWorkbenchPage.class, calls);
		final IWorkbench workbench = proxy(IWorkbench.class, calls);
		// Answers only getShell, getWorkbench and getActivePage; any other method throws, so an
		// unexpected call from the command fails the test.
		IWorkbenchWindow window = (IWorkbenchWindow) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IWorkbenchWindow.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object p, Method m, Object[] a) {
						switch (m.getName()) {
						case "getShell":
							return shell;
						case "getWorkbench":
							return workbench;
						case "getActivePage":
							return page;
						default:
							throw new UnsupportedOperationException(m.getName());
						}
					}
				});

		// a user without the right gets a message and nothing opens
		ExamServerRepo.INSTANCE.connect((ExamServer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ExamServer.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object p, Method m, Object[] a) throws Throwable {
						// Denies every functional right and forwards all other calls to the seeded
						// server, unwrapping InvocationTargetException so callers see the server's
						// own exception.
						if (m.getName().equals("getFunctionalRights")) {
							return Collections.emptySet();
						}
						try {
							return m.invoke(server, a);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				}));
		final List<String> messages = new ArrayList<String>();
		// The denial message blocks open, so this timer collects the labels of any other visible
		// shell and closes it, letting open return; it fires only once, and with no dialog
		// messages stays empty.
		Display.getDefault().timerExec(500, new Runnable() {
			@Override
			public void run() {
				for (Shell s : Display.getDefault().getShells()) {
					if (s != shell && s.isVisible()) {
						for (Label l : find(s, Label.class, new ArrayList<Label>())) {
							messages.add(l.getText());
						}
						s.close();
					}
				}
			}
		});
		// Without the right, open gives null and neither page nor workbench is called.
		assertNull(new OpenRelationDiagram().open(rd1, window));
		assertTrue(messages.toString().contains("OPEN_RELATION_DIAGRAM"), messages.toString());
		assertEquals(Collections.emptyList(), calls);

		// with the right: the perspective, then the editor of the element
		ExamServerRepo.INSTANCE.connect(server);
		new OpenRelationDiagram().open(rd1, window);
		assertEquals(Arrays.asList("showPerspective perspective.modeler.nonRestricted",
				"openEditor editor.rd.editRelationDiagram rd1"), calls);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final List<String> calls) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object p, Method m, Object[] a) {
				switch (m.getName()) {
				case "showPerspective":
					calls.add("showPerspective " + a[0]);
					break;
				case "openEditor":
					calls.add("openEditor " + a[1] + " "
							+ ((IEditorInput) a[0]).getAdapter(ModelElementTO.class).getId());
					break;
				default:
					throw new UnsupportedOperationException(m.getName());
				}
				return null;
			}
		});
	}
}

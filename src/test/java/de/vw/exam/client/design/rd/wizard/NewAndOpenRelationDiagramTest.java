package de.vw.exam.client.design.rd.wizard;

import static org.junit.jupiter.api.Assertions.*;

import de.vw.exam.client.design.rd.commands.OpenRelationDiagram;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;
import de.vw.exam.stubs.server.InMemoryExamServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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

/** J1 (the new wizard) and J2's entry (the open command's right check). */
class NewAndOpenRelationDiagramTest {

	private final Shell shell = new Shell(Display.getDefault());
	private final ExamServer server = InMemoryExamServer.fromSeed();

	@AfterEach
	void close() {
		shell.dispose();
		ExamServerRepo.INSTANCE.connect(null);
	}

	private static <T extends Control> List<T> find(Composite c, Class<T> type, List<T> found) {
		for (Control child : c.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Composite)
				find((Composite) child, type, found);
		}
		return found;
	}

	@Test
	void finishCreatesTheDiagramWithTheChosenOptions() throws Exception {
		ExamServerRepo.INSTANCE.connect(server);
		NewRelationDiagramWizard wizard = new NewRelationDiagramWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		assertFalse(wizard.canFinish(), "no name yet");
		Text name = find((Composite) wizard.getPages()[0].getControl(), Text.class, new ArrayList<>()).get(0);
		name.setText("Brakes");
		assertTrue(wizard.canFinish());

		// rows: stereotypes, full names, signatures, operations, attributes; columns: true, false, inherit
		List<Button> radios = find((Composite) wizard.getPages()[1].getControl(), Button.class, new ArrayList<>());
		assertEquals(15, radios.size());
		for (int row = 0; row < 5; row++)
			assertTrue(radios.get(row * 3 + 2).getSelection(), "inherit at first");
		choose(radios, 0, 0);
		choose(radios, 1, 1);
		choose(radios, 4, 0);
		assertTrue(wizard.performFinish());

		ModelElementTO created = server.getElements(ElementKind.RELATION_DIAGRAM.getSingleton()).stream()
				.filter(e -> e.getName().getDisplayText().equals("Brakes")).findFirst().get();
		RelationDiagramDetailsPropertiesTO d = server.loadRelationDiagramDetails(created.getId());
		assertEquals(BooleanOrNull.TRUE, d.getShowElementStereotypes());
		assertEquals(BooleanOrNull.FALSE, d.getShowElementFullnames());
		assertEquals(BooleanOrNull.NULL, d.getShowMemberSignatures());
		assertEquals(BooleanOrNull.NULL, d.getShowClassOperations());
		assertEquals(BooleanOrNull.TRUE, d.getShowClassAttributes());
	}

	private static void choose(List<Button> radios, int row, int column) {
		for (int i = 0; i < 3; i++)
			radios.get(row * 3 + i).setSelection(i == column);
	}

	@Test
	void openNeedsTheRight() throws Exception {
		ModelElementTO rd1 = server.getElements(ElementKind.RELATION_DIAGRAM.getSingleton()).stream()
				.filter(e -> e.getId().equals("rd1")).findFirst().get();
		List<String> calls = new ArrayList<>();
		IWorkbenchPage page = proxy(IWorkbenchPage.class, calls);
		IWorkbench workbench = proxy(IWorkbench.class, calls);
		IWorkbenchWindow window = (IWorkbenchWindow) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IWorkbenchWindow.class }, (p, m, a) -> switch (m.getName()) {
				case "getShell" -> shell;
				case "getWorkbench" -> workbench;
				case "getActivePage" -> page;
				default -> throw new UnsupportedOperationException(m.getName());
				});

		// a user without the right gets a message and nothing opens
		ExamServerRepo.INSTANCE.connect((ExamServer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ExamServer.class }, (p, m, a) -> {
					if (m.getName().equals("getFunctionalRights"))
						return Set.of();
					try {
						return m.invoke(server, a);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}));
		List<String> messages = new ArrayList<>();
		Display.getDefault().timerExec(500, () -> {
			for (Shell s : Display.getDefault().getShells())
				if (s != shell && s.isVisible()) {
					find(s, Label.class, new ArrayList<>()).forEach(l -> messages.add(l.getText()));
					s.close();
				}
		});
		assertNull(new OpenRelationDiagram().open(rd1, window));
		assertTrue(messages.stream().anyMatch(t -> t.contains("OPEN_RELATION_DIAGRAM")), messages.toString());
		assertEquals(List.of(), calls);

		// with the right: the perspective, then the editor of the element
		ExamServerRepo.INSTANCE.connect(server);
		new OpenRelationDiagram().open(rd1, window);
		assertEquals(List.of("showPerspective perspective.modeler.nonRestricted",
				"openEditor editor.rd.editRelationDiagram rd1"), calls);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, List<String> calls) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "showPerspective" -> calls.add("showPerspective " + a[0]);
			case "openEditor" -> calls.add("openEditor " + a[1] + " " + ((IEditorInput) a[0]).getAdapter(ModelElementTO.class).getId());
			default -> throw new UnsupportedOperationException(m.getName());
			}
			return null;
		});
	}
}

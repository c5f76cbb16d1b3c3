/*
 * A wizard creates one model element on the server. addPages builds a name page, titled with the
 * kind's label, followed by the subclass's pages. performFinish takes the subclass's
 * CreateElementTO, sets the name and kind on it, and sends it to the server. A server error keeps
 * the wizard open with an error dialog. Finish is enabled only once the name page is complete,
 * that is, when a non-blank name is entered.
 */
package de.vw.exam.client.common.wizards;

import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.create.CreateElementTO;

import java.rmi.RemoteException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Creates one model element on the server: a first page asks its name (required), the pages of
 * {@link #addAdditionalPages()} the rest of {@link #createElement()}.
 */
public abstract class AbstractEXAMNewSimpleWizard extends Wizard implements INewWizard {

	/**
	 * Created in addPages and read in performFinish, so the wizard must have its pages before it
	 * finishes.
	 */
	private NamePage namePage;

	/** @return the wizard's banner image */
	public abstract ExamImageDescriptor getExamImageDescriptor();

	/** @return the kind of the element created */
	public abstract ElementKind getKindOfResourceToCreate();

	/** @return the description of the new element, without name and kind, taken from the pages */
	public abstract CreateElementTO createElement();

	/** Adds the pages after the name page. */
	public abstract void addAdditionalPages();

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// A new element does not depend on the selection: the server places it.
	}

	@Override
	public void addPages() {
		// Example: the kind PARAMETER_SET gives the title "New Parameter Set" and the page title
		// of the same text.
		String kind = EnumPresentation.getLabel(getKindOfResourceToCreate());
		setWindowTitle("New " + kind);
		setDefaultPageImageDescriptor(getExamImageDescriptor());
		namePage = new NamePage(kind);
		addPage(namePage);
		// The subclass's pages come after the name page, so the name is always the first step.
		addAdditionalPages();
	}

	/** @return the help context of this wizard and its pages */
	protected String getFullHelpID() {
		// Each subclass gets its own help id, namely its fully qualified class name.
		return getClass().getName();
	}

	@Override
	public boolean performFinish() {
		// The name and kind are set after createElement, so they overwrite any values the subclass
		// put into the TO.
		CreateElementTO create = createElement();
		create.setName(namePage.getElementName());
		create.setType(getKindOfResourceToCreate());
		try {
			ExamServerRepo.INSTANCE.srv().createElement(create);
			// Returning true closes the wizard. The false in the catch branch keeps it open so the
			// user can change the input and try again.
			return true;
		} catch (ExamException | RemoteException e) {
			MessageDialog.openError(getShell(), getWindowTitle(), "The element could not be created: " + e.getMessage());
			return false;
		}
	}

	/** Asks the new element's name; complete once a name is given. */
	private static class NamePage extends WizardPage {
		private Text name;

		NamePage(String kind) {
			super("name", "New " + kind, null);
			setDescription("Enter the name of the new " + kind + ".");
			// The page starts incomplete, so Finish stays disabled until a name is typed.
			setPageComplete(false);
		}

		@Override
		public void createControl(Composite parent) {
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayout(new GridLayout(2, false));
			new Label(c, SWT.NONE).setText("Name:");
			name = new Text(c, SWT.BORDER);
			name.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			name.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					// The check uses the trimmed text, so a name made only of spaces still leaves
					// the page incomplete.
					setPageComplete(!getElementName().isEmpty());
				}
			});
			setControl(c);
		}

		String getElementName() {
			// The text is read from the field only after createControl has built it.
			return name.getText().trim();
		}
	}
}

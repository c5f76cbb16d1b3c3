package de.vw.exam.client.common.properties.pages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Form;

/** A form's tool bar button that shows the help of a help context (a class's qualified name). */
public class HelpAction extends Action {

	private final String contextId;

	public HelpAction(String contextId) {
		super("Help");
		this.contextId = contextId;
		setToolTipText("Help");
		setImageDescriptor(JFaceResources.getImageRegistry().getDescriptor(Dialog.DLG_IMG_HELP));
	}

	/** Adds the help of {@code helpOwner} to the tool bar of {@code form}. */
	public static void addTo(Form form, Class<?> helpOwner) {
		form.getToolBarManager().add(new HelpAction(helpOwner.getName()));
	}

	@Override
	public void run() {
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}
}

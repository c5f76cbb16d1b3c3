/*
 * A command handler opens the first selected element: the subclass turns the element into an
 * editor input. Before opening, the handler checks the required functional right against the
 * server's list for the user. It then switches the window to the subclass's perspective and opens
 * the editor there. A missing right, or a server or workbench error, is shown in a dialog, and the
 * method returns null instead of throwing.
 */
package de.vw.exam.client.common.ui.commands;

import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.types.FunctionalRight;

import java.rmi.RemoteException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * The command handler that opens the selected element in its editor and perspective, if the user
 * has the right to.
 */
public abstract class AbstractOpenIn extends AbstractHandler {

	/** @return the input of the editor of {@code element}, or null when this command does not open it */
	public abstract IEditorInput getEditorInput(Object element);

	/**
	 * The id of the perspective that is shown before the editor opens.
	 */
	public abstract String getPerspectiveId();

	/**
	 * The id of the editor that opens the input.
	 */
	public abstract String getEditorId();

	/** @return the right the user needs to open the element */
	public abstract FunctionalRight getRequiredFunctionalRight();

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection selection = HandlerUtil.getCurrentStructuredSelection(event);
		// Only the first element of the selection is opened. getActiveWorkbenchWindowChecked
		// throws an ExecutionException when the event has no window.
		return open(selection.getFirstElement(), HandlerUtil.getActiveWorkbenchWindowChecked(event));
	}

	/**
	 * Opens {@code element} in the editor of {@link #getEditorId()} within the perspective of
	 * {@link #getPerspectiveId()}; tells the user when the right is lacking or opening fails.
	 *
	 * @return the editor, or null when nothing was opened
	 */
	public IEditorPart open(Object element, IWorkbenchWindow window) {
		IEditorInput input = getEditorInput(element);
		// An element that this command does not handle is ignored without any dialog.
		if (input == null) {
			return null;
		}
		String title = "Open " + input.getName();
		try {
			// The rights are asked of the server on every open, so the check follows the user's
			// current rights.
			if (!ExamServerRepo.INSTANCE.srv().getFunctionalRights().contains(getRequiredFunctionalRight())) {
				MessageDialog.openInformation(window.getShell(), title,
						"You lack the right " + getRequiredFunctionalRight().name() + " to open this element.");
				return null;
			}
			// The perspective is shown first, so the editor opens in that perspective's active
			// page.
			window.getWorkbench().showPerspective(getPerspectiveId(), window);
			return window.getActivePage().openEditor(input, getEditorId());
		} catch (ExamException | RemoteException | WorkbenchException e) {
			MessageDialog.openError(window.getShell(), title, "The element could not be opened: " + e.getMessage());
			return null;
		}
	}
}

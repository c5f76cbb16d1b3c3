/*
 * A selection action sends a request, named by the action's id, to every selected edit part. All
 * executable commands that come back are collected into one compound command, labelled with the
 * action's text. The action is enabled when the compound is not empty, and run executes it on the
 * command stack in one step. A transactional command is first given the edit domain of its part's
 * viewer.
 */
package de.vw.exam.client.design.rd.actions;

import de.vw.exam.client.common.diagram.commands.TransactionalCommand;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base of the populate actions. The name is the action id, its text and the type of the request
 * sent to the selected edit parts (answered by PopulatePolicy). The commands of all selected parts
 * run as one compound command, so one undo takes the whole populate back.
 */
public abstract class AbstractPopulateAction extends SelectionAction {

	protected AbstractPopulateAction(IWorkbenchPart part, String name, ExamImageDescriptor image) {
		super(part);
		// The id is also used as the request type in createPopulateCommand, so the name must match
		// what the edit parts' policies answer.
		setId(name);
		setText(name);
		setImageDescriptor(ImageHelper.getImageDescriptor(image));
	}

	/** Enabled if at least one selected edit part has an executable command for the request. */
	@Override
	protected boolean calculateEnabled() {
		// The commands are built in full every time enablement is computed. A part that returns no
		// command, or one that cannot run, does not count.
		return !createPopulateCommand().isEmpty();
	}

	@Override
	public void run() {
		// A fresh compound is built from the current selection, not the one from the last
		// enablement check.
		execute(createPopulateCommand());
	}

	/**
	 * Collects the executable commands the selected edit parts give for a request of this action's
	 * id. A TransactionalCommand gets the edit domain of the part's viewer.
	 */
	private CompoundCommand createPopulateCommand() {
		CompoundCommand compound = new CompoundCommand(getText());
		Request request = new Request(getId());
		for (Object o : getSelectedObjects()) {
			// Selected objects that are not edit parts are skipped.
			if (!(o instanceof EditPart)) {
				continue;
			}
			EditPart part = (EditPart) o;
			Command cmd = part.getCommand(request);
			// Null and non-executable commands are left out, so one part that cannot populate does
			// not block the others.
			if (cmd == null || !cmd.canExecute()) {
				continue;
			}
			// The edit domain is set before the command is added, because it comes from the part's
			// viewer, which only this loop knows.
			if (cmd instanceof TransactionalCommand) {
				((TransactionalCommand) cmd).setEditDomain(part.getViewer().getEditDomain());
			}
			compound.add(cmd);
		}
		return compound;
	}
}

/*
 * Base command that carries an edit domain set from outside; the domain is null until
 * setEditDomain runs, so subclasses must be ready for null.
 */
package de.vw.exam.client.common.diagram.commands;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.commands.Command;

/**
 * A command that runs further commands of its own (for instance the isolate commands of an undo)
 * and knows the edit domain of the viewer it was created for.
 */
public abstract class TransactionalCommand extends Command {

	private EditDomain editDomain;

	public TransactionalCommand(String label) {
		super(label);
	}

	/** The edit domain the command works in, or null while none is set. */
	public EditDomain getEditDomain() {
		return editDomain;
	}

	public void setEditDomain(EditDomain editDomain) {
		// A later call replaces the domain, and null clears it.
		this.editDomain = editDomain;
	}
}

/*
 * Base of the undoable commands that take an item off the diagram without deleting its model
 * element. Subclasses implement execute and undo on the stored item. The edit domain is set from
 * outside before the command runs.
 */
package de.vw.exam.client.common.diagram.isolate.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.commands.Command;

/**
 * Removes a diagram item from the diagram only ("isolates" it): the model element it shows stays
 * on the server. Undo puts it back.
 *
 * @param <E> the item type
 */
public abstract class IsolateCommand<E extends EObject> extends Command {

	protected final E item;

	/** The edit domain of the viewer the command runs in, as its caller hands it on. */
	protected EditDomain editDomain;

	protected IsolateCommand(String label, E item) {
		super(label);
		this.item = item;
	}

	public void setEditDomain(EditDomain editDomain) {
		this.editDomain = editDomain;
	}
}

/*
 * Gives a symbol's child edit parts a policy that allows selection only, and answers every create
 * and move-children request over the symbol with no command.
 */
package de.vw.exam.client.common.diagram.policies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout policy of a symbol whose content is laid out by itself (the compartments of a class
 * node): its children can be selected but not moved, and nothing is created or dropped onto it.
 * As the target of create requests over the symbol it keeps them from reaching the diagram.
 */
public class EmptyToolbarLayoutEditPolicy extends LayoutEditPolicy {

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		NonResizableEditPolicy policy = new NonResizableEditPolicy();
		// Without this the children could be dragged; a non-resizable policy also shows no resize
		// handles.
		policy.setDragAllowed(false);
		return policy;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		// Returning null makes the create not executable, so the creation tool shows its
		// not-allowed cursor over the symbol.
		return null;
	}

	@Override
	protected Command getMoveChildrenCommand(Request request) {
		return null;
	}
}

/*
 * Routes the delete of a symbol's edit part to an IsolateSymbolCommand on the host's model, which
 * must be an RDAbstractNodeTO or the cast fails.
 */
package de.vw.exam.client.common.diagram.isolate.policies;

import de.vw.exam.client.common.diagram.isolate.commands.IsolateSymbolCommand;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Delete on a symbol isolates it: the symbol and its links are removed from the diagram, the
 * model element stays on the server.
 */
public class IsolateSymboEditPolicy extends ComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		// The request's other parts are ignored: each delete becomes one isolate command for this
		// host alone.
		return new IsolateSymbolCommand((RDAbstractNodeTO) getHost().getModel());
	}
}

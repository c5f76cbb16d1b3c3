/*
 * Makes a node the target of create requests itself instead of handing them on, while all other
 * requests, such as connection ones, go the usual GraphicalNodeEditPolicy way.
 */
package de.vw.exam.client.common.diagram.policies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;

/**
 * Base of the diagram's node policies (GRAPHICAL_NODE_ROLE): subclasses decide which links may
 * start and end at a node. A create request (a creation tool's click, a drop) over a node ends at
 * the node, which creates nothing: symbols are placed onto the diagram, not onto symbols.
 */
public abstract class NodeEditPolicy extends GraphicalNodeEditPolicy {

	@Override
	public EditPart getTargetEditPart(Request request) {
		// Because the host and not its parent is returned, the diagram's layout policy never
		// receives a create request made over this node.
		if (RequestConstants.REQ_CREATE.equals(request.getType())) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}
}

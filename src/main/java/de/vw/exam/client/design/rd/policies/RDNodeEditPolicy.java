/*
 * Builds link-creation commands for relation diagram nodes using GEF's two-step connection
 * protocol. On the source node, getConnectionCreateCommand makes an RdCreateLinkCommand with the
 * link kind and stores it as the request's start command. On the target node,
 * getConnectionCompleteCommand takes that command back and sets its target. canCreateBySource and
 * canCreateByTarget gate the two steps and are the hooks subclasses override; the base rules allow
 * only untyped links from a comment to a non-comment node. Reconnection is refused.
 */
package de.vw.exam.client.design.rd.policies;

import de.vw.exam.client.common.diagram.commands.CreateLinkCommand;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.design.rd.commands.RdCreateLinkCommand;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Edit policy for relation diagram nodes.
 * 
 */
public class RDNodeEditPolicy extends NodeEditPolicy {
	
	@Override
	protected Command getConnectionCompleteCommand(final CreateConnectionRequest request) {
		// The request's new-object type is the relationship kind; a null kind is the untyped link
		// that the base rules accept.
		RelationshipKind linkType = (RelationshipKind) request.getNewObjectType();
		if (!(this.getHost().getModel() instanceof RDAbstractNodeTO)) {
			return null;
		}
		RDAbstractNodeTO target = (RDAbstractNodeTO) this.getHost().getModel();
		if(!canCreateByTarget(target, linkType)){
			return null;
		}
		// The unchecked cast relies on the start command having been built by
		// getConnectionCreateCommand; a null start command gives null, which means no command.
		@SuppressWarnings("unchecked")
		CreateLinkCommand<RDEdgeTO, RDAbstractNodeTO, RDAbstractNodeTO> command = (CreateLinkCommand<RDEdgeTO, RDAbstractNodeTO, RDAbstractNodeTO>) request
				.getStartCommand();
		if(command != null) {
			command.setTarget(target);
		}
		return command;
	}

	@Override
	protected Command getConnectionCreateCommand(final CreateConnectionRequest request) {
		RelationshipKind linkType = (RelationshipKind) request.getNewObjectType();
		if (!(this.getHost().getModel() instanceof RDAbstractNodeTO)) {
			return null;
		}
		RDAbstractNodeTO source = (RDAbstractNodeTO) this.getHost().getModel();
		if(!canCreateBySource(source, linkType)) {
			return null;
		}
		CreateLinkCommand<RDEdgeTO, RDAbstractNodeTO, RDAbstractNodeTO> command = newCreateLinkCommand(source);
		// The kind is stored on the command so the completion step does not have to pass it again.
		command.setLinkType(linkType);
		// Storing the command on the request lets the target side complete this same command.
		request.setStartCommand(command);
		return command;
	}

	@Override
	protected Command getReconnectTargetCommand(final ReconnectRequest request) {
		// not supported
		return null;
	}

	@Override
	protected Command getReconnectSourceCommand(final ReconnectRequest request) {
		// not supported
		return null;
	}

	@Override
	public EditPart getTargetEditPart(final Request request) {
		return super.getTargetEditPart(request);
	}
	
	protected boolean canCreateBySource(RDAbstractNodeTO source, RelationshipKind linkType) {
		// A comment source with a null kind gives true; any typed kind gives false here, which
		// leaves typed links to the subclasses.
		if(source instanceof RDCommentTO && linkType == null) {
			return true;
		}
		return false;
	}
	
	protected boolean canCreateByTarget(RDAbstractNodeTO target, RelationshipKind linkType) {
		// A comment can never be the target of an untyped link, so comment-to-comment links are
		// refused.
		if(linkType == null && !(target instanceof RDCommentTO)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Factory hook that a subclass can override to supply a different link command.
	 */
	protected CreateLinkCommand<RDEdgeTO,RDAbstractNodeTO,RDAbstractNodeTO> newCreateLinkCommand(RDAbstractNodeTO model) {
		return new RdCreateLinkCommand(model);
	}

}

/*
 * Base of the diagram's connection parts, doing for edges what the base edit part does for nodes,
 * but without the preference listener. activate and deactivate attach and detach an EMF adapter
 * whose notifications reach doHandleNotification and, from there, the editor. createEditPolicies
 * installs end handles, a delete that yields an IsolateLinkCommand, and optionally a node policy
 * so that links can attach to the edge itself.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.PresentationFigure;
import de.vw.exam.client.common.diagram.isolate.commands.IsolateLinkCommand;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * An edge of the diagram. While active it listens to its EMF model and hands each notification to
 * {@link #doHandleNotification}; delete isolates the edge (removes it from the diagram).
 */
public abstract class AbstractEdgeEditPart extends AbstractConnectionEditPart {

	/**
	 * May be null, and then notifications are not passed on to the editor.
	 */
	protected AbstractDiagramEditor<?> dgmEditor;

	private final Adapter modelListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			doHandleNotification(msg.getEventType(), msg.getNotifier(), msg);
		}
	};

	protected AbstractEdgeEditPart(AbstractDiagramEditor<?> dgmEditor) {
		this.dgmEditor = dgmEditor;
	}

	public EObject getCastedModel() {
		return (EObject) getModel();
	}

	@Override
	public void activate() {
		super.activate();
		// Attached after super.activate and detached before super.deactivate, as in the base edit
		// part.
		getCastedModel().eAdapters().add(modelListener);
	}

	@Override
	public void deactivate() {
		getCastedModel().eAdapters().remove(modelListener);
		super.deactivate();
	}

	/** Handles a change of the edge; subclasses call super and react to their features. */
	protected void doHandleNotification(int evType, Object notifier, Notification msg) {
		if (dgmEditor != null && notifier instanceof EObject) {
			dgmEditor.modelChanged((EObject) notifier);
		}
	}

	/** @return the policy that lets links end at this edge, null for none */
	protected abstract NodeEditPolicy getNodeEditPolicy();

	@Override
	protected void refreshVisuals() {
		// Only a PresentationFigure is updated; any other figure is left as it is.
		if (getFigure() instanceof PresentationFigure) {
			((PresentationFigure) getFigure()).updatePresentation(getCastedModel());
		}
	}

	@Override
	protected void createEditPolicies() {
		// Gives a selected edge the handles for dragging and reconnecting its ends.
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy() {
			@Override
			protected Command getDeleteCommand(GroupRequest request) {
				// The model is cast to RDEdgeTO, so every subclass's model must be one, or
				// deleting fails with a ClassCastException.
				return new IsolateLinkCommand((RDEdgeTO) getCastedModel());
			}
		});
		NodeEditPolicy nodePolicy = getNodeEditPolicy();
		// Without a node policy, no link can start or end at this edge.
		if (nodePolicy != null) {
			installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, nodePolicy);
		}
	}
}

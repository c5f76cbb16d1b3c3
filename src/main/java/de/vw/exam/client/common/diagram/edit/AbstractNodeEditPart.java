/*
 * Base of the diagram's node parts, built on the base edit part. The model, an RDAbstractNodeTO,
 * supplies the bounds that refreshVisuals turns into a layout constraint, and the out and in edge
 * lists that GEF turns into source and target connections. Subclasses supply the node policy, an
 * optional in-place editor and the command for the typed text. A direct edit or a double click
 * shows that editor, and every connection ends on the figure's outline.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;

import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.EllipseAnchor;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;

/**
 * A node of the diagram (an {@link RDAbstractNodeTO}): placed by its model's bounds in the parent's
 * XY layout, source of its out edges and target of its in edges.
 */
public abstract class AbstractNodeEditPart extends AbstractBaseEditPart implements NodeEditPart {

	protected AbstractNodeEditPart(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	/** @return the policy that creates and reconnects this node's links */
	protected abstract NodeEditPolicy getNodeEditPolicy();

	/** @return the in-place editor of this node, null if it has none */
	protected abstract DirectEditManager createDirectEditManager();

	/**
	 * @param text the text typed in place
	 * @return the command applying it; null here, as nodes edit nothing in place unless a subclass
	 *         says what
	 */
	protected Command getDirectEditCommand(String text) {
		// With this default, committing an in-place edit yields no command, so nothing changes.
		return null;
	}

	@Override
	protected void createEditPolicies() {
		// Unlike in the edge part, whatever getNodeEditPolicy returns is installed without a null
		// check.
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, getNodeEditPolicy());
		// The manager made here only decides whether the direct edit policy is installed, and
		// performRequest makes a fresh one each time, so a subclass must answer null or non-null
		// consistently.
		if (createDirectEditManager() != null) {
			installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy() {
				@Override
				protected Command getDirectEditCommand(DirectEditRequest request) {
					// The cell editor's value is cast to String, so the cell editors of nodes must
					// hold text.
					return AbstractNodeEditPart.this.getDirectEditCommand((String) request.getCellEditor().getValue());
				}

				@Override
				protected void showCurrentEditValue(DirectEditRequest request) {
					// the cell editor shows the value; the figure changes with the command
				}
			});
		}
	}

	/** Direct edit and open (double click) start the in-place editor, if the node has one. */
	@Override
	public void performRequest(Request request) {
		// All other request types are ignored here.
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())
				|| RequestConstants.REQ_OPEN.equals(request.getType())) {
			DirectEditManager manager = createDirectEditManager();
			// Both a manager and the installed policy are needed, so removing the policy turns off
			// in-place editing.
			if (manager != null && getEditPolicy(EditPolicy.DIRECT_EDIT_ROLE) != null) {
				manager.show();
			}
		}
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Runs after the base refresh, which has already updated the presentation and the figure
		// id.
		refreshBounds();
	}

	/** Applies the model's x, y, width, height as layout constraint; -1 means the preferred size. */
	protected void refreshBounds() {
		// Example: a model at x 10 and y 20 with width and height -1 is placed at 10,20 at its
		// preferred size.
		setLayoutConstraint(this, getFigure(), DiagramTools.getBounds(getCastedModel()));
	}

	@Override
	protected List<?> getModelSourceConnections() {
		// The model must be an RDAbstractNodeTO, and GEF makes one connection part for each edge
		// in these lists.
		return ((RDAbstractNodeTO) getModel()).getOutEdges();
	}

	@Override
	protected List<?> getModelTargetConnections() {
		return ((RDAbstractNodeTO) getModel()).getInEdges();
	}

	/** @return an anchor on the outline of the figure */
	protected ConnectionAnchor getConnectionAnchor() {
		// EllipseAnchor ends links on an ellipse's curved outline; every other figure gets a
		// ChopboxAnchor, which ends links where the line to the centre crosses the bounding
		// rectangle.
		return getFigure() instanceof Ellipse ? new EllipseAnchor(getFigure()) : new ChopboxAnchor(getFigure());
	}

	@Override
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		// All four anchor methods give the same kind of anchor, so a node's link ends look alike
		// as source or target, while a link is being created and afterwards.
		return getConnectionAnchor();
	}

	@Override
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return getConnectionAnchor();
	}

	@Override
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return getConnectionAnchor();
	}

	@Override
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return getConnectionAnchor();
	}
}

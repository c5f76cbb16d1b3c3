/*
 * Shows a relation-diagram edge whose connection figure is picked by the RelationshipKind given at
 * construction. Any EMF notification on the edge triggers a visual refresh, and RDNodeEditPolicy
 * serves as its node policy.
 */
package de.vw.exam.client.design.rd.edit;

import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.figures.RdConnectionFigure;
import de.vw.exam.client.design.rd.policies.RDNodeEditPolicy;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;

/**
 * Genereller EditPart eines RdEdge
 * 
 * 
 */
public class RDEdgeEditPart extends AbstractEdgeEditPart {
    /**
     * The field is final, so an edge part never changes its figure style; showing another kind
     * needs a new part.
     */
    private final RelationshipKind kind;

    /**
     * Konstrokor of {@link RDEdgeEditPart}
     * 
     * @param dgmEditor
     *            Der Editor
     * @param kind
     *            Die Art der RdKante
     */
    public RDEdgeEditPart(RelationDiagramEditor dgmEditor, RelationshipKind kind) {
        super(dgmEditor);
        this.kind = kind;
    }

    public RelationshipKind getKind() {
        return kind;
    }

    @Override
    protected void doHandleNotification(int evType, Object obj,
            Notification msg) {
        super.doHandleNotification(evType, obj, msg);

        // The feature id is used only for debug output. refreshVisuals runs on every notification,
        // including those that carry no RDEdgeTO feature.
        int featureId = msg.getFeatureID(RDEdgeTO.class);
        if (Log.tracer(this).isDebug() && featureId != Notification.NO_FEATURE_ID) {
            Log.logger(this).debug("Notify RDEdgeTO: FeatureID: " + featureId);
        }

        refreshVisuals();
    }

    @Override
    protected NodeEditPolicy getNodeEditPolicy() {
        return new RDNodeEditPolicy();
    }

    @Override
    protected IFigure createFigure() {
        // SYS_CONFIG_ASSIGNMENT is drawn with the association figure. The default label sits
        // before INHERITANCE and falls through to it, so any kind not listed gets the inheritance
        // figure.
        switch (kind) {
        case IMPLEMENTATION:
            return RdConnectionFigure.makeImplementConnectionFigure(this);
        case PARAMETERIZATION:
            return RdConnectionFigure.makeParameterizeConnectionFigure(this);
        case CALL:
            return RdConnectionFigure.makeCallConnectionFigure(this);
        case CLASSIFICATION_ASSIGNMENT:
            return RdConnectionFigure.makeAssignmentConnectionFigure(this);
        case SYS_CONFIG_ASSIGNMENT:
            return RdConnectionFigure.makeAssociationConnectionFigure(this);
        default:
            // fall through
        case INHERITANCE:
            return RdConnectionFigure.makeInheritanceConnectionFigure(this);
        }
    }
}

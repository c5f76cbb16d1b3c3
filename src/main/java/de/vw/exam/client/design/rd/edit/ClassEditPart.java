/*
 * Shows a class or test-suite node as an RdClassFigure with two compartments of member edit parts.
 * getModelChildren builds the children from the referenced element and leaves out any compartment
 * that is hidden, or collapsed in the RelationDiagramEditor. getContentPaneFor then routes each
 * MemberEditPart to the attribute or operation pane by its flag. Display preferences and EMF
 * notifications on the node trigger refreshes of the children, the visuals, the presentation
 * figure or the connections. refreshVisuals keeps the collapse labels in line with the editor's
 * collapsed state.
 */
package de.vw.exam.client.design.rd.edit;

import de.vw.exam.client.common.diagram.figures.EntityFigure;
import de.vw.exam.client.common.diagram.isolate.policies.IsolateSymboEditPolicy;
import de.vw.exam.client.common.diagram.policies.EmptyToolbarLayoutEditPolicy;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.figures.RdClassFigure;
import de.vw.exam.client.design.rd.policies.ClassNodeEditPolicy;
import de.vw.exam.client.design.rd.policies.PopulatePolicy;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassTO;
import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Edimpart der eine Klasse darstellt
 * 
 * 
 */
public class ClassEditPart extends NamedEntityEditPart {

    /**
     * Constructor.
     * 
     * @param dgmEditor
     *            Der Editor
     */
    public ClassEditPart(RelationDiagramEditor dgmEditor) {
        super(dgmEditor);
    }

    @SuppressWarnings("unchecked")
    @Override
    public RDRectangularRefNodeTO getCastedModel() {
        // The model must be an RDRectangularRefNodeTO, or this cast throws a ClassCastException.
        return (RDRectangularRefNodeTO) getModel();
    }

    /*
     * @see de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart
     * #createFigure()
     */
    @Override
    protected EntityFigure createFigure() {
        return new RdClassFigure(getCastedModel());
    }

    /**
     * @return Casted Figure
     */
    @Override
    public RdClassFigure getCastedFigure() {
        return (RdClassFigure) getFigure();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#
     * getContentPaneFor (org.eclipse.gef.EditPart)
     */
    @Override
    protected IFigure getContentPaneFor(EditPart child) {
        // Members flagged as attribute parts go to the attribute pane, and all other members go to
        // the operation pane. Children that are not members use the default content pane.
        if (child instanceof MemberEditPart) {
            MemberEditPart mep = (MemberEditPart) child;
            RdClassFigure classFigure = getCastedFigure();
            if (mep.isForAttributePart()) {
                return classFigure.getContentPaneForAttrs();
            } else {
                return classFigure.getContentPaneForOps();
            }
        } else {
            return getContentPane();
        }
    }

    /**
     * Verankert die EditPolicies (Populate, Node, Isolate, Layout) und entfernt
     * das Direct Edit.
     */
    @Override
    protected void createEditPolicies() {
        // Super installs its policies first, so each install below replaces any policy super put
        // under the same role. Removing DIRECT_EDIT_ROLE last turns off in-place editing for this
        // part.
        super.createEditPolicies();
        installEditPolicy("Populate All", new PopulatePolicy());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new ClassNodeEditPolicy());
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new IsolateSymboEditPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new EmptyToolbarLayoutEditPolicy());
        removeEditPolicy(EditPolicy.DIRECT_EDIT_ROLE);
    }

    @Override
    protected List<RDMemberTO> getModelChildren() {
        RDRectangularRefNodeTO rdClass = getCastedModel();

        List<RDMemberTO> ret = new ArrayList<>();
        ModelElementTO ref = rdClass.getRef();
        // Only class and test-suite references have members. Any other reference, including null,
        // gives an empty list.
        if (!(ref instanceof RDClassTO) && !(ref instanceof RDTestSuiteTO)) {
            return ret;
        }
        // These empty defaults stand for a hidden or collapsed compartment, so that compartment
        // adds nothing below.
        List<RDMemberTO> atts = Collections.emptyList();
        List<RDMemberTO> ops = Collections.emptyList();

        // The first compartment holds a class's attributes or a test suite's metadata. It is
        // filled only when RdTools allows child figures for it and the editor has not collapsed
        // it.
        if (RdTools.shouldShowChildFigures(rdClass, true)
                && !((RelationDiagramEditor) dgmEditor).isCollapsed(rdClass, true)) {
            if (ref instanceof RDClassTO) {
                atts = ((RDClassTO) ref).getAttributes();
            } else if (ref instanceof RDTestSuiteTO) {
                atts = ((RDTestSuiteTO) ref).getMetadata();
            }
        }

        // The second compartment holds a class's operations or a test suite's test groups, under
        // the same two checks with the flag false.
        if (RdTools.shouldShowChildFigures(rdClass, false)
                && !((RelationDiagramEditor) dgmEditor).isCollapsed(rdClass, false)) {
            if (ref instanceof RDTestSuiteTO) {
                ops = ((RDTestSuiteTO) ref).getTestgroups();
            } else if (ref instanceof RDClassTO) {
                ops = ((RDClassTO) ref).getOperations();
            }
        }

        // Attributes come before operations. With two attributes and three operations, the list
        // holds the attributes at indices 0 and 1 and the operations at 2 to 4; with the
        // attributes collapsed, it holds only the three operations.
        ret.addAll(atts);
        ret.addAll(ops);

        if (Log.tracer(this).isDebug()) {
            Log.logger(this).debug("ClassEditPart.getModelChildren: " + ret.size());
        }
        return ret;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getProperty();
        // Only these five preferences are handled. Full-name and stereotype changes just redraw
        // the figure. Attribute, operation and signature changes first call refreshChildren and
        // then redraw.
        if ("cd_show_fullname".equals(propertyName)
                || "cd_show_stereotypes".equals(propertyName)
                || "cd_show_attributes".equals(propertyName)
                || "cd_show_operations".equals(propertyName)
                || "cd_show_signatures".equals(propertyName)) {
            if ("cd_show_attributes".equals(propertyName)
                    || "cd_show_operations".equals(propertyName)
                    || "cd_show_signatures".equals(propertyName)) {

                refreshChildren();
            }
            refreshPresentationFigure();

        }
    }

    /*
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshChildern()
     */
    @Override
    public void refreshChildren() {
        super.refreshChildren();
    }

    /*
     * @see de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart
     * #refreshVisuals()
     */
    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // Border and tooltip are cleared after the inherited refresh, so the class figure shows
        // neither once it finishes.
        RdClassFigure classFigure = getCastedFigure();
        if (classFigure.getBorder() != null) {
            classFigure.setBorder(null);
        }
        classFigure.setToolTip(null);
        // A collapse label reads "+" when its compartment is collapsed and "-" when it is open. A
        // figure without that label is skipped.
        Label collapseAttrs = classFigure.getCollapseAttrs();
        if (collapseAttrs != null) {
            boolean collapsed = ((RelationDiagramEditor) dgmEditor).isCollapsed(getCastedModel(), true);
            collapseAttrs.setText(collapsed ? "+" : "-");
        }
        Label collapseOps = classFigure.getCollapseOps();
        if (collapseOps != null) {
            boolean collapsed = ((RelationDiagramEditor) dgmEditor).isCollapsed(getCastedModel(), false);
            collapseOps.setText(collapsed ? "+" : "-");
        }
    }

    /**
     * @see de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart
     *      #doHandleNotification(int, java.lang.Object,
     *      org.eclipse.emf.common.notify.Notification)
     */
    @Override
    protected void doHandleNotification(int evType, Object obj, Notification msg) {
        super.doHandleNotification(evType, obj, msg);
        // Super always sees the notification first; only rectangular reference nodes go on from
        // here.
        if (!(obj instanceof RDRectangularRefNodeTO)) {
            return;
        }
        // Class-node and test-suite-node features act only on SET and UNSET. If the notification
        // has no feature of the node's own type, the method returns, which also skips the
        // rectangular-node handling below.
        if (obj instanceof RDClassNodeTO) {
            int featureId = msg.getFeatureID(RDClassNodeTO.class);
            if (featureId == Notification.NO_FEATURE_ID) {
                return;
            }
            if (Log.tracer(this).isDebug()) {
                Log.logger(this).debug("Notify RDClassNodeTO Changed: FeatureId: " + featureId);
            }
            if (evType == Notification.SET || evType == Notification.UNSET) {
                handleRDClassTO(featureId);
            }
        } else if (obj instanceof RDTestSuiteNodeTO) {
            int featureId = msg.getFeatureID(RDTestSuiteNodeTO.class);
            if (featureId == Notification.NO_FEATURE_ID) {
                return;
            }
            if (Log.tracer(this).isDebug()) {
                Log.logger(this).debug("Notify RDTestSuiteNodeTO Changed: FeatureId: " + featureId);
            }
            if (evType == Notification.SET || evType == Notification.UNSET) {
                handleRDTestSuiteTO(featureId);
            }
        }
        // This is reached for every rectangular node that did not return early, including nodes
        // that are neither class nor test-suite nodes.
        doHandleRDRectangularRefNodeNotification(evType, msg);
    }

    // Feature ids of RDTestSuiteNodeTO
    private void handleRDTestSuiteTO(int featureId) {
        // Ids 11 and 12 rebuild both the presentation figure and the children. Id 13 writes each
        // member's signature back to itself. All other ids do nothing.
        switch (featureId) {
        case 11:
        case 12:
            refreshPresentationFigure();
            refreshChildren();
            break;
        case 13:
            ModelElementTO ref = getCastedModel().getRef();
            if (ref instanceof RDTestSuiteTO) {
                // Each metadata entry and test group gets its current signature set again. No
                // value changes, so any effect comes from the setter call itself.
                EList<RDMemberTO> metas = ((RDTestSuiteTO) ref).getMetadata();
                for (RDMemberTO meta : metas) {
                    meta.setSignature(meta.getSignature());
                }
                EList<RDMemberTO> ops = ((RDTestSuiteTO) ref).getTestgroups();
                for (RDMemberTO op : ops) {
                    op.setSignature(op.getSignature());
                }
            }
            break;
        default:
            break;
        }
    }

    // Feature ids of RDClassNodeTO
    private void handleRDClassTO(int featureId) {
        // This follows the same pattern as the test-suite handler, with ids 10 and 11 for the
        // refresh and 12 for rewriting attribute and operation signatures.
        switch (featureId) {
        case 10:
        case 11:
            refreshPresentationFigure();
            refreshChildren();
            break;
        case 12:
            ModelElementTO ref = getCastedModel().getRef();
            if (ref instanceof RDClassTO) {
                EList<RDMemberTO> atts = ((RDClassTO) ref).getAttributes();
                for (RDMemberTO att : atts) {
                    att.setSignature(att.getSignature());
                }
                EList<RDMemberTO> ops = ((RDClassTO) ref).getOperations();
                for (RDMemberTO op : ops) {
                    op.setSignature(op.getSignature());
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Hanlder fuer die Notifications der Super Klasse.
     * 
     * @param evType
     *            Eventype
     * @param msg
     *            Notification
     */
    private void doHandleRDRectangularRefNodeNotification(int evType, Notification msg) {
        // These ids are read against RDRectangularRefNodeTO, separately from the subtype ids
        // handled above.
        int featureId = msg.getFeatureID(RDRectangularRefNodeTO.class);
        if (featureId == Notification.NO_FEATURE_ID) {
            return;
        }
        if (Log.tracer(this).isDebug()) {
            Log.logger(this).debug("Notify RDRectangularRefNodeTO Changed: FeatureId: " + featureId);
        }
        // SET or UNSET refreshes the visuals for ids 1 to 4 and the presentation figure for ids 8
        // and 9. List changes refresh the target connections for id 5 and the source connections
        // for id 6. Any other pairing, such as an ADD on id 1, is ignored.
        switch (evType) {
        case Notification.SET:
        case Notification.UNSET:
            switch (featureId) {

            case 1:
            case 2:
            case 3:
            case 4:
                refreshVisuals();
                break;
            case 8:
            case 9:
                refreshPresentationFigure();
                break;

            default:
                break;
            }
            break;
        case Notification.ADD_MANY:
        case Notification.ADD:
        case Notification.REMOVE_MANY:
        case Notification.REMOVE:
            switch (featureId) {

            case 5:
                refreshTargetConnections();
                break;
            case 6:
                refreshSourceConnections();
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected DirectEditManager createDirectEditManager() {
        // Returning no manager matches the removed direct-edit role and overrides the
        // EntityDirectEditManager from NamedEntityEditPart.
        return null;
    }

    @Override
    public String getEditPartId() {
        // Every ClassEditPart reports its class name as the id, unlike the name-based id in
        // NamedEntityEditPart.
        return this.getClass().getName();
    }

}

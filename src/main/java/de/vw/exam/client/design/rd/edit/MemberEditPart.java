/*
 * Shows one member of a class or test-suite node as a MemberFigure that cannot be selected. The
 * forAttributePart flag is fixed at construction. It picks the compartment that ClassEditPart puts
 * the figure in, is passed on to the figure, and sets which preference key the part reacts to. Any
 * member notification refreshes both this part and its parent.
 */
package de.vw.exam.client.design.rd.edit;

import de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.figures.MemberFigure;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.rd.RDMemberTO;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Der Editpart eines Members
 * 
 * 
 */
public class MemberEditPart extends AbstractBaseEditPart {

    /**
     * True places the figure in the parent's attribute pane, and false places it in the operation
     * pane.
     */
    private final boolean forAttributePart;

    public MemberEditPart(RelationDiagramEditor dgmEditor, boolean forAttributePart) {
        super(dgmEditor);
        this.forAttributePart = forAttributePart;
    }

    @Override
    public RelationDiagramEditor getDgmEditor() {
        return (RelationDiagramEditor) super.getDgmEditor();
    }

    public boolean isForAttributePart() {
        return forAttributePart;
    }

    @Override
    public MemberFigure getCastedFigure() {
        return (MemberFigure) getFigure();
    }

    /**
     * @return Das Model
     */
    @Override
    public RDMemberTO getCastedModel() {
        return (RDMemberTO) getModel();
    }

    @Override
    protected ClassEditPart getCastedParent() {
        // The parent must be a ClassEditPart. createFigure relies on this cast, so a member under
        // any other parent fails with a ClassCastException when its figure is built.
        return (ClassEditPart) getParent();
    }

    @Override
    protected IFigure createFigure() {
        return new MemberFigure(getCastedModel(),
                        getCastedParent().getCastedModel(), forAttributePart);
    }

    @Override
    protected void refreshVisuals() {
        // Tooltip and border are cleared after the inherited refresh, so the member shows neither.
        super.refreshVisuals();
        getCastedFigure().setToolTip(null);
        if (getCastedFigure().getBorder() != null) {
            getCastedFigure().setBorder(null);
        }
    }

    @Override
    protected void doHandleNotification(int evType, Object obj,
            Notification msg) {
        super.doHandleNotification(evType, obj, msg);

        if (obj instanceof RDMemberTO) {
            int featureId = msg.getFeatureID(RDMemberTO.class);
            if (featureId == Notification.NO_FEATURE_ID) {
                return;
            }
            if (Log.tracer(this).isDebug()) {
                Log.logger(this).debug(
                        "Notify Member Changed: FeatureId: " + featureId);
            }
            // Every set or list change to a member feature refreshes this figure and then the
            // whole parent, so the class part re-reads its children and visuals as well.
            switch (evType) {
            case Notification.SET:
            case Notification.UNSET:
            case Notification.ADD:
            case Notification.ADD_MANY:
            case Notification.REMOVE:
            case Notification.REMOVE_MANY:
                refreshVisuals();
                getParent().refresh();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getProperty();

        // An attribute part reacts to cd_show_attributes and an operation part to
        // cd_show_operations; both react to cd_show_signatures.
        String propName =
                forAttributePart ? "cd_show_attributes"
                        : "cd_show_operations";

        if (propName.equals(propertyName)
                || "cd_show_signatures"
                        .equals(propertyName)) {
            refreshPresentationFigure();
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}

/*
 * Edit part for an oval reference node in a relation diagram, drawn with a UsecaseFigure. It
 * reshapes its connection lists so that, seen from this node, a parameterization edge is a source
 * at a parameter-set node and a target at any other node, whichever way the model edge points.
 * refreshBounds uses the stored size when there is one. When width and height are both -1, it
 * instead sizes an ellipse around the label and stereotypes. Model notifications and preference
 * changes lead to visual or connection refreshes, and every request reaching performRequest is
 * ignored.
 */
package de.vw.exam.client.design.rd.edit;

import de.vw.exam.client.common.diagram.figures.EntityFigure;
import de.vw.exam.client.common.diagram.figures.StereotypesFigure;
import de.vw.exam.client.common.diagram.isolate.policies.IsolateSymboEditPolicy;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.figures.UsecaseFigure;
import de.vw.exam.client.design.rd.policies.PopulatePolicy;
import de.vw.exam.client.design.rd.policies.UseCaseNodeEditPolicy;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.jface.util.PropertyChangeEvent;

public class UsecaseEditPart extends NamedEntityEditPart
{
    public UsecaseEditPart(RelationDiagramEditor dgmEditor)
    {
        super(dgmEditor);
    }

    public RDOvalRefNodeTO getCastedModel()
    {
        return (RDOvalRefNodeTO)getModel();
    }

    @Override
    protected EntityFigure createFigure()
    {
        return new UsecaseFigure(getCastedModel());
    }

    @Override
    protected List<?> getModelTargetConnections()
    {
        // The superclass list is cast unchecked to RDEdgeTO; the result goes into a new list, and
        // the superclass list is not modified here.
        List<RDEdgeTO> links = (List<RDEdgeTO>)super.getModelTargetConnections();
        List<RDEdgeTO> ret = new ArrayList<RDEdgeTO>();
        
        // Here a parameter set is recognised by the element kind of the referenced element;
        // getModelSourceConnections tests the referenced object's class instead.
        boolean isParaSet = ElementKind.PARAMETER_SET.equals(getCastedModel().getRef().getType());

        // in connections (edges)
        for (RDEdgeTO link : links)
        {
            if (RelationshipKind.PARAMETERIZATION.equals(link.getKind()) && isParaSet)
            {
                // parameterization edges are not shown as targets of a parameter set
                continue;
            }
            ret.add(link);
        }

        // parameterization out edges of this symbol are shown as targets
        for (RDEdgeTO link : getCastedModel().getOutEdges())
        {
            // For a node that is not a parameter set, outgoing parameterization edges are drawn as
            // arriving here; a model edge from this node to a parameter set therefore becomes a
            // target connection of this node.
            if (RelationshipKind.PARAMETERIZATION.equals(link.getKind()) && !isParaSet)
            {
                ret.add(link);
            }
        }

        return ret;
    }

    @Override
    protected List<?> getModelSourceConnections()
    {
        List<RDEdgeTO> links = (List<RDEdgeTO>)super.getModelSourceConnections();
        List<RDEdgeTO> ret = new ArrayList<RDEdgeTO>();
        
        // Unlike the target side, the parameter-set test here is an instanceof ParameterSetTO
        // check on the referenced element.
        boolean isParaSet = getCastedModel().getRef() instanceof ParameterSetTO;

        // out connections (links to another edge)
        for (RDEdgeTO link : links)
        {
            if (RelationshipKind.PARAMETERIZATION.equals(link.getKind()) && !isParaSet)
            {
                // parameterization edges are only shown as sources of a parameter set
                continue;
            }
            ret.add(link);
        }

        // parameterization in edges of this symbol (regain edges, discarded
        //   while using getModelTargetConnections)
        for (RDEdgeTO link : getCastedModel().getInEdges())
        {
            if (RelationshipKind.PARAMETERIZATION.equals(link.getKind()) && isParaSet)
            {
                ret.add(link);
            }
        }

        return ret;
    }

    @Override
    protected void createEditPolicies()
    {
        // super runs first so that the installs below replace any superclass policy in the same
        // roles, and any direct-edit policy it installed is then removed.
        super.createEditPolicies();
        installEditPolicy("Populate All", new PopulatePolicy());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new UseCaseNodeEditPolicy());
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new IsolateSymboEditPolicy());
        removeEditPolicy(EditPolicy.DIRECT_EDIT_ROLE);

    }

    @Override
    protected void refreshBounds()
    {
        RDOvalRefNodeTO symbol = getCastedModel();
        LayoutManager lm = getFigure().getParent().getLayoutManager();
        // Throws an IllegalArgumentException when the parent figure is not laid out by an
        // XYLayout, because Rectangle constraints are set below.
        Assert.isLegal(lm instanceof XYLayout,
            "must have XYLayout or derived for Rectangle layout constraints"); //$NON-NLS-1$
        UsecaseFigure fig = (UsecaseFigure)getFigure();

        // Width and height both -1 means no stored size, so the else branch computes one; if only
        // one of them is -1, the stored values are still used as they are.
        if (!((symbol.getWidth() == -1) && (symbol.getHeight() == -1)))
        {
            if (UsecaseFigure.showUseCaseStereotypes(getCastedModel()) && fig.getStereotypes() != null)
            {
                // With stereotypes shown, the top half holds the stereotypes and the bottom half
                // the label; with an odd height such as 41, both halves are 20 high and the last
                // pixel row stays empty.
                fig.setConstraint(fig.getStereotypes(), new Rectangle(0, 0, symbol.getWidth(), symbol.getHeight() / 2));
                fig.setConstraint(fig.getLabel(), new Rectangle(0, symbol.getHeight() / 2, symbol.getWidth(),
                    symbol.getHeight() / 2));
            }
            else
            {
                // Without stereotypes the label fills the whole symbol and its text is centred.
                fig.setConstraint(fig.getLabel(), new Rectangle(0, 0, symbol.getWidth(), symbol.getHeight()));
            }
            // Only the stored-size branch hands the node's bounds to the superclass; the auto-size
            // branch sets the layout constraint itself at the end.
            super.refreshBounds();
        }
        else
        {
            int nWidth = fig.getLabel().getPreferredSize().width;
            int nHeight = fig.getLabel().getPreferredSize().height;
            int sWidth = 0;
            int sHeight = 0;
            // The stereotype size stays 0 by 0 when stereotypes are hidden or the figure has none,
            // so only the label counts.
            if (UsecaseFigure.showUseCaseStereotypes(getCastedModel()))
            {
                StereotypesFigure sFigure = fig.getStereotypes();
                if (sFigure != null)
                {
                    sWidth = fig.getStereotypes().getPreferredSize().width;
                    sHeight = fig.getStereotypes().getPreferredSize().height;
                }

            }

            int maxwidth = Math.max(nWidth, sWidth);
            int totalheight = nHeight + sHeight;

            // ellipse enclosing the stereotypes and label
            int x = maxwidth / 2;
            int y = totalheight / 2;
            double ratio = 4.0;
            // a and b are the half-axes, and ratio 4 stretches the ellipse widthwise. Example: an
            // 80 by 20 label without stereotypes gives x 40 and y 10, a = sqrt(1600 + 1600) ≈ 56.6
            // and b = sqrt(400 + 100) ≈ 22.4, so the symbol is 113 by 44.
            double a = Math.sqrt(x * x + y * y * ratio * ratio);
            double b = Math.sqrt(x * x / ratio + y * y);

            int newWidth = (int)(2 * a);
            int newHeight = (int)(2 * b);

            if (UsecaseFigure.showUseCaseStereotypes(getCastedModel()) && fig.getStereotypes() != null)
            {
                // Stereotypes and label are stacked and centred as one block: the stereotypes
                // start at the top of the block, and the label follows sHeight lower.
                fig.setConstraint(fig.getStereotypes(), new Rectangle(newWidth / 2 - sWidth / 2, newHeight / 2
                    - totalheight / 2, sWidth, sHeight));
            }

            // In the example, the label is placed at x = 56 - 40 = 16 and y = 22 - 10 + 0 = 12,
            // inside the 113 by 44 symbol.
            fig.setConstraint(fig.getLabel(), new Rectangle(newWidth / 2 - nWidth / 2, newHeight / 2 - totalheight / 2
                + sHeight, nWidth, nHeight));

            // The computed size goes into the layout constraint at the node's stored position; the
            // model's width and height are not written here, so the next refresh takes this branch
            // again and recomputes the size.
            setLayoutConstraint(this, getFigure(), new Rectangle(symbol.getX(), symbol.getY(), newWidth, newHeight));
        }

    }

    @Override
    protected void refreshVisuals()
    {
        super.refreshVisuals();

        // remove border (if any)
        IFigure fig = getCastedFigure();
        // Any border and the tooltip are cleared after the superclass refresh, so the oval shows
        // neither.
        if (fig.getBorder() != null)
            fig.setBorder(null);
        fig.setToolTip(null);
    }

    /**
     * Every request is ignored and nothing is passed to the superclass, so requests sent to this
     * part have no effect.
     */
    @Override
    public void performRequest(Request req)
    {}

    // @see PropertyChangeListener
    public void propertyChange(final PropertyChangeEvent event)
    {
        final String propertyName = event.getProperty();

        // Only the full-name and stereotype display preferences rebuild the presentation figure;
        // other property changes are ignored.
        if ("cd_show_fullname".equals(propertyName)
            || "cd_show_stereotypes".equals(propertyName))
        {
            refreshPresentationFigure();
        }
    }

    @Override
    protected void doHandleNotification(int evType, Object obj, Notification msg)
    {
        super.doHandleNotification(evType, obj, msg);

        if (obj instanceof RDOvalRefNodeTO)
        {
            // Feature IDs are relative to RDOvalRefNodeTO; the switch below reads the event type
            // from msg rather than from evType.
            int featureId = msg.getFeatureID(RDOvalRefNodeTO.class);
            if (featureId == Notification.NO_FEATURE_ID)
                return;

            if (Log.tracer(this).isDebug())
                Log.logger(this).debug("Notify RdUseCase Changed: " + "FeatureID: " + featureId);

            switch (msg.getEventType())
            {
                case Notification.SET:
                case Notification.UNSET:
                    switch (featureId)
                    {
                        // A set or unset of features 1 to 4, 8 or 9 only redraws the node through
                        // refreshVisuals; other scalar features do nothing here.
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 8:
                        case 9:
                            refreshVisuals();
                            break;
                    }
                    break;
                case Notification.ADD:
                case Notification.REMOVE:
                case Notification.ADD_MANY:
                case Notification.REMOVE_MANY:
                    switch (featureId)
                    {
                        // List changes of features 5 or 6 rebuild both connection lists, which
                        // re-runs the parameterization filtering of getModelSourceConnections and
                        // getModelTargetConnections.
                        case 5:
                        case 6:
                        {
                            refreshSourceConnections();
                            refreshTargetConnections();
                            break;
                        }
                    }
                    break;
            }
        }
    }
}

/*
 * Root edit part of a relation diagram: its children are the diagram's node list, and it
 * re-applies node display flags when diagram-level settings change. Child creation goes through a
 * layout policy whose create command is an RdCreateCommand. After the base class has handled a
 * notification, changes on the diagram itself are dispatched by event type and feature ID. A set
 * or unset of features 13 to 17 writes each matching node's own display flag back to it. List
 * changes of feature 18 rebuild the child edit parts. Every symbol type counts as resizable.
 */
package de.vw.exam.client.design.rd.edit;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.edit.RootEditPart;
import de.vw.exam.client.common.diagram.policies.RootEditPolicy;
import de.vw.exam.client.design.rd.commands.RdCreateCommand;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;

public class RelationDiagramRootEditPart extends RootEditPart
{
    public RelationDiagramRootEditPart(RelationDiagramEditor dgmEditor)
    {
        super(dgmEditor);
    }

    @Override
    public boolean isResizableSymbolType(Object symbolTypeIdentifier)
    {
        // Every symbol type is reported as resizable, whatever identifier is passed.
        return true;
    }

    public RDRelationDiagramCTO getCastedModel()
    {
        return (RDRelationDiagramCTO)super.getCastedModel();
    }

    @Override
    protected void createEditPolicies()
    {
        // The anonymous policy only swaps in the diagram's own create command; the rest of the
        // layout behaviour comes from RootEditPolicy.
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new RootEditPolicy(this)
        {
            protected CreateCommand newCreateCommand()
            {
                return new RdCreateCommand();
            }
        });
    }

    @Override
    protected List<RDAbstractNodeTO> getModelChildren()
    {
        // The diagram's live node list is returned as is, so child edit parts follow its order;
        // the count is logged only at debug level.
        List<RDAbstractNodeTO> ret = getCastedModel().getNodes();
        if (Log.tracer(this).isDebug())
        {
            Log.logger(this).debug("RelationDiagram.getModelChildren: " + ret.size());
        }
        return ret;
    }

    @Override
    protected void doHandleNotification(int evType, Object obj, Notification msg)
    {
        // The base handling runs first for every notification; the diagram-specific steps below
        // only add to it.
        super.doHandleNotification(evType, obj, msg);

        if (obj instanceof RDRelationDiagramCTO)
        {
            // Feature IDs are taken relative to RDRelationDiagramCTO, so the numbers in the cases
            // below refer to that class's features.
            int featureId = msg.getFeatureID(RDRelationDiagramCTO.class);
            // NO_FEATURE_ID means the changed feature is not a feature of the diagram, so nothing
            // below applies.
            if (featureId == Notification.NO_FEATURE_ID)
                return;

            if (Log.tracer(this).isDebug())
                Log.logger(this).debug("Notify RelationDiagram Changed: " + "Feature ID: " + featureId);

            RDRelationDiagramCTO dgm = getCastedModel();
            List<RDAbstractNodeTO> symbols = dgm.getNodes();

            // The switch uses the evType passed in; only SET/UNSET and the four list events are
            // acted on, and all other event types are ignored.
            switch (evType)
            {
                case Notification.SET:
                case Notification.UNSET:
                    // re-apply the node display flags of the diagram's nodes
                    switch (featureId)
                    {
                        // Feature 13: each ref node gets its current show-full-name value set
                        // again; nodes that are not RDRefNodeTO are skipped.
                        case 13:
                            for (RDAbstractNodeTO c : symbols)
                            {
                                if (c instanceof RDRefNodeTO)
                                {
                                    RDRefNodeTO cls = (RDRefNodeTO)c;
                                    BooleanOrNull flag = cls.getShowFullName();
                                    cls.setShowFullName(flag);
                                }
                            }
                            break;
                        // Feature 14 does the same for the show-stereotypes flag of ref nodes.
                        case 14:
                            for (RDAbstractNodeTO c : symbols)
                            {
                                if (c instanceof RDRefNodeTO)
                                {
                                    RDRefNodeTO cls = (RDRefNodeTO)c;
                                    BooleanOrNull flag = cls.getShowStereotypes();
                                    cls.setShowStereotypes(flag);
                                }
                            }
                            break;
                        // Feature 15 covers two node types: class nodes get their show-attributes
                        // flag written back, and test-suite nodes their show-metadata flag; the
                        // class check comes first, so a node of both types would take only that
                        // branch.
                        case 15:
                            for (RDAbstractNodeTO c : symbols)
                            {
                                if (c instanceof RDClassNodeTO)
                                {
                                    RDClassNodeTO cls = (RDClassNodeTO)c;
                                    BooleanOrNull flag = cls.getShowAttributes();
                                    cls.setShowAttributes(flag);
                                }
                                else if (c instanceof RDTestSuiteNodeTO)
                                {
                                    RDTestSuiteNodeTO cls = (RDTestSuiteNodeTO)c;
                                    BooleanOrNull flag = cls.getShowMetadata();
                                    cls.setShowMetadata(flag);
                                }
                            }
                            break;
                        // Feature 16 pairs show-operations on class nodes with show-test-groups on
                        // test-suite nodes.
                        case 16:
                            for (RDAbstractNodeTO c : symbols)
                            {
                                if (c instanceof RDClassNodeTO)
                                {
                                    RDClassNodeTO cls = (RDClassNodeTO)c;
                                    BooleanOrNull flag = cls.getShowOperations();
                                    cls.setShowOperations(flag);
                                }
                                else if (c instanceof RDTestSuiteNodeTO)
                                {
                                    RDTestSuiteNodeTO cls = (RDTestSuiteNodeTO)c;
                                    BooleanOrNull flag = cls.getShowTestGroups();
                                    cls.setShowTestGroups(flag);
                                }
                            }
                            break;
                        // Feature 17 pairs show-signatures on class nodes with show-details on
                        // test-suite nodes.
                        case 17:
                            for (RDAbstractNodeTO c : symbols)
                            {
                                if (c instanceof RDClassNodeTO)
                                {
                                    RDClassNodeTO cls = (RDClassNodeTO)c;
                                    BooleanOrNull flag = cls.getShowSignatures();
                                    cls.setShowSignatures(flag);
                                }
                                else if (c instanceof RDTestSuiteNodeTO)
                                {
                                    RDTestSuiteNodeTO cls = (RDTestSuiteNodeTO)c;
                                    BooleanOrNull flag = cls.getShowDetails();
                                    cls.setShowDetails(flag);
                                }
                            }
                            break;
                    }
                    break;
                case Notification.ADD:
                case Notification.REMOVE:
                case Notification.ADD_MANY:
                case Notification.REMOVE_MANY:
                    switch (featureId)
                    {
                        // Only list changes of feature 18 rebuild the child edit parts from
                        // getModelChildren; list changes of other diagram features leave the
                        // children as they are.
                        case 18:
                            refreshChildren();
                            break;
                    }
                    break;
            }
        }
    }
}

/*
 * Static helpers for filling a relation diagram with related elements. They find the referenced
 * elements of a relationship kind that no edge of a node reaches yet, look up an existing node for
 * an element, and step a placement rectangle by fixed gaps. They also decide by the node's
 * concrete class whether sub or super population applies. The only state they change is the
 * caller's relations list, which findMissingNodes shortens, and the Rectangle that the shift
 * methods move.
 */
package de.vw.exam.client.design.rd.util;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredElementTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;

public class PopulateTools {
    /**
     * -1 marks a width or height as unset. The forward shift methods check for it before adding
     * the symbol size.
     */
    private static final int DEFAULT_HEIGHT = -1;
    private static final int DEFAULT_WIDTH = -1;
    private static final int DEFAULT_HORIZONTAL_SIZE = -1;
    private static final int DEFAULT_VERTICAL_SIZE = -1;
    /**
     * These gaps are added to or subtracted from the placement position on each horizontal or
     * vertical step.
     */
    private static final int HORIZONTAL_DIST = 250;
    private static final int VERTICAL_DIST = 150;

    private PopulateTools() {
    }



    /**
     * Compares against the targets of the outgoing edges of from. The relations list of cto loses
     * every relation that produced a result.
     */
    public static List<RDReferredElementTO> getOutEdgeTargetOfNotShowed(RDRelationsCTO cto, RDRefNodeTO from, RelationshipKind kind) {
        EList<RDEdgeTO> links = from.getOutEdges();
        List<RDRelationsTO> relations = cto.getRelations();
        return findMissingNodes(from.getDiagram(), relations, links, kind, false);
    }

    public static List<RDReferredElementTO> getInEdgeSourceOfNotShowed(RDRelationsCTO cto, RDRefNodeTO to, RelationshipKind kind) {
        EList<RDEdgeTO> links = to.getInEdges();
        List<RDRelationsTO> relations = cto.getRelations();
        // Compare the ids of the from nodes of the inEdges with the ids of the referenced elements.
        return findMissingNodes(to.getDiagram(), relations, links, kind, true);
    }


    /**
     * First it collects the ids of the elements already reached at the far end of the existing
     * edges. Then, for each relation of the given kind and direction, it looks up each referenced
     * id that is not yet reached in the diagram context, and keeps the element only if it is an
     * RDReferredElementTO.
     */
    private static List<RDReferredElementTO> findMissingNodes(RDRelationDiagramCTO diagramCTO, List<RDRelationsTO> relations,
        List<RDEdgeTO> existingLinks, RelationshipKind kind,
        boolean isInComing) {
        List<RDReferredElementTO> result = new ArrayList<>();
        Set<String> ids = new HashSet<>();

        for (RDEdgeTO link : existingLinks) {
            ModelElementTO toCompare = null;
            if (isInComing) {
                RDAbstractNodeTO fromNode = link.getFromNode();
                if (fromNode instanceof RDRefNodeTO) {
                    toCompare = ((RDRefNodeTO) fromNode).getRef();
                }
            } else {
                RDAbstractNodeTO toNode = link.getToNode();
                if (toNode instanceof RDRefNodeTO) {
                    toCompare = ((RDRefNodeTO) toNode).getRef();
                }
            }
            // Edges whose far end is not a ref node, or whose ref is null, add no id.
            if (toCompare != null)
                ids.add(toCompare.getId());
        }
        List<RDRelationsTO> missingChecked = new ArrayList<>();
        for (RDRelationsTO rel : relations) {
            // The direction must match, so an incoming search only uses relations marked incoming.
            if (rel.getRelation().equals(kind) && isInComing == rel.isIncoming()) {
                for (RDReferredMainElementTO to : rel.getReferenced()) {
                    // ids is not extended inside this loop, so an element that two matching
                    // relations reference is added to result twice.
                    if (!ids.contains(to.getId())) {
                        ModelElementTO refElm = diagramCTO.getContext().get(to.getId());
                        if (refElm instanceof RDReferredElementTO) {
                            result.add((RDReferredElementTO) refElm);
                            // A relation is recorded once for each missing element it yields, and
                            // removeAll later drops all its occurrences. Relations that yield
                            // nothing stay in the caller's list.
                            missingChecked.add(rel);
                        }
                    }
                }
            }
        }

        // Remove the relations already handled from the given list
        relations.removeAll(missingChecked);
        return result;
    }

    /**
     * Linear scan over the diagram nodes that returns the first ref node whose ref id equals the
     * id of entity, or null if none matches.
     */
    public static RDRefNodeTO getExistingRefNode(RDRelationDiagramCTO diagram, ModelElementTO entity) {
        String id = entity.getId();
        for (RDAbstractNodeTO symbol : diagram.getNodes()) {
            if (symbol instanceof RDRefNodeTO && id.equals(((RDRefNodeTO) symbol).getRef().getId())) {
                return (RDRefNodeTO) symbol;
            }
        }
        return null;
    }

    /**
     * Steps one gap left and marks the size as unset. Unlike the forward shift, it does not
     * subtract the symbol width.
     */
    public static void shiftBackHorizontalBounds(Rectangle symbolBounds) {
        symbolBounds.x -= HORIZONTAL_DIST;
        symbolBounds.height = DEFAULT_HEIGHT;
        symbolBounds.width = DEFAULT_WIDTH;
    }

    /**
     * Example: x=100 and width=80 give 100+80+250=430. With the width unset, x=100 gives
     * 99+250=349. Either way the size is reset to unset afterwards.
     */
    public static void shiftHorizontalBounds(Rectangle symbolBounds) {
        if (symbolBounds.width != DEFAULT_WIDTH) {
            symbolBounds.x += symbolBounds.width;
        } else {
            // Methods may be called different times, without setting the correct symbol size. So spread them a little
            symbolBounds.x--;
        }
        symbolBounds.x += HORIZONTAL_DIST;
        symbolBounds.height = DEFAULT_HEIGHT;
        symbolBounds.width = DEFAULT_WIDTH;
    }

    /**
     * Example: y=50 and height=40 give 50+40+150=240. With the height unset, y=50 gives
     * 49+150=199.
     */
    public static void shiftVerticalBounds(Rectangle symbolBounds) {
        if (symbolBounds.height != DEFAULT_HEIGHT) {
            symbolBounds.y += symbolBounds.height;
        } else {
            // Methods may be called different times, without setting the correct symbol size. So spread them a little
            symbolBounds.y--;
        }
        symbolBounds.y += VERTICAL_DIST;
        symbolBounds.height = DEFAULT_HEIGHT;
        symbolBounds.width = DEFAULT_WIDTH;
    }

    public static void shiftBackVerticalBounds(Rectangle symbolBounds) {
        symbolBounds.y -= VERTICAL_DIST;
        symbolBounds.height = DEFAULT_HEIGHT;
        symbolBounds.width = DEFAULT_WIDTH;
    }


    /**
     * The switch matches the exact runtime class name, so only these 14 implementation classes
     * return true. A subclass of one of them, or another implementation of the same interface,
     * returns false.
     */
    public static boolean canPopulateSubOrSuper(RDRefNodeTO symbol) {
        switch (symbol.getClass().getName()) {
            case "de.vw.exam.shared.ws1.rd.impl.RDEventNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDInterfaceNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDMappingClassNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDImplementationClassNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDTestCaseNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDClassificationValueNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDSystemConfigurationNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDSynchronizationConfigurationNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDParameterSetNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDParameterClassNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDParameterGroupNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDAdminCaseNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDTestSuiteNodeTOImpl":
            case "de.vw.exam.shared.ws1.rd.impl.RDParameterTableNodeTOImpl":
                return true;
            default:
                return false;
        }
    }
}

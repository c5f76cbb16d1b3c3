/*
 * Interface of a diagram edge that has a local id, a relation kind and two end nodes.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;

/** An edge; setting fromNode/toNode puts it into the outEdges/inEdges of its ends (fromNode is its container). A null kind is an anchor from a note. */
public interface RDEdgeTO extends IDiagramItemTO {
	void setLocalId(int value);

	/**
	 * The kind may be null for a note anchor, so a switch on the kind needs a null check.
	 */
	RelationshipKind getKind();

	void setKind(RelationshipKind value);

	RDAbstractNodeTO getFromNode();

	void setFromNode(RDAbstractNodeTO value);

	RDAbstractNodeTO getToNode();

	void setToNode(RDAbstractNodeTO value);
}

/*
 * A directed, typed link from one node to another, kept as generic features. Its local id is drawn
 * from the diagram's createNextLocalId counter, the same counter the nodes use.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

public class RDEdgeTOImpl extends TransferObjectImpl implements RDEdgeTO {
	public void setLocalId(int value) {
		setValue("localId", value);
	}

	/**
	 * The kind, for example INHERITANCE or CALL, is what edge listings print before the far end's
	 * id.
	 */
	public RelationshipKind getKind() {
		return (RelationshipKind) value("kind");
	}

	public void setKind(RelationshipKind value) {
		setValue("kind", value);
	}

	public RDAbstractNodeTO getFromNode() {
		return (RDAbstractNodeTO) value("fromNode");
	}

	public void setFromNode(RDAbstractNodeTO value) {
		setValue("fromNode", value);
	}

	public RDAbstractNodeTO getToNode() {
		return (RDAbstractNodeTO) value("toNode");
	}

	public void setToNode(RDAbstractNodeTO value) {
		setValue("toNode", value);
	}
}

/*
 * One group of related elements: a relationship kind, a flag for whether the relation comes in
 * toward the element or goes out from it, and the referenced elements at the other end.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationsTO;

import org.eclipse.emf.common.util.EList;

public class RDRelationsTOImpl extends TransferObjectImpl implements RDRelationsTO {
	public RelationshipKind getRelation() {
		return (RelationshipKind) value("relation");
	}

	public void setRelation(RelationshipKind value) {
		setValue("relation", value);
	}

	/**
	 * The flag is unboxed, so a null incoming value would throw NullPointerException here.
	 */
	public boolean isIncoming() {
		return (Boolean) value("incoming");
	}

	public void setIncoming(boolean value) {
		setValue("incoming", value);
	}

	public EList<RDReferredMainElementTO> getReferenced() {
		return values("referenced");
	}
}

/*
 * Groups far-end elements by relation kind and by direction, where the direction is a plain
 * boolean rather than a Direction value.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.basetypes.RelationshipKind;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The elements at the other end of the relations of one kind and direction. */
public interface RDRelationsTO extends EObject {
	RelationshipKind getRelation();

	void setRelation(RelationshipKind value);

	boolean isIncoming();

	void setIncoming(boolean value);

	EList<RDReferredMainElementTO> getReferenced();
}

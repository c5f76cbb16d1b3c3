/*
 * Wraps a populate answer made of relation groups whose referenced elements live in the context
 * pool of this object.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.RefContextTO;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A populate result: the relations of one element; its context pool holds the related elements. */
public interface RDRelationsCTO extends EObject {
	RefContextTO getContext();

	void setContext(RefContextTO value);

	EList<RDRelationsTO> getRelations();
}

/*
 * Interface of an id-keyed element pool that belongs to whatever object contains it. Adding
 * through replace keeps at most one entry per id.
 */
package de.vw.exam.shared.ws1.anyeditor;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The elements that a diagram or a populate result refers to: a pool contained by its resident. */
public interface RefContextTO extends EObject {
	/**
	 * Adding to this list directly skips the id check that replace makes.
	 */
	EList<ModelElementTO> getContainedElementsPool();

	/** The object this context belongs to (its container): an RDRelationDiagramCTO or an RDRelationsCTO. */
	EObject getContextResident();

	/** The pool element with the given id, or null. */
	ModelElementTO get(String id);

	/** Replaces the pool element of the element's id by the element, or adds it. */
	void replace(ModelElementTO element);
}

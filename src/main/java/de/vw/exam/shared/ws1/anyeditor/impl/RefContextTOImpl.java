/*
 * Pool lookups and updates by id run over the pool list, and the resident is the context's EMF
 * container.
 */
package de.vw.exam.shared.ws1.anyeditor.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class RefContextTOImpl extends TransferObjectImpl implements RefContextTO {
	public EList<ModelElementTO> getContainedElementsPool() {
		return values("containedElementsPool");
	}

	public EObject getContextResident() {
		// Null while the context is not contained in any object.
		return eContainer();
	}

	/**
	 * Linear scan where the first match wins. The id must not be null because equals is called on
	 * it; an element with a null id simply never matches.
	 */
	public ModelElementTO get(String id) {
		for (ModelElementTO e : getContainedElementsPool()) {
			if (id.equals(e.getId())) {
				return e;
			}
		}
		return null;
	}

	public void replace(ModelElementTO element) {
		EList<ModelElementTO> pool = getContainedElementsPool();
		// Three cases: an absent id appends; the same instance already present leaves the pool
		// unchanged; another object with that id takes its index, so [A("1"), B("2")] with B'("2")
		// gives [A, B'].
		ModelElementTO old = get(element.getId());
		if (old == null) {
			pool.add(element);
		} else if (old != element) {
			pool.set(pool.indexOf(old), element);
		}
	}
}

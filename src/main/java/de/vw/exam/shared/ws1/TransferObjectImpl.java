/*
 * Gives every transfer object its EClass at construction and offers subclasses feature access by
 * name.
 */
package de.vw.exam.shared.ws1;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Base of every Impl class: a dynamic EMF object of the EClass that {@link Ws1Packages} defines
 * for the Impl class, so notifications, containment, opposites and copies are EMF's own. The
 * getters and setters of the Impl classes go through eGet/eSet by feature name.
 */
public abstract class TransferObjectImpl extends DynamicEObjectImpl {

	protected TransferObjectImpl() {
		// Needs the concrete class registered in Ws1Packages (an Impl given to cls); for any other
		// class eClassOf gives null.
		eSetClass(Ws1Packages.eClassOf(getClass()));
	}

	protected Object value(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void setValue(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> values(String feature) {
		// The unchecked cast holds only for many-valued features, whose eGet returns an EList.
		return (EList<T>) value(feature);
	}
}

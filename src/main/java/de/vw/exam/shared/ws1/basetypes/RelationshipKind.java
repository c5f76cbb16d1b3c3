/*
 * EMF enumerator of relation kinds, with the name and literal equal to the constant name.
 */
package de.vw.exam.shared.ws1.basetypes;

import org.eclipse.emf.common.util.Enumerator;

/** The kinds of relations between model elements (an EMF enum). */
public enum RelationshipKind implements Enumerator {
	INHERITANCE, IMPLEMENTATION, CLASSIFICATION_ASSIGNMENT, PARAMETERIZATION, CALL, SYS_CONFIG_ASSIGNMENT, DEPENDENCY;

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}

	/**
	 * INHERITANCE is 0, CALL is 4 and DEPENDENCY is 6; reordering the constants shifts these
	 * values.
	 */
	public int getValue() {
		return ordinal();
	}
}

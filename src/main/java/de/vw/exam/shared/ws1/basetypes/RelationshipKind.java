package de.vw.exam.shared.ws1.basetypes;

import de.vw.exam.shared.ws1.NamedEnumerator;

/** The kinds of relations between model elements (an EMF enum). */
public enum RelationshipKind implements NamedEnumerator {
	INHERITANCE, IMPLEMENTATION, CLASSIFICATION_ASSIGNMENT, PARAMETERIZATION, CALL, SYS_CONFIG_ASSIGNMENT, DEPENDENCY;
}

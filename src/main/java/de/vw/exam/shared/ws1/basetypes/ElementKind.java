/*
 * EMF enumerator of element kinds. The name and literal are the constant name, and the numeric
 * value is the constant's position, so the order of the constants matters.
 */
package de.vw.exam.shared.ws1.basetypes;

import java.util.Collections;
import java.util.Set;

import org.eclipse.emf.common.util.Enumerator;

/** The kinds of model elements (an EMF enum). */
public enum ElementKind implements Enumerator {
	RELATION_DIAGRAM, ENUM, EVENT, IMPLEMENTATION_CLASS, INTERFACE, MAPPING_CLASS, PARAMETER_CLASS, PARAMETER_GROUP, TEST_SUITE, CLASSIFICATION_DIMENSION, CLASSIFICATION_VALUE, SYSTEM_CONFIGURATION, PARAMETER_SET, PARAMETER_TABLE, SYNCHRONIZATION_CONFIGURATION, TEST_CASE, ADMIN_CASE, TEST_ACTIVITY, LEGACY_TEST_CASE, TEST_SEQUENCE, LEGACY_ADMIN_CASE, VARIABLE_MAPPING;

	/** A set holding just this kind. */
	public Set<ElementKind> getSingleton() {
		// Returns a new immutable one-element set on each call; for example, TEST_CASE gives
		// {TEST_CASE}.
		return Collections.singleton(this);
	}

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}

	public int getValue() {
		// RELATION_DIAGRAM is 0 and VARIABLE_MAPPING is 21; inserting a constant shifts every
		// later value.
		return ordinal();
	}
}

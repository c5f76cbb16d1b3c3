/*
 * Holds fixed, read-only sets of element kinds that callers test with contains. They tell which
 * kinds get a diagram node type, which kinds are parameterizable test flows, and how many
 * inheritance parents a kind may have. RELATION_DIAGRAM_NODES covers every kind except
 * RELATION_DIAGRAM and VARIABLE_MAPPING, and TEST_FLOW_KINDS is a subset of it. The single- and
 * multi-inheritance sets share no kind, and kinds such as TEST_CASE or ENUM belong to neither.
 * Every set is built once, when the class initializes, and is never changed afterwards.
 */
package de.vw.exam.shared.ws1.basetypes.devel;

import static de.vw.exam.shared.ws1.basetypes.ElementKind.ADMIN_CASE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.CLASSIFICATION_DIMENSION;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.CLASSIFICATION_VALUE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.ENUM;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.EVENT;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.IMPLEMENTATION_CLASS;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.INTERFACE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.LEGACY_ADMIN_CASE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.LEGACY_TEST_CASE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.MAPPING_CLASS;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.PARAMETER_CLASS;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.PARAMETER_GROUP;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.PARAMETER_SET;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.PARAMETER_TABLE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.SYNCHRONIZATION_CONFIGURATION;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.SYSTEM_CONFIGURATION;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.TEST_ACTIVITY;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.TEST_CASE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.TEST_SEQUENCE;
import static de.vw.exam.shared.ws1.basetypes.ElementKind.TEST_SUITE;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** Sets of element kinds that the editors use for their rules. */
public final class ElementKindUtil {

	/** The kinds that have a relation diagram node type (RDSupportedElements). */
	public static final Set<ElementKind> RELATION_DIAGRAM_NODES = unmodifiable(EnumSet.of(ENUM, EVENT,
			IMPLEMENTATION_CLASS, INTERFACE, MAPPING_CLASS, PARAMETER_CLASS, PARAMETER_GROUP, TEST_SUITE,
			CLASSIFICATION_DIMENSION, CLASSIFICATION_VALUE, SYSTEM_CONFIGURATION, PARAMETER_SET, PARAMETER_TABLE,
			SYNCHRONIZATION_CONFIGURATION, TEST_CASE, ADMIN_CASE, TEST_ACTIVITY, LEGACY_TEST_CASE, TEST_SEQUENCE,
			LEGACY_ADMIN_CASE));

	/** The test flows a parameter set can parameterize (their elements are ComposableTestFlowTO). */
	public static final Set<ElementKind> TEST_FLOW_KINDS = unmodifiable(EnumSet.of(TEST_ACTIVITY, LEGACY_TEST_CASE,
			TEST_SEQUENCE, LEGACY_ADMIN_CASE));

	/**
	 * Kinds that inherit from at most one element of their kind. Interfaces inherit from several
	 * (ELEMENT_WITH_MULTI_INHERITANCE), every other inheriting kind from one, like Java classes.
	 * Enum, classification dimension and parameter group do not inherit.
	 */
	public static final Set<ElementKind> ELEMENT_WITH_SINGLE_INHERITANCE = unmodifiable(EnumSet.of(EVENT,
			IMPLEMENTATION_CLASS, MAPPING_CLASS, PARAMETER_CLASS, TEST_SUITE, CLASSIFICATION_VALUE, SYSTEM_CONFIGURATION,
			PARAMETER_SET, SYNCHRONIZATION_CONFIGURATION, PARAMETER_TABLE));

	/** Kinds that may inherit from several elements of their kind. */
	public static final Set<ElementKind> ELEMENT_WITH_MULTI_INHERITANCE = unmodifiable(EnumSet.of(INTERFACE));

	/**
	 * No instances; every member is static.
	 */
	private ElementKindUtil() {
	}

	/**
	 * Wrapping makes add or remove throw UnsupportedOperationException. The inline EnumSet is
	 * reachable only through the wrapper, so nothing can change it. Iteration keeps the enum's
	 * declaration order, so TEST_FLOW_KINDS yields TEST_ACTIVITY, LEGACY_TEST_CASE, TEST_SEQUENCE,
	 * LEGACY_ADMIN_CASE.
	 */
	private static Set<ElementKind> unmodifiable(Set<ElementKind> kinds) {
		return Collections.unmodifiableSet(kinds);
	}
}

package de.vw.exam.shared.ws1;

import org.eclipse.emf.common.util.Enumerator;

/** An EMF enumerator of a Java enum: name and literal are the constant's name, the value is its ordinal. */
public interface NamedEnumerator extends Enumerator {
	String name();

	int ordinal();

	default String getName() {
		return name();
	}

	default String getLiteral() {
		return name();
	}

	default int getValue() {
		return ordinal();
	}
}

package de.vw.exam.shared.ws1.types;

import org.eclipse.emf.common.util.Enumerator;

/** Rights a user may hold. */
public enum FunctionalRight implements Enumerator {
	OPEN_RELATION_DIAGRAM;

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}

	public int getValue() {
		return ordinal();
	}
}

package de.vw.exam.shared.ws1.basetypes;

import org.eclipse.emf.common.util.Enumerator;

/** Which relations of an element to populate: the incoming, the outgoing or both. */
public enum Direction implements Enumerator {
	INCOMING, OUTGOING, BOTH;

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

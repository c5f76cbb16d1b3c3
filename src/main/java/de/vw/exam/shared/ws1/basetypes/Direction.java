package de.vw.exam.shared.ws1.basetypes;

import de.vw.exam.shared.ws1.NamedEnumerator;

/** Which relations of an element to populate: the incoming, the outgoing or both. */
public enum Direction implements NamedEnumerator {
	INCOMING, OUTGOING, BOTH;
}

/*
 * A plain Java enum; unlike its sibling kinds, it is not an EMF Enumerator.
 */
package de.vw.exam.shared.ws1.basetypes;

/** Which relations of an element to populate: the incoming, the outgoing or both. */
public enum Direction {
	INCOMING, OUTGOING, BOTH;
}

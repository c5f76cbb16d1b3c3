/*
 * EMF enumerator of a three-state flag, whose name and literal are the constant name and whose
 * value is its position.
 */
package de.vw.exam.shared.ws1.basetypes;

import org.eclipse.emf.common.util.Enumerator;

/** A three-state flag: NULL means "not set here, take the next level's value". */
public enum BooleanOrNull implements Enumerator {
	TRUE, FALSE, NULL;

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}

	/**
	 * TRUE is 0, FALSE is 1 and NULL is 2, so reordering the constants changes these values.
	 */
	public int getValue() {
		return ordinal();
	}
}

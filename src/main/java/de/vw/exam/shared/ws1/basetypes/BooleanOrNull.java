package de.vw.exam.shared.ws1.basetypes;

import de.vw.exam.shared.ws1.NamedEnumerator;

/** A three-state flag: NULL means "not set here, take the next level's value". */
public enum BooleanOrNull implements NamedEnumerator {
	TRUE, FALSE, NULL;
}

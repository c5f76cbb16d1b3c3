package de.vw.exam.shared.ws1.types;

import de.vw.exam.shared.ws1.NamedEnumerator;

/** Rights a user may hold. */
public enum FunctionalRight implements NamedEnumerator {
	OPEN_RELATION_DIAGRAM;
}

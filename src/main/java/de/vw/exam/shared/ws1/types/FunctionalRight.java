/*
 * The single constant is the right named for opening a relation diagram.
 */
package de.vw.exam.shared.ws1.types;

/** Rights a user may hold. */
public enum FunctionalRight {
	OPEN_RELATION_DIAGRAM;
}

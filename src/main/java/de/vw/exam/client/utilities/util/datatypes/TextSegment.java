/*
 * Immutable value set once by the constructor; offset, text and typed id are stored as given, with
 * no checks.
 */
package de.vw.exam.client.utilities.util.datatypes;

/**
 * A piece of a display text as a label shows it: the text, where it starts in the label's text and, when
 * the piece names a model element, that element's typed id (null for plain text).
 */
public class TextSegment {
	private final int offset;
	private final String text;
	private final String typedId;

	public TextSegment(int offset, String text, String typedId) {
		this.offset = offset;
		this.text = text;
		this.typedId = typedId;
	}
}

/*
 * Gives a diagram note item its text, which is read and written as a plain string.
 */
package de.vw.exam.shared.ws1.anyeditor;

/** A note on a diagram. */
public interface AbstractCommentTO extends IDiagramItemTO {
	String getText();

	void setText(String value);
}

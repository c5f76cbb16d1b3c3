/*
 * Handles the segmented text call by showing the plain text through draw2d's Label and leaving the
 * segments aside.
 */
package de.vw.exam.client.common.diagram.figures.id;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.Collection;

import org.eclipse.draw2d.Label;

/** A draw2d label showing a text given with its segments; the diagrams use only the text. */
public class TypedIdLabel extends Label implements ITypedIdLabel {

	public TypedIdLabel() {
	}

	@Override
	public void setText(String text, Collection<TextSegment> segments) {
		setText(text);
	}
}

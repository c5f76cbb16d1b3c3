package de.vw.exam.client.common.diagram.figures.id;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.draw2d.Label;

/** A draw2d label that keeps the segments of its text. */
public class TypedIdLabel extends Label implements ITypedIdLabel {

	private Collection<TextSegment> segments = Collections.emptyList();

	public TypedIdLabel() {
	}

	@Override
	public void setText(String text, Collection<TextSegment> segments) {
		this.segments = segments;
		setText(text);
	}

	/** @return the segments of the current text */
	public Collection<TextSegment> getSegments() {
		return segments;
	}
}

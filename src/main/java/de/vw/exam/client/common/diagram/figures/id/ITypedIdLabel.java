/*
 * Declares the one operation that diagram figures need from a label: setting its text together
 * with the segments it is made of.
 */
package de.vw.exam.client.common.diagram.figures.id;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.Collection;

import org.eclipse.draw2d.IFigure;

/** A label whose text is made of segments, each possibly naming a model element by typed id. */
public interface ITypedIdLabel extends IFigure {

	void setText(String text, Collection<TextSegment> segments);
}

/*
 * Lets edit parts and the in-place editor reach a node figure's name label, editor area and figure
 * id without knowing its concrete class.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.figures.id.ITypedIdLabel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/** The figure of a diagram node that shows a named entity. */
public interface EntityFigure extends IFigure {

	/** @return the label showing the entity's name, null before it is built */
	ITypedIdLabel getLabel();

	/** @return where the in-place editor goes, in this figure's coordinates */
	Rectangle getCellEditorRectangle();

	String getFigureId();

	void setFigureId(String id);
}

package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;

import org.eclipse.draw2d.PolylineConnection;

/** The figure of a diagram edge; subclasses set line style, decorations and labels. */
public abstract class GlobalConnectionFigure extends PolylineConnection implements PresentationFigure {

	/** @param editPart the edit part this figure draws; subclasses read its model */
	protected GlobalConnectionFigure(AbstractEdgeEditPart editPart) {
	}
}

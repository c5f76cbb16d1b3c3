package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;

import org.eclipse.draw2d.PolylineConnection;

/** The figure of a diagram edge; subclasses set line style, decorations and labels. */
public abstract class GlobalConnectionFigure extends PolylineConnection implements PresentationFigure {

	private final AbstractEdgeEditPart editPart;

	protected GlobalConnectionFigure(AbstractEdgeEditPart editPart) {
		this.editPart = editPart;
	}

	/** @return the edit part this figure draws */
	public AbstractEdgeEditPart getEditPart() {
		return editPart;
	}
}

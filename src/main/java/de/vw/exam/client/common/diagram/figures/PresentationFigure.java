package de.vw.exam.client.common.diagram.figures;

import org.eclipse.emf.ecore.EObject;

/**
 * A figure that draws itself from its model. The edit part hands it the model whenever the model or
 * a display option changes.
 */
public interface PresentationFigure {

	/** Rebuilds the figure's content (labels, compartments) from the model. */
	void updatePresentation(EObject model);
}

/*
 * Turns model objects into GEF edit parts for a diagram viewer. Each request goes to the
 * subclass's createEditPartFor first. Only when that returns null does the factory fall back to
 * its own parts: a note part for a comment object, or a note anchor part for an edge object.
 * Whatever part results gets its model set before it is returned.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * Builds the edit parts of a diagram: the diagram's own parts from {@link #createEditPartFor}, the
 * notes and their anchors (which the diagram leaves to this factory) here; then sets the model.
 */
public abstract class BaseEditPartFactory implements EditPartFactory {

	private final AbstractDiagramEditor<?> diagramEditor;

	protected BaseEditPartFactory(AbstractDiagramEditor<?> diagramEditor) {
		this.diagramEditor = diagramEditor;
	}

	protected AbstractDiagramEditor<?> getDiagramEditor() {
		return diagramEditor;
	}

	/** @return the policy the notes get for creating and reconnecting links */
	protected abstract NodeEditPolicy createNodeEditPolicy();

	/** @return the diagram's part for the model, null for notes, anchors and unknown models */
	protected abstract EditPart createEditPartFor(EditPart context, Object model);

	@Override
	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part = createEditPartFor(context, model);
		if (part == null) {
			if (model instanceof AbstractCommentTO) {
				// Each note part gets a policy of its own, because createNodeEditPolicy is called
				// once per created note.
				part = new NoteEditPart(diagramEditor, createNodeEditPolicy());
			} else if (model instanceof RDEdgeTO) {
				part = new NoteAnchorEditPart(diagramEditor);
			}
		}
		// For a model that neither the subclass nor the fallbacks know, null is returned and no
		// model is set.
		if (part != null) {
			part.setModel(model);
		}
		return part;
	}
}

/*
 * Provides the top content part of a diagram: a freeform layer that places nodes by their own
 * bounds, with a 5 pixel margin border. Subclasses decide which symbol types may be resized.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;

/**
 * The diagram's content part: a freeform layer whose XY layout places the nodes by their bounds.
 * Subclasses install the LAYOUT_ROLE policy that creates, moves and resizes nodes.
 */
public abstract class RootEditPart extends AbstractBaseEditPart {

	protected RootEditPart(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	/** @return whether symbols of the type may be resized on this diagram */
	public abstract boolean isResizableSymbolType(Object symbolTypeIdentifier);

	@Override
	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		// FreeformLayout places each child at the rectangle given as its constraint, and a
		// freeform layer can also hold children at negative coordinates.
		layer.setLayoutManager(new FreeformLayout());
		layer.setBorder(new MarginBorder(5));
		return layer;
	}
}

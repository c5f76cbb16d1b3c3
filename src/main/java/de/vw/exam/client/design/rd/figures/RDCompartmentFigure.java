/*
 * A compartment figure stacks its children vertically, left aligned at their natural width, with 2
 * pixels between them. Its border draws a line along the top edge and reserves 2 pixels on each
 * side, which separates the compartment from the part above it.
 */
package de.vw.exam.client.design.rd.figures;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A compartment of a class figure (attributes or operations): its children top to bottom, left
 * aligned, under a line that separates it from the part above.
 */
public class RDCompartmentFigure extends Figure {

	public RDCompartmentFigure() {
		ToolbarLayout layout = new ToolbarLayout();
		layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
		// With no stretching, each child keeps its preferred width instead of filling the
		// compartment.
		layout.setStretchMinorAxis(false);
		layout.setSpacing(2);
		setLayoutManager(layout);
		setBorder(new LineAboveBorder());
	}

	/** Draws a line along the top edge. */
	private static class LineAboveBorder extends AbstractBorder {
		/**
		 * The 2-pixel insets keep the children clear of the top line and of the compartment's
		 * edges.
		 */
		private static final Insets INSETS = new Insets(2, 2, 2, 2);

		@Override
		public Insets getInsets(IFigure figure) {
			return INSETS;
		}

		@Override
		public void paint(IFigure figure, Graphics graphics, Insets insets) {
			Rectangle r = getPaintRectangle(figure, insets);
			// The line ends at right() - 1, so it stays within the last column of pixels of the
			// paint rectangle.
			graphics.drawLine(r.x, r.y, r.right() - 1, r.y);
		}
	}
}

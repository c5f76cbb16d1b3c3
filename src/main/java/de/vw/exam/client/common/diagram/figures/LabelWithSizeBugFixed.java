/*
 * A typed id label that adds a fixed amount to its preferred width whenever it has text, so
 * layouts give it room for the whole string.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Image;

/**
 * A label whose preferred size is wide enough for its text. draw2d measures the text a few pixels
 * short for some fonts, and the label then cuts its text to "...".
 */
public class LabelWithSizeBugFixed extends TypedIdLabel {

	/** Extra width beyond draw2d's measure. */
	private static final int WIDTH_FIX = 4;

	public LabelWithSizeBugFixed(Image icon) {
		setIcon(icon);
	}

	/** @param opaque whether the label fills its background */
	public LabelWithSizeBugFixed(boolean opaque) {
		setOpaque(opaque);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Working on a copy keeps the added width out of any size the superclass holds on to; for
		// example, 57 wide becomes 61, while an empty label stays as measured.
		Dimension size = super.getPreferredSize(wHint, hHint).getCopy();
		if (getText().length() > 0) {
			size.width += WIDTH_FIX;
		}
		return size;
	}
}

/*
 * Paints a note as an opaque label with a gray line border and a 4 pixel inner margin, taking its
 * background from the shared colour registry.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.editor.DiagramEditorColorRegistry;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.RGB;

/** A note: its text, left aligned, on a pale yellow box with a thin outline. */
public class NoteFigure extends Label {

	public NoteFigure() {
		setOpaque(true);
		// Taking the colour from the registry lets all notes share one Color that no figure
		// disposes of itself.
		setBackgroundColor(DiagramEditorColorRegistry.getColor(new RGB(255, 255, 206)));
		setForegroundColor(ColorConstants.black);
		setLabelAlignment(PositionConstants.LEFT);
		setBorder(new CompoundBorder(new LineBorder(ColorConstants.gray), new MarginBorder(4)));
	}

	/** Shows the text; null shows an empty note. */
	@Override
	public void setText(String text) {
		super.setText(text == null ? "" : text);
	}
}

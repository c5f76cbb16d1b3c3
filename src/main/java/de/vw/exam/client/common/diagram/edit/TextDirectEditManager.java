/*
 * Places and styles an SWT text field for editing a diagram node in place. The locator takes the
 * entity figure's cell editor rectangle when there is one, and otherwise a copy of the figure's
 * bounds. It converts that rectangle to absolute viewer coordinates and widens the field to fit
 * the text. initCellEditor then copies the figure's font to the field.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.figures.EntityFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a text of a node in place with a text cell editor laid over the figure (over an entity
 * figure's cell editor rectangle). Subclasses put the current text into the cell editor before
 * calling {@link #initCellEditor()}.
 */
public class TextDirectEditManager extends DirectEditManager {

	protected TextDirectEditManager(final GraphicalEditPart editPart) {
		super(editPart, TextCellEditor.class, new CellEditorLocator() {
			@Override
			public void relocate(CellEditor celleditor) {
				IFigure figure = editPart.getFigure();
				Rectangle r = figure instanceof EntityFigure && ((EntityFigure) figure).getCellEditorRectangle() != null
						? ((EntityFigure) figure).getCellEditorRectangle() : figure.getBounds().getCopy();
				figure.translateToAbsolute(r);
				Text text = (Text) celleditor.getControl();
				// Example: a rectangle 60 wide and a text that needs 85 give a field 85 wide; the
				// height stays the rectangle's.
				int minWidth = text.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
				text.setBounds(r.x, r.y, Math.max(r.width, minWidth), r.height);
			}
		});
	}

	/** Gives the text field the figure's font. */
	@Override
	protected void initCellEditor() {
		getCellEditor().getControl().setFont(getEditPart().getFigure().getFont());
	}
}

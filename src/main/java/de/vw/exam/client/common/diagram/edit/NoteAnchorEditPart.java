/*
 * Draws a note's anchor as a plain dotted polyline, and gives the base edge part no node edit
 * policy.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;

/** The anchor of a note to a node: a dotted line without decoration. */
public class NoteAnchorEditPart extends AbstractEdgeEditPart {

	public NoteAnchorEditPart(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	@Override
	protected IFigure createFigure() {
		// A bare PolylineConnection has no arrow decorations, so the dot style is the only setting
		// needed.
		PolylineConnection line = new PolylineConnection();
		line.setLineStyle(Graphics.LINE_DOT);
		return line;
	}

	/** Links never end at an anchor. */
	@Override
	protected NodeEditPolicy getNodeEditPolicy() {
		return null;
	}
}

package de.vw.exam.client.design.rd.figures;

import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;
import de.vw.exam.client.common.diagram.figures.GlobalConnectionFigure;
import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.design.rd.edit.RDEdgeEditPart;
import de.vw.exam.client.utilities.util.color.ColorHelper;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.emf.ecore.EObject;

/**
 * Connection figure for the edges of rd diagrams.
 * 
 * <br>
 */
public class RdConnectionFigure extends GlobalConnectionFigure {

	private final Label stereotypes;
	private final RDEdgeTO link;

	/**
	 * {@inheritDoc}
	 */
	public RdConnectionFigure(final AbstractEdgeEditPart editPart) {
		super(editPart);
		// The edit part's model must be an RDEdgeTO, or this cast throws.
		link = (RDEdgeTO) editPart.getCastedModel();
		final RelationshipKind kind = link.getKind();
		// Inheritance edges get no label, and stereotypes stays null for them.
		if (kind != RelationshipKind.INHERITANCE) {
			stereotypes = new Label();
			stereotypes.setOpaque(true);
			// Centred on the middle of the connection. Opaque so the line does not show through
			// the text.
			this.add(stereotypes, new ConnectionLocator(this, ConnectionLocator.MIDDLE));
			// The relationship kind's label is wrapped in guillemets, as in «kind».
			stereotypes.setText("\u00ab" + EnumPresentation.getLabel(kind) + "\u00bb");

		} else {
			stereotypes = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see de.vw.exam.client.common.diagram.figures.PresentationFigure
	 *      #updatePresentation(org.eclipse.emf.ecore.EObject)
	 */
	public void updatePresentation(final EObject model) {

	}

	/**
	 * creates and returns a default connectionfigure.
	 * 
	 * @param editPart
	 * @return a default connectionfigure.
	 */
	public static RdConnectionFigure makeAssignmentConnectionFigure(final RDEdgeEditPart editPart) {
		final RdConnectionFigure figure = new RdConnectionFigure(editPart);
		figure.setLineStyle(Graphics.LINE_SOLID);
		return figure;
	}

	/**
	 * creates and returns a default connectionfigure.
	 * 
	 * @param editPart
	 * @return a default connectionfigure.
	 */
	public static RdConnectionFigure makeImplementConnectionFigure(final RDEdgeEditPart editPart) {
		final RdConnectionFigure figure = new RdConnectionFigure(editPart);
		figure.setLineStyle(Graphics.LINE_DASH);
		final PolygonDecoration decoration = new PolygonDecoration();
		// Scale 10 by 7 sets the arrowhead's length and width. The white fill makes the triangle
		// hollow-looking.
		decoration.setScale(10d, 7);
		decoration.setBackgroundColor(ColorHelper.get("white"));
		figure.setTargetDecoration(decoration);
		return figure;
	}

	/**
	 * creates and returns a default connectionfigure.
	 * 
	 * @param editPart
	 * @return a default connectionfigure.
	 */
	public static RdConnectionFigure makeParameterizeConnectionFigure(final RDEdgeEditPart editPart) {
		final RdConnectionFigure figure = new RdConnectionFigure(editPart);
		figure.setLineStyle(Graphics.LINE_DASH);
		// PolylineDecoration draws an open arrowhead, so only the dash and the line width of 1
		// distinguish it from the call edge below.
		final PolylineDecoration decoration = new PolylineDecoration();
		decoration.setScale(10d, 7);
		decoration.setLineWidth(1);
		decoration.setBackgroundColor(ColorHelper.get("white"));
		figure.setTargetDecoration(decoration);
		return figure;
	}

	/**
	 * creates and returns a default connectionfigure.
	 * 
	 * @param editPart
	 * @return a default connectionfigure.
	 */
	public static RdConnectionFigure makeCallConnectionFigure(final RDEdgeEditPart editPart) {
		final RdConnectionFigure figure = new RdConnectionFigure(editPart);
		figure.setLineStyle(Graphics.LINE_DASH);
		final PolylineDecoration decoration = new PolylineDecoration();
		decoration.setScale(10d, 7);
		figure.setTargetDecoration(decoration);
		return figure;
	}

	/**
	 * creates and returns a default connectionfigure.
	 * 
	 * @param editPart
	 * @return a default connectionfigure.
	 */
	public static RdConnectionFigure makeAssociationConnectionFigure(final RDEdgeEditPart editPart) {
		final RdConnectionFigure figure = new RdConnectionFigure(editPart);
		figure.setLineStyle(Graphics.LINE_SOLID);

		return figure;
	}

	/**
	 * creates and returns a default connectionfigure.
	 * 
	 * @param editPart
	 * @return a default connectionfigure.
	 */
	public static RdConnectionFigure makeInheritanceConnectionFigure(final RDEdgeEditPart editPart) {
		// No line style is set here, so the edge keeps the superclass's default.
		final RdConnectionFigure figure = new RdConnectionFigure(editPart);
		final PolygonDecoration decoration = new PolygonDecoration();
		decoration.setScale(10d, 7);
		decoration.setBackgroundColor(ColorHelper.get("white"));
		figure.setTargetDecoration(decoration);
		return figure;
	}

}

/*
 * Populates outgoing IMPLEMENTATION relationships from an implementation class node. Only the
 * outgoing position hooks are overridden, consistent with the fixed OUTGOING direction. The first
 * new symbol is placed two backward horizontal shifts away, and each later one a backward vertical
 * shift further.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDImplementationClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Populate Command for Interface to Implementing Class
 * 
 * 
 */
public class PopulateImplementedCommand extends PopulateCommand {

	/**
	 * PopulateImplementedCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateImplementedCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol) {
		super(diagram, symbol, Direction.OUTGOING,
				RelationshipKind.IMPLEMENTATION);
	}

	@Override
	protected boolean canPopulate() {
		// The node class alone decides acceptance, so nodes of any other type, or a null symbol,
		// return false.
		return symbol instanceof RDImplementationClassNodeTO;
	}

	@Override
	protected void fillOutGoingFirstPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftBackHorizontalBounds(rectangle);
		// Calling the shift twice doubles the distance from the starting rectangle.
		PopulateTools.shiftBackHorizontalBounds(rectangle);
	}

	@Override
	protected void fillOutGoingNextPopulateSymbolPosition(Rectangle lastPosition) {
		PopulateTools.shiftBackVerticalBounds(lastPosition);
	}
}

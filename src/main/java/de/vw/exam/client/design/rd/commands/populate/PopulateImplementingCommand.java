package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDInterfaceNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Populate Command for Implementing Class to Interface
 * 
 * 
 */
public class PopulateImplementingCommand extends PopulateCommand {

	/**
	 * PopulateImplementingCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateImplementingCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol) {
		// These are incoming IMPLEMENTATION links to an interface node. PopulateImplementedCommand
		// covers the implementation class side.
		super(diagram, symbol, Direction.INCOMING,
				RelationshipKind.IMPLEMENTATION);
	}

	@Override
	protected boolean canPopulate() {
		return symbol instanceof RDInterfaceNodeTO;
	}

	@Override
	protected void fillInComingFirstPopulateSymbolPosition(Rectangle rectangle) {
		// Two shifts put the first symbol two horizontal steps away, and later ones stack with
		// shiftBackVerticalBounds.
		PopulateTools.shiftHorizontalBounds(rectangle);
		PopulateTools.shiftHorizontalBounds(rectangle);
	}

	@Override
	protected void fillInComingNextPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftBackVerticalBounds(rectangle);
	}
}

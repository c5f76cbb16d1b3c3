/*
 * Populates system-configuration assignment relationships between system configuration nodes and
 * implementation class nodes. The constructor picks the direction from the selected node's type
 * and keeps it for the command's life. The position hooks apply PopulateTools shifts to the given
 * rectangle: horizontal for the first new symbol, backward for incoming and forward for outgoing,
 * then vertical for each later symbol.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDImplementationClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDSystemConfigurationNodeTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Populate Command for SystemConfiguration to ImplementationClass
 * 
 * 
 */
public class PopulateAssociationCommand extends PopulateCommand {

	/**
	 * PopulateAssociationCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateAssociationCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol) {
		// Static helper, since code passed to super cannot call instance methods.
		super(diagram, symbol, getDirection(symbol),
				RelationshipKind.SYS_CONFIG_ASSIGNMENT);
	}

	@Override
	protected boolean canPopulate() {
		// Accepts both ends of the relationship; every other node type, or a null symbol, yields
		// false.
		if (symbol instanceof RDSystemConfigurationNodeTO) {
			return true;
		}
		else if (symbol instanceof RDImplementationClassNodeTO) {
			return true;
		}
		return false;
	}

	/**
	 * An implementation-class node gives INCOMING, for example. A system-configuration node, any
	 * other node, or null falls through to OUTGOING.
	 */
	private static Direction getDirection(RDRefNodeTO symbol) {
		if (symbol instanceof RDImplementationClassNodeTO) {
			return Direction.INCOMING;
		}
		else {
			return Direction.OUTGOING;
		}
	}

	@Override
	protected void fillInComingFirstPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftBackHorizontalBounds(rectangle);
	}

	@Override
	protected void fillInComingNextPopulateSymbolPosition(Rectangle rectangle) {
		// Incoming and outgoing follow-up positions both use the same vertical shift; only the
		// first position differs by side.
		PopulateTools.shiftVerticalBounds(rectangle);
	}

	@Override
	protected void fillOutGoingFirstPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftHorizontalBounds(rectangle);
	}

	@Override
	protected void fillOutGoingNextPopulateSymbolPosition(Rectangle lastPosition) {
		PopulateTools.shiftVerticalBounds(lastPosition);
	}
}

/*
 * Populates PARAMETERIZATION relationships for legacy admin case, legacy test case, parameter set,
 * test sequence and test activity nodes. The direction comes from the referenced object and is
 * fixed at construction. The layout reverses the usual pattern: the first new symbol moves
 * vertically and later ones move horizontally.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDLegacyAdminCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDLegacyTestCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterSetNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDTestActivityNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSequenceNodeTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Populate Command for ParameterSet to ComposableTestFlow
 * 
 * 
 */
public class PopulateParameterizeCommand extends PopulateCommand {

	/**
	 * PopulateParameterizeCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateParameterizeCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol) {
		// getDirection is static because it runs before super completes. It calls symbol.getRef(),
		// so a null symbol throws during construction.
		super(diagram, symbol, getDirection(symbol),
				RelationshipKind.PARAMETERIZATION);
	}

	@Override
	protected boolean canPopulate() {
		// Five node types are accepted; any other, or null, returns false.
		if (symbol instanceof RDLegacyAdminCaseNodeTO) {
			return true;
		}
		else if (symbol instanceof RDLegacyTestCaseNodeTO) {
			return true;
		}
		else if (symbol instanceof RDParameterSetNodeTO) {
			return true;
		}
		else if (symbol instanceof RDTestSequenceNodeTO) {
			return true;
		}
		else if (symbol instanceof RDTestActivityNodeTO) {
			return true;
		}
		return false;
	}

	private static Direction getDirection(RDRefNodeTO symbol) {
		// Unlike canPopulate, this checks the referenced object rather than the node class. A node
		// whose ref is a ComposableTestFlowTO gives INCOMING; any other ref, including null, gives
		// OUTGOING.
		if (symbol.getRef() instanceof ComposableTestFlowTO) {
			return Direction.INCOMING;
		}
		else {
			return Direction.OUTGOING;
		}
	}

	@Override
	protected void fillInComingFirstPopulateSymbolPosition(Rectangle rectangle) {
		// Incoming symbols shift forward vertically and outgoing symbols shift backward
		// vertically, so the two directions sit on opposite sides.
		PopulateTools.shiftVerticalBounds(rectangle);
	}

	@Override
	protected void fillInComingNextPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftHorizontalBounds(rectangle);
	}

	@Override
	protected void fillOutGoingFirstPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftBackVerticalBounds(rectangle);
	}

	@Override
	protected void fillOutGoingNextPopulateSymbolPosition(Rectangle lastPosition) {
		// Each later symbol gets a horizontal shift in both directions.
		PopulateTools.shiftHorizontalBounds(lastPosition);
	}
}

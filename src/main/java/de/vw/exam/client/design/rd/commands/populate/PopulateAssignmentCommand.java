/*
 * Populates classification-assignment relationships between classification dimension nodes and
 * classification value nodes. The direction is fixed once, at construction, from the selected
 * node's type. The four position hooks place new symbols by adjusting the given rectangle through
 * PopulateTools: a horizontal shift for the first symbol and a vertical shift for each one after
 * it.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDClassificationDimensionNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassificationValueNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Populate Command for ClassificationDimension to ClassificationValue
 * 
 * 
 */
public class PopulateAssignmentCommand extends PopulateCommand {

	/**
	 * PopulateAssignmentCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateAssignmentCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol) {
		// getDirection has to be static because it is evaluated as an argument to super, before
		// the instance exists.
		super(diagram, symbol, getDirection(symbol),
				RelationshipKind.CLASSIFICATION_ASSIGNMENT);
	}

	@Override
	protected boolean canPopulate() {
		// Either end of the assignment can be populated, so both node types are accepted; any
		// other node type returns false.
		if (symbol instanceof RDClassificationValueNodeTO) {
			return true;
		}
		else if (symbol instanceof RDClassificationDimensionNodeTO) {
			return true;
		}
		return false;
	}

	/**
	 * A dimension node gives INCOMING. A value node, any other node, and a null symbol (instanceof
	 * is false for null) all give OUTGOING.
	 */
	private static Direction getDirection(RDRefNodeTO symbol) {
		if (symbol instanceof RDClassificationDimensionNodeTO) {
			return Direction.INCOMING;
		}
		else {
			return Direction.OUTGOING;
		}
	}

	@Override
	protected void fillInComingFirstPopulateSymbolPosition(Rectangle rectangle) {
		// The incoming first symbol shifts backward horizontally while the outgoing first symbol
		// shifts forward, so the two directions land on opposite sides.
		PopulateTools.shiftBackHorizontalBounds(rectangle);
	}

	@Override
	protected void fillInComingNextPopulateSymbolPosition(Rectangle rectangle) {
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

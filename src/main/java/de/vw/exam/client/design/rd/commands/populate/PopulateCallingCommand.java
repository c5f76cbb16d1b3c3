/*
 * Populates outgoing CALL relationships for a node whose referenced object is a TestFlowTO. It
 * mirrors the called-by command: two backward horizontal shifts for the first symbol, then a
 * backward vertical shift for each later one. Only the outgoing hooks are overridden, matching the
 * fixed OUTGOING direction.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.base.TestFlowTO;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Populate Command for OutgoingTestFlow to TestFlow
 * 
 * 
 */
public class PopulateCallingCommand extends PopulateCommand {

	/**
	 * PopulateCallingCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateCallingCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol) {
		super(diagram, symbol, Direction.OUTGOING, RelationshipKind.CALL);
	}

	@Override
	protected boolean canPopulate() {
		// Same referenced-object test as the called-by command, so for any one symbol both
		// commands accept it or both reject it.
		return symbol.getRef() instanceof TestFlowTO;
	}

	@Override
	protected void fillOutGoingFirstPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftBackHorizontalBounds(rectangle);
		// The second call doubles the backward offset, placing these symbols on the opposite side
		// from called-by results.
		PopulateTools.shiftBackHorizontalBounds(rectangle);
	}

	@Override
	protected void fillOutGoingNextPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftBackVerticalBounds(rectangle);
	}
}

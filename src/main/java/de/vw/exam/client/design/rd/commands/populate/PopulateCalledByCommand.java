/*
 * Populates incoming CALL relationships for a node whose referenced object is a TestFlowTO. The
 * first new symbol is placed by two horizontal shifts and each later one by a backward vertical
 * shift. Only the incoming hooks are overridden, which matches the fixed INCOMING direction.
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
 * Populate Command for TestFlow to IncomingTestFlow
 * 
 * 
 */
public class PopulateCalledByCommand extends PopulateCommand {

	/**
	 * PopulateCalledByCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateCalledByCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol) {
		super(diagram, symbol, Direction.INCOMING, RelationshipKind.CALL);
	}

	@Override
	protected boolean canPopulate() {
		// Tests the referenced object, not the node class. A null ref yields false, while a null
		// symbol would throw here.
		return symbol.getRef() instanceof TestFlowTO;
	}

	@Override
	protected void fillInComingFirstPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftHorizontalBounds(rectangle);
		// The repeated call doubles the horizontal offset of the first position.
		PopulateTools.shiftHorizontalBounds(rectangle);
	}

	@Override
	protected void fillInComingNextPopulateSymbolPosition(Rectangle rectangle) {
		PopulateTools.shiftBackVerticalBounds(rectangle);
	}
}

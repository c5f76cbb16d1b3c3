/*
 * Configures PopulateCommand for outgoing inheritance from the given symbol, which the class
 * comment calls its super-symbols. Both the check and the placement go through PopulateTools. The
 * first new symbol's rectangle goes through shiftBackVerticalBounds, and each later one goes
 * through shiftHorizontalBounds, starting from the previous position.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Implementation of {@link PopulateCommand} to populate the symbols a symbol
 * inherits from (outgoing inheritance).
 */
public class PopulateSuperCommand extends PopulateCommand {

    public PopulateSuperCommand(RDRelationDiagramCTO diagram, RDRefNodeTO symbol) {
        super(diagram, symbol, Direction.OUTGOING, RelationshipKind.INHERITANCE);
    }

    @Override
    protected boolean canPopulate() {
        return PopulateTools.canPopulateSubOrSuper(symbol);
    }

    @Override
    protected void fillOutGoingFirstPopulateSymbolPosition(Rectangle rectangle) {
        // This first-symbol shift is the one point where this command differs from the sub
        // command, which uses shiftVerticalBounds here. Later symbols get the same horizontal
        // shift in both commands.
        PopulateTools.shiftBackVerticalBounds(rectangle);
    }

    @Override
    protected void fillOutGoingNextPopulateSymbolPosition(Rectangle lastPosition) {
        PopulateTools.shiftHorizontalBounds(lastPosition);
    }
}

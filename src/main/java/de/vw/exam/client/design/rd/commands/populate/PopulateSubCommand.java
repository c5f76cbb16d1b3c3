/*
 * Configures the shared populate logic in PopulateCommand for incoming inheritance from the given
 * symbol, which the class comment calls its sub-symbols. Whether population is allowed, and where
 * symbols are placed, is handed to PopulateTools. The rectangle for the first new symbol goes
 * through shiftVerticalBounds, and each further one goes through shiftHorizontalBounds, starting
 * from the last position.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.util.PopulateTools;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Implementation of {@link PopulateCommand} to populate the symbols inheriting
 * from a symbol (incoming inheritance).
 */
public class PopulateSubCommand extends PopulateCommand {

    public PopulateSubCommand(RDRelationDiagramCTO diagram, RDRefNodeTO symbol) {
        super(diagram, symbol, Direction.INCOMING, RelationshipKind.INHERITANCE);
    }

    @Override
    protected boolean canPopulate() {
        // The sub and super commands use the same PopulateTools check, so both are enabled or
        // disabled together for a symbol.
        return PopulateTools.canPopulateSubOrSuper(symbol);
    }

    @Override
    protected void fillInComingFirstPopulateSymbolPosition(Rectangle rectangle) {
        PopulateTools.shiftVerticalBounds(rectangle);
    }

    @Override
    protected void fillInComingNextPopulateSymbolPosition(Rectangle lastPosition) {
        PopulateTools.shiftHorizontalBounds(lastPosition);
    }
}

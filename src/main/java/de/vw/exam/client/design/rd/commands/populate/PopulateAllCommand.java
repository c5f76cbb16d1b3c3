/*
 * Populates every relationship kind the nine specialised populate commands handle, all for one
 * selected symbol. The constructor builds each child for the same diagram and symbol. canPopulate
 * asks the children in insertion order and stops at the first yes. fillPopulate then hands the
 * shared PopulatedData, direction and relations object to each child that reports it can execute,
 * so every child adds its own results to the same output.
 */
package de.vw.exam.client.design.rd.commands.populate;

import de.vw.exam.client.design.rd.actions.PopulatedData;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsCTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Populate all Command Simplifies the Populate process
 * 
 * 
 */
public class PopulateAllCommand extends PopulateCommand {

	/**
	 * Insertion order here is also the order in which the children write into the shared
	 * PopulatedData.
	 */
	private List<PopulateCommand> commands = new ArrayList<PopulateCommand>();

	/**
	 * PopulateAllCommand Constructor
	 * 
	 * @param diagram
	 *            RDRelationDiagramCTO where it has to populate
	 * @param symbol
	 *            RDRefNodeTO selected in order to populate
	 */
	public PopulateAllCommand(RDRelationDiagramCTO diagram, RDRefNodeTO symbol) {
		// BOTH with a null relationship kind, because each child sets its own kind and direction
		// in its own constructor.
		super(diagram, symbol, Direction.BOTH, null);
		commands.add(new PopulateAssignmentCommand(diagram, symbol));
		commands.add(new PopulateAssociationCommand(diagram, symbol));
		commands.add(new PopulateImplementedCommand(diagram, symbol));
		commands.add(new PopulateImplementingCommand(diagram, symbol));
		commands.add(new PopulateParameterizeCommand(diagram, symbol));
		commands.add(new PopulateSubCommand(diagram, symbol));
		commands.add(new PopulateSuperCommand(diagram, symbol));
		commands.add(new PopulateCalledByCommand(diagram, symbol));
		commands.add(new PopulateCallingCommand(diagram, symbol));
	}

	@Override
	protected boolean canPopulate() {
		for (PopulateCommand cmd : commands) {
			// Returns true at the first child that accepts the symbol; false only when none of the
			// nine type checks match.
			if (cmd.canPopulate()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void fillPopulate(PopulatedData ret, Direction dir,
			RDRelationsCTO cto) {
		for (PopulateCommand cmd : commands) {
			// A child that cannot execute is skipped rather than stopping the loop, and dir and
			// cto are forwarded unchanged.
			if (cmd.canExecute()) {
				cmd.fillPopulate(ret, dir, cto);
			}
		}
	}
}

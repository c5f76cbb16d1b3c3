/*
 * Specialises PropertyViewSymbolEditCommand for RDOvalRefNodeTO symbols without overriding any
 * hook, so it only has the behaviour inherited from that command.
 */
package de.vw.exam.client.design.rd.properties.commands;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;

import org.eclipse.gef.EditPart;

public class PropertyViewRdUseCaseEditCommand extends PropertyViewSymbolEditCommand<RDOvalRefNodeTO> {

	public PropertyViewRdUseCaseEditCommand(EditPart target, RDOvalRefNodeTO symbol) {
		super(target, symbol);
	}
}

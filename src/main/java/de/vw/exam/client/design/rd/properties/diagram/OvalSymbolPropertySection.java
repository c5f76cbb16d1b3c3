/*
 * Narrows the inherited symbol to the oval node type and gives it a use-case edit command, so
 * edits made in this section go through that command.
 */
package de.vw.exam.client.design.rd.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.client.design.rd.properties.commands.PropertyViewRdUseCaseEditCommand;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

/**
 * A properties view for symbols.
 */
public class OvalSymbolPropertySection extends AbstractElementSymbolPropertySection {

    @Override
    public RDOvalRefNodeTO getSymbol() {
	// The cast throws ClassCastException if eObject is not an oval node.
	return (RDOvalRefNodeTO) eObject;
    }


    @Override
    protected PropertyViewSymbolEditCommand<? extends RDRefNodeTO> getCommand() {
	return new PropertyViewRdUseCaseEditCommand(getEditPart(), getSymbol());
    }

}

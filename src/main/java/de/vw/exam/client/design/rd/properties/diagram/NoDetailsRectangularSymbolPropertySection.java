/*
 * Gives the inherited symbol property section a generic symbol edit command, built from the
 * current edit part and symbol, with no command specific to a node type.
 */
package de.vw.exam.client.design.rd.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

/**
 * A properties view for symbols.
 */
public class NoDetailsRectangularSymbolPropertySection extends AbstractElementSymbolPropertySection {

    @Override
    protected PropertyViewSymbolEditCommand<? extends RDRefNodeTO> getCommand() {
	return new PropertyViewSymbolEditCommand<RDRefNodeTO>(getEditPart(), getSymbol());
    }

}

/*
 * Reuses the class-oriented hooks of PropertyViewSymbolEditCommand for an RDTestSuiteNodeTO by
 * mapping them onto test-suite flags. The attributes hooks map to metadata, the operations hooks
 * to test groups and the signatures hooks to details.
 */
package de.vw.exam.client.design.rd.properties.commands;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;

import org.eclipse.gef.EditPart;

public class PropertyViewTestSuiteEditCommand extends PropertyViewSymbolEditCommand<RDTestSuiteNodeTO> {
	
	public PropertyViewTestSuiteEditCommand(EditPart target, RDTestSuiteNodeTO symbol) {
		super(target, symbol);
	}
	
	/**
	 * Each getter and its matching setter touch the same flag, so a value written through a "show
	 * attributes" hook reads back unchanged as metadata visibility.
	 */
	@Override
	protected BooleanOrNull getSymbolShowAttributes(){
		return symbol.getShowMetadata();
	}
	
	@Override
	protected BooleanOrNull getSymbolShowOperations(){
		return symbol.getShowTestGroups();
	}
	
	@Override
	protected BooleanOrNull getSymbolShowSignatures(){
		return symbol.getShowDetails();
	}
	
	@Override
	protected void setSymbolShowAttributes(BooleanOrNull val){
		symbol.setShowMetadata(val);
	}
	
	@Override
	protected void setSymbolShowOperationes(BooleanOrNull val){
		symbol.setShowTestGroups(val);		
	}
	
	@Override
	protected void setSymbolShowSignatures(BooleanOrNull val){
		symbol.setShowDetails(val);		
	}
}

/*
 * Binds the three generic show-attributes, show-operations and show-signatures hooks of
 * PropertyViewSymbolEditCommand to the flags of the same names on an RDClassNodeTO, so the shared
 * command reads and writes the class node directly.
 */
package de.vw.exam.client.design.rd.properties.commands;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;

import org.eclipse.gef.EditPart;

public class PropertyViewRdClassEditCommand  extends PropertyViewSymbolEditCommand<RDClassNodeTO>{
	
	public PropertyViewRdClassEditCommand(EditPart target, RDClassNodeTO symbol) {
		super(target, symbol);
	}
	
	@Override
	protected BooleanOrNull getSymbolShowAttributes(){
		return symbol.getShowAttributes();
	}
	
	@Override
	protected BooleanOrNull getSymbolShowOperations(){
		return symbol.getShowOperations();
	}
	
	@Override
	protected BooleanOrNull getSymbolShowSignatures(){
		return symbol.getShowSignatures();
	}
	
	@Override
	protected void setSymbolShowAttributes(BooleanOrNull val){
		symbol.setShowAttributes(val);
	}
	
	@Override
	protected void setSymbolShowOperationes(BooleanOrNull val){
		symbol.setShowOperations(val);		
	}
	
	@Override
	protected void setSymbolShowSignatures(BooleanOrNull val){
		symbol.setShowSignatures(val);		
	}
}

/*
 * Adds inheritance and parameterization rules for use-case-like nodes on top of the base rules for
 * untyped comment links. Inheritance may start at parameter set, synchronization configuration,
 * parameter table, test case or admin case nodes, but may end only at the first three of these.
 * Parameterization runs from a parameter set to an oval reference node of one of the test-flow
 * kinds. Any other relationship kind is refused.
 */
package de.vw.exam.client.design.rd.policies;

import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDAdminCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDLegacyAdminCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDLegacyTestCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterSetNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterTableNodeTO;
import de.vw.exam.shared.ws1.rd.RDSynchronizationConfigurationNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestActivityNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSequenceNodeTO;

public class UseCaseNodeEditPolicy extends RDNodeEditPolicy {
	
	@Override
	protected boolean canCreateBySource(RDAbstractNodeTO source, RelationshipKind linkType) {
		if(super.canCreateBySource(source, linkType)) { 
			return true;
		}
		if(isInheritance(linkType)) {
			// Test case and admin case nodes may start an inheritance but are not accepted as its
			// target below.
			if(isParaSetSymbol(source) || isSyncConfig(source) || isParamTable(source) || isTestCase(source) || isAdminCase(source)) {
				return true;
			}
			return false;
		}
		if(isParameterize(linkType)) {
			// Parameterization starts only at a parameter set node.
			return isParaSetSymbol(source);
		}
		return false;
	}
	
	@Override
	protected boolean canCreateByTarget(RDAbstractNodeTO target, RelationshipKind linkType) {
		if(super.canCreateByTarget(target, linkType)) {
			return true;
		}
		if(isInheritance(linkType)) {
			if(isParaSetSymbol(target) || isSyncConfig(target) || isParamTable(target)) {
				return true;
			}
			return false;
		}
		if(isParameterize(linkType)) {
			// Both tests must pass: the target must be an oval reference node and also one of the
			// four test-flow types.
			if((target instanceof RDOvalRefNodeTO) && isTestFlowSymbol(target)) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	private static boolean isSyncConfig(RDAbstractNodeTO symbol) {
		return symbol instanceof RDSynchronizationConfigurationNodeTO;
	}
	
	/**
	 * Takes IDiagramItemTO, so it accepts any diagram item and not only nodes.
	 */
	private static boolean isTestFlowSymbol(IDiagramItemTO symbol) {
		if(symbol instanceof RDTestActivityNodeTO 
			|| symbol instanceof RDLegacyTestCaseNodeTO 
			|| symbol instanceof RDTestSequenceNodeTO
			|| symbol instanceof RDLegacyAdminCaseNodeTO) {
			return true;
		}
		return false;
	}

	private static boolean isParaSetSymbol(IDiagramItemTO symbol) {
		return symbol instanceof RDParameterSetNodeTO;
	}
	
	private static boolean isParameterize(RelationshipKind linkType) {
		return RelationshipKind.PARAMETERIZATION.equals(linkType);
	}
	
	private static boolean isInheritance(RelationshipKind linkType) {
		return RelationshipKind.INHERITANCE.equals(linkType);
	}
	
	private static boolean isParamTable(RDAbstractNodeTO symbol) {
		return symbol instanceof RDParameterTableNodeTO;
	}
	
	private static boolean isTestCase(RDAbstractNodeTO symbol) {
		return symbol instanceof RDTestCaseNodeTO;
	}
	
	private static boolean isAdminCase(RDAbstractNodeTO symbol) {
		return symbol instanceof RDAdminCaseNodeTO;
	}
}

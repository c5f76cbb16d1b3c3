/*
 * Decides which connections may start or end at class-like nodes in a relation diagram by
 * overriding the source and target checks of RDNodeEditPolicy. Each check first accepts whatever
 * the base allows, which is untyped links involving comments, then applies per-kind rules for
 * classification assignments, implementations and inheritances. Any other relationship kind is
 * refused. Node kinds are told apart with instanceof tests against the transfer types.
 */
package de.vw.exam.client.design.rd.policies;

import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassificationDimensionNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassificationValueNodeTO;
import de.vw.exam.shared.ws1.rd.RDEnumNodeTO;
import de.vw.exam.shared.ws1.rd.RDEventNodeTO;
import de.vw.exam.shared.ws1.rd.RDImplementationClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDInterfaceNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterGroupNodeTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDSystemConfigurationNodeTO;

public class ClassNodeEditPolicy extends RDNodeEditPolicy {
	
	@Override
	protected boolean canCreateBySource(RDAbstractNodeTO source, RelationshipKind linkType) {
		if(super.canCreateBySource(source, linkType)) { 
			return true;
		}
		// An assignment may start only at a classification dimension or a classification value
		// node.
		if(isAssignment(linkType)) {
			if(isClassificationDimension(source) || isClassificationValue(source)) {
				return true;
			}
			return false;
		}
		if(isImplements(linkType)) {
			// An implementation link starts only at an implementation class node.
			return isImplClassSymbol(source);
		}
		// Enum, classification-dimension and parameter-group sources are refused, and every other
		// node is accepted; the tests run in order, so a node matching an earlier test returns
		// there.
		if(isInheritance(linkType)) {
			if(isEnum(source)) {
				return false;
			}
			if(isClassificationDimension(source)) {
				return false;
			}
			if(isEventClass(source)) {
				return true;
			}
			if(isSystemConfigurationSymbol(source)) {
				return true;
			}
			if(isParamGroup(source)) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean canCreateByTarget(RDAbstractNodeTO target, RelationshipKind linkType) {
		if(super.canCreateByTarget(target, linkType)) {
			return true;
		}
		if(isAssignment(linkType)) {
			if(isClassificationDimension(target) || isClassificationValue(target)) {
				return true;
			}
			return false;
		}
		if(isImplements(linkType)) {
			// An implementation link ends only at an interface node.
			return isInterfaceClassSymbol(target);
		}
		if(isInheritance(linkType)) {
			// Any rectangular reference node may be an inheritance target, so the restrictions on
			// inheritance apply to the source side only.
			if(target instanceof RDRectangularRefNodeTO) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	private static boolean isSystemConfigurationSymbol(RDAbstractNodeTO symbol) {
		return symbol instanceof RDSystemConfigurationNodeTO;
	}
	
	/**
	 * Takes the wider IDiagramItemTO type, unlike the other node helpers.
	 */
	private static boolean isInterfaceClassSymbol(IDiagramItemTO symbol) {
		return symbol instanceof RDInterfaceNodeTO;
	}
	private static boolean isInheritance(RelationshipKind linkType) {
		return RelationshipKind.INHERITANCE.equals(linkType);
	}
	private static boolean isImplements(RelationshipKind linkType) {
		return RelationshipKind.IMPLEMENTATION.equals(linkType);
	}

	private static boolean isImplClassSymbol(RDAbstractNodeTO symbol) {
		return symbol instanceof RDImplementationClassNodeTO;
	}

	private static boolean isEventClass(RDAbstractNodeTO symbol) {
		return symbol instanceof RDEventNodeTO;
	}
	
	private static boolean isEnum(RDAbstractNodeTO symbol) {
		return symbol instanceof RDEnumNodeTO;
	}

	private static boolean isParamGroup(RDAbstractNodeTO symbol) {
		return symbol instanceof RDParameterGroupNodeTO;
	}

	private static boolean isClassificationValue(RDAbstractNodeTO symbol) {
		return symbol instanceof RDClassificationValueNodeTO;
	}

	private static boolean isClassificationDimension(RDAbstractNodeTO symbol) {
		return symbol instanceof RDClassificationDimensionNodeTO;
	}
	private static boolean isAssignment(RelationshipKind linkType) {
		return RelationshipKind.CLASSIFICATION_ASSIGNMENT.equals(linkType);
	}
	

}

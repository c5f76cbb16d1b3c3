/*
 * Maps an element's kind to the concrete node class that shows it on a relation diagram. It
 * creates that node through the shared model factory and links it to the element before handing it
 * back. Only the kinds listed in the switch are supported, and any other kind is rejected with an
 * exception. Supporting a new node type therefore means adding a case here as well as a factory
 * method.
 */
package de.vw.exam.shared.ws1.rd.devel;

import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

/** Which node type shows an element of a kind. */
public final class RDSupportedElements {

	/**
	 * One shared factory instance serves every case of the switch.
	 */
	private static final RelationDiagramMeta F = RelationDiagramMeta.FACTORY;

	/**
	 * The constructor is private because the class holds only a static helper.
	 */
	private RDSupportedElements() {
	}

	/** A new node of the type for the element's kind, referring to the element. */
	public static RDRefNodeTO createRefNodeTOFor(RDReferredMainElementTO element) {
		// Every case assigns the node and the default throws, so node is always set once the
		// switch ends.
		RDRefNodeTO node;
		switch (element.getType()) {
		case ENUM:
			node = F.createRDEnumNodeTO();
			break;
		case EVENT:
			node = F.createRDEventNodeTO();
			break;
		case IMPLEMENTATION_CLASS:
			node = F.createRDImplementationClassNodeTO();
			break;
		case INTERFACE:
			node = F.createRDInterfaceNodeTO();
			break;
		case MAPPING_CLASS:
			node = F.createRDMappingClassNodeTO();
			break;
		case PARAMETER_CLASS:
			node = F.createRDParameterClassNodeTO();
			break;
		case PARAMETER_GROUP:
			node = F.createRDParameterGroupNodeTO();
			break;
		case TEST_SUITE:
			node = F.createRDTestSuiteNodeTO();
			break;
		case CLASSIFICATION_DIMENSION:
			node = F.createRDClassificationDimensionNodeTO();
			break;
		case CLASSIFICATION_VALUE:
			node = F.createRDClassificationValueNodeTO();
			break;
		case SYSTEM_CONFIGURATION:
			node = F.createRDSystemConfigurationNodeTO();
			break;
		case PARAMETER_SET:
			node = F.createRDParameterSetNodeTO();
			break;
		case PARAMETER_TABLE:
			node = F.createRDParameterTableNodeTO();
			break;
		case SYNCHRONIZATION_CONFIGURATION:
			node = F.createRDSynchronizationConfigurationNodeTO();
			break;
		case TEST_CASE:
			node = F.createRDTestCaseNodeTO();
			break;
		case ADMIN_CASE:
			node = F.createRDAdminCaseNodeTO();
			break;
		case TEST_ACTIVITY:
			node = F.createRDTestActivityNodeTO();
			break;
		case LEGACY_TEST_CASE:
			node = F.createRDLegacyTestCaseNodeTO();
			break;
		case TEST_SEQUENCE:
			node = F.createRDTestSequenceNodeTO();
			break;
		case LEGACY_ADMIN_CASE:
			node = F.createRDLegacyAdminCaseNodeTO();
			break;
		// A kind with no case ends here before any node is created. A null type never gets this
		// far, because a switch on a null enum throws NullPointerException.
		default:
			throw new IllegalArgumentException("No relation diagram node for " + element.getType());
		}
		// The reference is set on every path, so a caller never receives a node whose getRef is
		// not the given element.
		node.setRef(element);
		return node;
	}
}

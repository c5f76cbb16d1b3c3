package de.vw.exam.shared.ws1.rd.devel;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

/** Which node type shows an element of a kind, and which referred element represents it. */
public final class RDSupportedElements {

	private static final RelationDiagramMeta F = RelationDiagramMeta.FACTORY;

	private RDSupportedElements() {
	}

	/** A new node of the type for the element's kind, referring to the element. */
	public static RDRefNodeTO createRefNodeTOFor(RDReferredMainElementTO element) {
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
		default:
			throw new IllegalArgumentException("No relation diagram node for " + element.getType());
		}
		node.setRef(element);
		return node;
	}

	/**
	 * A new referred element of the kind (type set), of the class its node type needs: RDClassTO for
	 * the class-like kinds, RDTestSuiteTO, RDParameterSetTO (a ParameterSetTO), RDComposableTestFlowTO
	 * for the kinds of ElementKindUtil.TEST_FLOW_KINDS, RDTestFlowTO for test and admin cases, else a
	 * plain RDReferredMainElementTO.
	 */
	public static RDReferredMainElementTO createReferredElementTOFor(ElementKind kind) {
		RDReferredMainElementTO element;
		switch (kind) {
		case ENUM:
		case EVENT:
		case IMPLEMENTATION_CLASS:
		case INTERFACE:
		case MAPPING_CLASS:
		case PARAMETER_CLASS:
		case PARAMETER_GROUP:
			element = F.createRDClassTO();
			break;
		case TEST_SUITE:
			element = F.createRDTestSuiteTO();
			break;
		case PARAMETER_SET:
			element = F.createRDParameterSetTO();
			break;
		case TEST_ACTIVITY:
		case LEGACY_TEST_CASE:
		case TEST_SEQUENCE:
		case LEGACY_ADMIN_CASE:
			element = F.createRDComposableTestFlowTO();
			break;
		case TEST_CASE:
		case ADMIN_CASE:
			element = F.createRDTestFlowTO();
			break;
		default:
			element = F.createRDReferredMainElementTO();
		}
		element.setType(kind);
		return element;
	}
}

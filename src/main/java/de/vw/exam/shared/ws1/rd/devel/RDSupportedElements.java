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
		RDRefNodeTO node = switch (element.getType()) {
		case ENUM -> F.createRDEnumNodeTO();
		case EVENT -> F.createRDEventNodeTO();
		case IMPLEMENTATION_CLASS -> F.createRDImplementationClassNodeTO();
		case INTERFACE -> F.createRDInterfaceNodeTO();
		case MAPPING_CLASS -> F.createRDMappingClassNodeTO();
		case PARAMETER_CLASS -> F.createRDParameterClassNodeTO();
		case PARAMETER_GROUP -> F.createRDParameterGroupNodeTO();
		case TEST_SUITE -> F.createRDTestSuiteNodeTO();
		case CLASSIFICATION_DIMENSION -> F.createRDClassificationDimensionNodeTO();
		case CLASSIFICATION_VALUE -> F.createRDClassificationValueNodeTO();
		case SYSTEM_CONFIGURATION -> F.createRDSystemConfigurationNodeTO();
		case PARAMETER_SET -> F.createRDParameterSetNodeTO();
		case PARAMETER_TABLE -> F.createRDParameterTableNodeTO();
		case SYNCHRONIZATION_CONFIGURATION -> F.createRDSynchronizationConfigurationNodeTO();
		case TEST_CASE -> F.createRDTestCaseNodeTO();
		case ADMIN_CASE -> F.createRDAdminCaseNodeTO();
		case TEST_ACTIVITY -> F.createRDTestActivityNodeTO();
		case LEGACY_TEST_CASE -> F.createRDLegacyTestCaseNodeTO();
		case TEST_SEQUENCE -> F.createRDTestSequenceNodeTO();
		case LEGACY_ADMIN_CASE -> F.createRDLegacyAdminCaseNodeTO();
		default -> throw new IllegalArgumentException("No relation diagram node for " + element.getType());
		};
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
		RDReferredMainElementTO element = switch (kind) {
		case ENUM, EVENT, IMPLEMENTATION_CLASS, INTERFACE, MAPPING_CLASS, PARAMETER_CLASS, PARAMETER_GROUP -> F
				.createRDClassTO();
		case TEST_SUITE -> F.createRDTestSuiteTO();
		case PARAMETER_SET -> F.createRDParameterSetTO();
		case TEST_ACTIVITY, LEGACY_TEST_CASE, TEST_SEQUENCE, LEGACY_ADMIN_CASE -> F.createRDComposableTestFlowTO();
		case TEST_CASE, ADMIN_CASE -> F.createRDTestFlowTO();
		default -> F.createRDReferredMainElementTO();
		};
		element.setType(kind);
		return element;
	}
}

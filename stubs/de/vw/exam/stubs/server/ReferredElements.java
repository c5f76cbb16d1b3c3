/* Stand-in: builds the referred elements of the in-memory replacement of the client's server. */
package de.vw.exam.stubs.server;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

/** The referred element the server keeps for an element of a kind. */
public final class ReferredElements {

	private static final RelationDiagramMeta F = RelationDiagramMeta.FACTORY;

	private ReferredElements() {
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

/*
 * Single factory for every object of the relation diagram model: the diagram, edges, notes and
 * members, the pool elements, the populate results, and one node type for each element kind a
 * diagram can show. Each method returns a new instance typed by its interface, so callers build
 * object graphs without naming implementation classes. A node and its ref must agree; for example,
 * an RDClassNodeTO's ref is an RDClassTO, and a test suite node's ref is an RDTestSuiteTO.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.rd.impl.RDAdminCaseNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDClassTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDClassificationDimensionNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDClassificationValueNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDCommentTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDComposableTestFlowTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDEdgeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDEnumNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDEventNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDImplementationClassNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDInterfaceNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDLegacyAdminCaseNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDLegacyTestCaseNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDMappingClassNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDMemberTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDParameterClassNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDParameterGroupNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDParameterSetNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDParameterSetTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDParameterTableNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDReferredMainElementTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDRelationDiagramCTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDRelationsCTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDRelationsTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDSynchronizationConfigurationNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDSystemConfigurationNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDTestActivityNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDTestCaseNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDTestFlowTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDTestSequenceNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDTestSuiteNodeTOImpl;
import de.vw.exam.shared.ws1.rd.impl.RDTestSuiteTOImpl;

/** The factory of the relation diagram model package. */
public final class RelationDiagramMeta {

	/** Creates the objects of this model package. */
	public static final RelationDiagramMeta FACTORY = new RelationDiagramMeta();

	/**
	 * Private, so FACTORY stays the one instance.
	 */
	private RelationDiagramMeta() {
	}

	/**
	 * The root of a diagram graph. Objects from the other creators take no constructor arguments,
	 * so they stay detached from any diagram until the caller attaches them.
	 */
	public RDRelationDiagramCTO createRDRelationDiagramCTO() {
		return new RDRelationDiagramCTOImpl();
	}

	/**
	 * An edge has no owner when created; setting fromNode is what places it in a node's out-edges.
	 */
	public RDEdgeTO createRDEdgeTO() {
		return new RDEdgeTOImpl();
	}

	/**
	 * A note node is both a diagram node and a comment with text; anchors from it are edges with a
	 * null kind.
	 */
	public RDCommentTO createRDCommentTO() {
		return new RDCommentTOImpl();
	}

	/**
	 * A member goes into the attribute, operation, metadata or test group list of a referred
	 * element, which then becomes its container.
	 */
	public RDMemberTO createRDMemberTO() {
		return new RDMemberTOImpl();
	}

	/**
	 * The base ref type; the next five creators return specialised subtypes of it.
	 */
	public RDReferredMainElementTO createRDReferredMainElementTO() {
		return new RDReferredMainElementTOImpl();
	}

	/**
	 * The ref of the class-like nodes, with attribute and operation lists.
	 */
	public RDClassTO createRDClassTO() {
		return new RDClassTOImpl();
	}

	/**
	 * The ref of test suite nodes, with metadata and test group lists.
	 */
	public RDTestSuiteTO createRDTestSuiteTO() {
		return new RDTestSuiteTOImpl();
	}

	/**
	 * The ref of parameter set nodes, which is also a ParameterSetTO.
	 */
	public RDParameterSetTO createRDParameterSetTO() {
		return new RDParameterSetTOImpl();
	}

	/**
	 * The ref of test case and admin case nodes; it is a TestFlowTO but not a
	 * ComposableTestFlowTO.
	 */
	public RDTestFlowTO createRDTestFlowTO() {
		return new RDTestFlowTOImpl();
	}

	/**
	 * The ref of nodes whose kind is in ElementKindUtil.TEST_FLOW_KINDS, the flows that a
	 * parameter set can parameterize.
	 */
	public RDComposableTestFlowTO createRDComposableTestFlowTO() {
		return new RDComposableTestFlowTOImpl();
	}

	/**
	 * The root of a populate result; give it a context and fill its relations list with groups
	 * made by the next creator.
	 */
	public RDRelationsCTO createRDRelationsCTO() {
		return new RDRelationsCTOImpl();
	}

	public RDRelationsTO createRDRelationsTO() {
		return new RDRelationsTOImpl();
	}

	/**
	 * From here on there is one creator for each of the twenty kinds in
	 * ElementKindUtil.RELATION_DIAGRAM_NODES, starting with test suites.
	 */
	public RDTestSuiteNodeTO createRDTestSuiteNodeTO() {
		return new RDTestSuiteNodeTOImpl();
	}

	/**
	 * Seven class-like node creators start here, each returning an RDClassNodeTO subtype whose ref
	 * is an RDClassTO.
	 */
	public RDEnumNodeTO createRDEnumNodeTO() {
		return new RDEnumNodeTOImpl();
	}

	public RDEventNodeTO createRDEventNodeTO() {
		return new RDEventNodeTOImpl();
	}

	public RDImplementationClassNodeTO createRDImplementationClassNodeTO() {
		return new RDImplementationClassNodeTOImpl();
	}

	public RDInterfaceNodeTO createRDInterfaceNodeTO() {
		return new RDInterfaceNodeTOImpl();
	}

	public RDMappingClassNodeTO createRDMappingClassNodeTO() {
		return new RDMappingClassNodeTOImpl();
	}

	public RDParameterClassNodeTO createRDParameterClassNodeTO() {
		return new RDParameterClassNodeTOImpl();
	}

	public RDParameterGroupNodeTO createRDParameterGroupNodeTO() {
		return new RDParameterGroupNodeTOImpl();
	}

	/**
	 * Classification dimension, classification value and system configuration nodes are
	 * rectangular but not class-like, so they have no member options.
	 */
	public RDClassificationDimensionNodeTO createRDClassificationDimensionNodeTO() {
		return new RDClassificationDimensionNodeTOImpl();
	}

	public RDClassificationValueNodeTO createRDClassificationValueNodeTO() {
		return new RDClassificationValueNodeTOImpl();
	}

	public RDSystemConfigurationNodeTO createRDSystemConfigurationNodeTO() {
		return new RDSystemConfigurationNodeTOImpl();
	}

	/**
	 * The remaining nine creators return oval nodes, which have only the name and stereotype
	 * options of RDRefNodeTO.
	 */
	public RDParameterSetNodeTO createRDParameterSetNodeTO() {
		return new RDParameterSetNodeTOImpl();
	}

	public RDParameterTableNodeTO createRDParameterTableNodeTO() {
		return new RDParameterTableNodeTOImpl();
	}

	public RDSynchronizationConfigurationNodeTO createRDSynchronizationConfigurationNodeTO() {
		return new RDSynchronizationConfigurationNodeTOImpl();
	}

	/**
	 * Test case and admin case nodes refer to an RDTestFlowTO.
	 */
	public RDTestCaseNodeTO createRDTestCaseNodeTO() {
		return new RDTestCaseNodeTOImpl();
	}

	public RDAdminCaseNodeTO createRDAdminCaseNodeTO() {
		return new RDAdminCaseNodeTOImpl();
	}

	/**
	 * This node and the next three have kinds in TEST_FLOW_KINDS, so their refs are
	 * RDComposableTestFlowTO.
	 */
	public RDTestActivityNodeTO createRDTestActivityNodeTO() {
		return new RDTestActivityNodeTOImpl();
	}

	public RDLegacyTestCaseNodeTO createRDLegacyTestCaseNodeTO() {
		return new RDLegacyTestCaseNodeTOImpl();
	}

	public RDTestSequenceNodeTO createRDTestSequenceNodeTO() {
		return new RDTestSequenceNodeTOImpl();
	}

	public RDLegacyAdminCaseNodeTO createRDLegacyAdminCaseNodeTO() {
		return new RDLegacyAdminCaseNodeTOImpl();
	}
}

package de.vw.exam.shared.ws1.rd;

import static org.junit.jupiter.api.Assertions.*;

import de.vw.exam.shared.ws1.anyeditor.AnyeditorMeta;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;
import de.vw.exam.shared.ws1.rd.devel.RDSupportedElements;
import de.vw.exam.stubs.server.ReferredElements;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.junit.jupiter.api.Test;

class RelationDiagramModelTest {

	private static final RelationDiagramMeta F = RelationDiagramMeta.FACTORY;

	/** The ids the edit parts switch on, per class passed to getFeatureID; a same-value set notifies too. */
	@Test
	void notificationsCarryTheFeatureIdsOfTheEditParts() {
		RDRelationDiagramCTO dgm = F.createRDRelationDiagramCTO();
		RDClassNodeTO cls = F.createRDEventNodeTO();
		RDTestSuiteNodeTO suite = F.createRDTestSuiteNodeTO();
		RDOvalRefNodeTO oval = F.createRDTestCaseNodeTO();
		List<Notification> seen = new ArrayList<>();
		dgm.eAdapters().add(new EContentAdapter() {
			@Override
			public void notifyChanged(Notification n) {
				super.notifyChanged(n);
				seen.add(n);
			}
		});
		dgm.getNodes().add(cls);
		dgm.getNodes().add(suite);
		dgm.getNodes().add(oval);
		assertEquals(18, seen.get(0).getFeatureID(RDRelationDiagramCTO.class));
		for (RDRefNodeTO node : List.of(cls, suite, oval)) {
			Class<?> c = node instanceof RDOvalRefNodeTO ? RDOvalRefNodeTO.class : RDRectangularRefNodeTO.class;
			assertId(seen, 1, c, () -> node.setX(3));
			assertId(seen, 2, c, () -> node.setY(3));
			assertId(seen, 3, c, () -> node.setWidth(3));
			assertId(seen, 4, c, () -> node.setHeight(3));
			assertId(seen, 8, c, () -> node.setShowFullName(BooleanOrNull.NULL));
			assertId(seen, 9, c, () -> node.setShowStereotypes(BooleanOrNull.NULL));
		}
		RDEdgeTO edge = F.createRDEdgeTO();
		edge.setFromNode(cls);
		assertEquals(6, seen.get(seen.size() - 1).getFeatureID(RDRectangularRefNodeTO.class));
		assertId(seen, 5, RDOvalRefNodeTO.class, () -> edge.setToNode(oval));
		assertId(seen, 10, RDClassNodeTO.class, () -> cls.setShowAttributes(BooleanOrNull.TRUE));
		assertId(seen, 11, RDClassNodeTO.class, () -> cls.setShowOperations(BooleanOrNull.TRUE));
		assertId(seen, 12, RDClassNodeTO.class, () -> cls.setShowSignatures(BooleanOrNull.TRUE));
		assertId(seen, 11, RDTestSuiteNodeTO.class, () -> suite.setShowMetadata(BooleanOrNull.FALSE));
		assertId(seen, 12, RDTestSuiteNodeTO.class, () -> suite.setShowTestGroups(BooleanOrNull.FALSE));
		assertId(seen, 13, RDTestSuiteNodeTO.class, () -> suite.setShowDetails(BooleanOrNull.FALSE));
		assertId(seen, 13, RDRelationDiagramCTO.class, () -> dgm.setShowElementFullName(BooleanOrNull.NULL));
		assertId(seen, 14, RDRelationDiagramCTO.class, () -> dgm.setShowElementStereotypes(BooleanOrNull.NULL));
		assertId(seen, 15, RDRelationDiagramCTO.class, () -> dgm.setShowAttributes(BooleanOrNull.NULL));
		assertId(seen, 16, RDRelationDiagramCTO.class, () -> dgm.setShowOperations(BooleanOrNull.NULL));
		assertId(seen, 17, RDRelationDiagramCTO.class, () -> dgm.setShowSignatures(BooleanOrNull.NULL));
		assertEquals(BooleanOrNull.NULL, F.createRDInterfaceNodeTO().getShowAttributes());
	}

	private static void assertId(List<Notification> seen, int id, Class<?> c, Runnable change) {
		int before = seen.size();
		change.run();
		assertTrue(seen.size() > before);
		assertEquals(id, seen.get(before).getFeatureID(c));
	}

	@Test
	void setDiagramAndEdgeEndsFillTheOppositeLists() {
		RDRelationDiagramCTO dgm = F.createRDRelationDiagramCTO();
		RDRefNodeTO a = F.createRDInterfaceNodeTO(), b = F.createRDImplementationClassNodeTO();
		a.setDiagram(dgm);
		b.setDiagram(dgm);
		assertEquals(List.of(a, b), dgm.getNodes());
		assertSame(dgm, a.getDiagram());
		RDEdgeTO edge = F.createRDEdgeTO();
		assertNull(edge.getKind()); // an anchor from a note until a kind is set
		edge.setFromNode(b);
		edge.setToNode(a);
		assertEquals(List.of(edge), b.getOutEdges());
		assertEquals(List.of(edge), a.getInEdges());
		edge.setToNode(null);
		assertTrue(a.getInEdges().isEmpty());
		b.setDiagram(null);
		assertEquals(List.of(a), dgm.getAllNodes());
		assertEquals(1, dgm.createNextLocalId());
		assertEquals(2, dgm.createNextLocalId());
	}

	@Test
	void refContextGetsAndReplacesById() {
		RDRelationDiagramCTO dgm = F.createRDRelationDiagramCTO();
		RefContextTO ctx = AnyeditorMeta.FACTORY.createRefContextTO();
		dgm.setContext(ctx);
		assertSame(dgm, ctx.getContextResident());
		RDReferredMainElementTO e1 = element("e1", ElementKind.INTERFACE), e1b = element("e1", ElementKind.INTERFACE);
		assertNull(ctx.get("e1"));
		ctx.replace(e1);
		assertSame(e1, ctx.get("e1"));
		ctx.replace(e1b);
		assertEquals(List.of(e1b), ctx.getContainedElementsPool());
	}

	@Test
	void createRefNodeTOForGivesTheNodeTypeOfEachKind() {
		for (ElementKind kind : ElementKindUtil.RELATION_DIAGRAM_NODES) {
			RDReferredMainElementTO ref = element("x", kind);
			RDRefNodeTO node = RDSupportedElements.createRefNodeTOFor(ref);
			StringBuilder name = new StringBuilder();
			for (String part : kind.name().split("_")) {
				name.append(part.charAt(0)).append(part.substring(1).toLowerCase());
			}
			assertEquals("de.vw.exam.shared.ws1.rd.impl.RD" + name + "NodeTOImpl", node.getClass().getName());
			assertSame(ref, node.getRef());
			assertEquals(node instanceof RDClassNodeTO, ref instanceof RDClassTO, kind.name());
			assertEquals(node instanceof RDTestSuiteNodeTO, ref instanceof RDTestSuiteTO, kind.name());
			assertEquals(kind == ElementKind.PARAMETER_SET, ref instanceof ParameterSetTO, kind.name());
			assertEquals(ElementKindUtil.TEST_FLOW_KINDS.contains(kind), ref instanceof ComposableTestFlowTO, kind.name());
		}
		assertEquals(20, ElementKindUtil.RELATION_DIAGRAM_NODES.size());
	}

	private static RDReferredMainElementTO element(String id, ElementKind kind) {
		RDReferredMainElementTO e = ReferredElements.createReferredElementTOFor(kind);
		e.setId(id);
		return e;
	}
}

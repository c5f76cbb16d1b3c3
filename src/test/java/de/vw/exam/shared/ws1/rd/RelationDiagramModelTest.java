/*
 * Checks two rules of the relation diagram model: a RefContextTO attached to a diagram looks up
 * and replaces pooled elements by id, and RDSupportedElements builds, for each relation diagram
 * node kind, the node class named after that kind and holding the given ref. The test elements
 * come from the stub ReferredElements, so the second test also checks that stub's choice of
 * element class against ElementKindUtil.
 */
package de.vw.exam.shared.ws1.rd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.vw.exam.shared.ws1.anyeditor.AnyeditorMeta;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;
import de.vw.exam.shared.ws1.rd.devel.RDSupportedElements;
import de.vw.exam.stubs.server.ReferredElements;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class RelationDiagramModelTest {

	@Test
	void refContextGetsAndReplacesById() {
		RDRelationDiagramCTO dgm = RelationDiagramMeta.FACTORY.createRDRelationDiagramCTO();
		RefContextTO ctx = AnyeditorMeta.FACTORY.createRefContextTO();
		dgm.setContext(ctx);
		assertSame(dgm, ctx.getContextResident());
		RDReferredMainElementTO e1 = element("e1", ElementKind.INTERFACE);
		// e1b shares e1's id but is a different object, so the last assertion can tell which of
		// the two the pool kept.
		RDReferredMainElementTO e1b = element("e1", ElementKind.INTERFACE);
		assertNull(ctx.get("e1"));
		ctx.replace(e1);
		assertSame(e1, ctx.get("e1"));
		// Replacing with an id that is already pooled swaps out the old element rather than adding
		// a second one, so the pool ends up holding e1b alone.
		ctx.replace(e1b);
		assertEquals(Collections.singletonList(e1b), ctx.getContainedElementsPool());
	}

	@Test
	void createRefNodeTOForGivesTheNodeTypeOfEachKind() {
		for (ElementKind kind : ElementKindUtil.RELATION_DIAGRAM_NODES) {
			RDReferredMainElementTO ref = element("x", kind);
			RDRefNodeTO node = RDSupportedElements.createRefNodeTOFor(ref);
			StringBuilder name = new StringBuilder();
			// Each underscore-separated part is capitalised and joined. For example, TEST_SUITE
			// gives TestSuite, so the expected class is RDTestSuiteNodeTOImpl in the impl package.
			for (String part : kind.name().split("_")) {
				name.append(part.charAt(0)).append(part.substring(1).toLowerCase());
			}
			assertEquals("de.vw.exam.shared.ws1.rd.impl.RD" + name + "NodeTOImpl", node.getClass().getName());
			assertSame(ref, node.getRef());
			// Each pair must agree both ways, and the kind name is the failure message. The last
			// two pairs test only the stub-built ref, not the node.
			assertEquals(node instanceof RDClassNodeTO, ref instanceof RDClassTO, kind.name());
			assertEquals(node instanceof RDTestSuiteNodeTO, ref instanceof RDTestSuiteTO, kind.name());
			assertEquals(kind == ElementKind.PARAMETER_SET, ref instanceof ParameterSetTO, kind.name());
			assertEquals(ElementKindUtil.TEST_FLOW_KINDS.contains(kind), ref instanceof ComposableTestFlowTO, kind.name());
		}
		// This is asserted after the loop, so a kind set that grew or shrank fails even when every
		// visited kind passed.
		assertEquals(20, ElementKindUtil.RELATION_DIAGRAM_NODES.size());
	}

	private static RDReferredMainElementTO element(String id, ElementKind kind) {
		RDReferredMainElementTO e = ReferredElements.createReferredElementTOFor(kind);
		e.setId(id);
		return e;
	}
}

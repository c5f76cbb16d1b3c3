/*
 * Calls RdServerCalls' static methods against an in-memory server that is newly seeded before each
 * test, and checks what they return. Populate and single-element lookups add unknown elements to
 * the diagram context's pool and give back the pooled instance for known ones. A diagram that is
 * saved and loaded again comes back structurally equal, and the reloaded diagram takes part in
 * later populate calls.
 */
package de.vw.exam.client.design.rd.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;
import de.vw.exam.shared.ws1.rd.devel.RDSupportedElements;
import de.vw.exam.stubs.server.InMemoryExamServer;

/** The editor's server calls against the in-memory server with stubs/seed.txt. */
class RdServerCallsTest {

	@BeforeEach
	void connect() {
		ExamServerRepo.INSTANCE.connect(InMemoryExamServer.fromSeed());
	}

	private static RDRefNodeTO nodeOf(RDRelationDiagramCTO d, String refId) {
		for (RDAbstractNodeTO n : d.getNodes()) {
			if (n instanceof RDRefNodeTO && ((RDRefNodeTO) n).getRef().getId().equals(refId)) {
				return (RDRefNodeTO) n;
			}
		}
		return null;
	}

	@Test
	void populateAddsUnknownElementsAndSwapsKnownOnes() {
		RDRelationDiagramCTO d = RdServerCalls.loadDiagramm("rd1", "Engine overview");
		RDRelationsCTO cto = RdServerCalls.getPopulateCTO(d, "ic1", null, Direction.BOTH);
		// With no kinds given and direction BOTH, there is one entry for each relationship kind
		// and each direction.
		assertEquals(2 * RelationshipKind.values().length, cto.getRelations().size());
		RefContextTO ctx = d.getContext();
		// The 7 is the loaded diagram's 5 plus sc1 and en1; the lookup test reaches 6 by adding
		// sc1 alone.
		assertEquals(7, ctx.getContainedElementsPool().size()); // + sc1, en1
		for (RDRelationsTO rel : cto.getRelations()) {
			for (RDReferredMainElementTO e : rel.getReferenced()) {
				// Each referenced element is the very instance the pool holds, whether it was
				// newly added or already known.
				assertSame(ctx.get(e.getId()), e);
			}
			// Only these four combinations have a partner for ic1; every other entry must be
			// empty.
			String expected = null;
			switch (rel.getRelation()) {
			case INHERITANCE:
				expected = rel.isIncoming() ? "ic2" : null;
				break;
			case SYS_CONFIG_ASSIGNMENT:
				expected = rel.isIncoming() ? "sc1" : null;
				break;
			case IMPLEMENTATION:
				expected = rel.isIncoming() ? null : "if1";
				break;
			case DEPENDENCY:
				expected = rel.isIncoming() ? null : "en1";
				break;
			default:
				break;
			}
			// The message names the kind and direction, so a failure shows which entry broke.
			assertEquals(expected == null ? 0 : 1, rel.getReferenced().size(), rel.getRelation() + " " + rel.isIncoming());
			if (expected != null) {
				assertEquals(expected, rel.getReferenced().get(0).getId());
			}
		}
		// Limited to incoming inheritance, the result has a single entry, and ic2 comes back as
		// the same object its node already refers to.
		RDRelationsTO sub = RdServerCalls.getPopulateCTO(d, "ic1", Collections.singletonList(RelationshipKind.INHERITANCE),
				Direction.INCOMING).getRelations().get(0);
		assertSame(nodeOf(d, "ic2").getRef(), sub.getReferenced().get(0));
	}

	@Test
	void referredElementOfKnownAndUnknownId() {
		RDRelationDiagramCTO d = RdServerCalls.loadDiagramm("rd1", "Engine overview");
		List<?> pool = d.getContext().getContainedElementsPool();
		// A known id returns the node's existing reference instead of a new object.
		assertSame(nodeOf(d, "ic2").getRef(), RdServerCalls.getReferredElementTO(d, "ic2"));
		RDReferredMainElementTO sc1 = RdServerCalls.getReferredElementTO(d, "sc1");
		assertEquals("Golf8", sc1.getName().getDisplayText());
		assertSame(sc1, d.getContext().get("sc1"));
		assertEquals(6, pool.size());
		// An unknown id gives null and adds nothing, so the pool stays at 6.
		assertNull(RdServerCalls.getReferredElementTO(d, "nope"));
		assertEquals(6, pool.size());
		assertNull(RdServerCalls.loadDiagramm("nope", "x")); // a failed load gives null as well
	}

	@Test
	void saveThenLoadGivesBackWhatWasSaved() throws Exception {
		final RDRelationDiagramCTO d = RdServerCalls.loadDiagramm("rd2", "Test flows");
		RDRefNodeTO la1 = RDSupportedElements.createRefNodeTOFor(RdServerCalls.getReferredElementTO(d, "la1"));
		// Local ids come from the diagram's own counter, so the new node and edge do not clash
		// with the loaded ones.
		la1.setLocalId(d.createNextLocalId());
		la1.setX(600);
		la1.setY(200);
		la1.setDiagram(d);
		RDEdgeTO call = RelationDiagramMeta.FACTORY.createRDEdgeTO();
		call.setKind(RelationshipKind.CALL);
		call.setLocalId(d.createNextLocalId());
		call.setFromNode(la1);
		call.setToNode(nodeOf(d, "sq1"));
		nodeOf(d, "ps1").setX(40);

		RdServerCalls.saveDiagram(d);
		RDRelationDiagramCTO again = RdServerCalls.loadDiagramm("rd2", "Test flows");
		assertNotSame(d, again);
		// EcoreUtil.equals compares the two object trees structurally, so the new node, the edge
		// and ps1's new x all survived the round trip.
		assertTrue(EcoreUtil.equals(d, again));

		RDRelationsCTO calledBy = RdServerCalls.getPopulateCTO(again, "sq1", Collections.singletonList(RelationshipKind.CALL),
				Direction.INCOMING);
		// The CALL edge saved on rd2 is found from the sq1 side, and la1 comes back as its node's
		// existing reference.
		assertSame(nodeOf(again, "la1").getRef(), calledBy.getRelations().get(0).getReferenced().get(0));

		// Saving under an id the server does not know throws ExamException; it does not fail
		// silently.
		d.setId("nope");
		assertThrows(ExamException.class, new Executable() {
			@Override
			public void execute() throws Throwable {
				RdServerCalls.saveDiagram(d);
			}
		});
	}
}

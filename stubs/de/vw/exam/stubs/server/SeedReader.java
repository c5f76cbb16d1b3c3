/* Stand-in: reads the repository of the in-memory replacement of the client's server. */
package de.vw.exam.stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import de.vw.exam.client.rpc.api.StereotypeViewDataTO;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;
import de.vw.exam.shared.ws1.rd.devel.RDSupportedElements;
import de.vw.exam.shared.ws1.types.ExamExpressionTO;
import de.vw.exam.shared.ws1.types.FunctionalRight;
import de.vw.exam.shared.ws1.types.TypesMeta;

/** Fills an {@link InMemoryExamServer} from the line format described at the top of stubs/seed.txt. */
final class SeedReader {

	private static final RelationDiagramMeta RD = RelationDiagramMeta.FACTORY;

	private final InMemoryExamServer server;
	/** Nodes by diagram id + "/" + node id of the seed. */
	private final Map<String, RDAbstractNodeTO> nodes = new HashMap<>();

	SeedReader(InMemoryExamServer server) {
		this.server = server;
	}

	/** Reads every line; then the diagrams' edges become relations too. */
	void read(BufferedReader in) throws IOException {
		int number = 0;
		for (String line; (line = in.readLine()) != null;) {
			number++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			int blank = line.indexOf(' ');
			String[] f = (blank < 0 ? "" : line.substring(blank + 1)).split("\\|", -1);
			for (int i = 0; i < f.length; i++) {
				f[i] = f[i].trim();
			}
			try {
				entry(blank < 0 ? line : line.substring(0, blank), f);
			} catch (RuntimeException | ExamException e) {
				throw new IllegalArgumentException("seed line " + number + ": " + line, e);
			}
		}
		for (RDRelationDiagramCTO diagram : server.diagrams.values()) {
			server.addRelations(diagram);
		}
	}

	private void entry(String keyword, String[] f) throws ExamException {
		switch (keyword) {
		case "right":
			server.rights.add(FunctionalRight.valueOf(f[0]));
			break;
		case "element": {
			RDReferredMainElementTO e = ReferredElements.createReferredElementTOFor(ElementKind.valueOf(f[1]));
			e.setId(f[0]);
			e.setName(InMemoryExamServer.name(f[2]));
			e.setFullname(TypesMeta.FACTORY.createFullnameTO());
			e.getFullname().setDisplayText(f[3]);
			for (String stereotype : f[4].split(",")) {
				if (!stereotype.trim().isEmpty()) {
					e.getAssignedStereotypes().add(InMemoryExamServer.name(stereotype.trim()));
				}
			}
			if (f.length > 5 && !f[5].isEmpty()) {
				e.setIconStereotypeId(f[5]);
			}
			e.setVisible(true);
			server.elements.put(f[0], e);
			break;
		}
		case "attribute":
			((RDClassTO) server.referred(f[0])).getAttributes().add(member(f));
			break;
		case "operation":
			((RDClassTO) server.referred(f[0])).getOperations().add(member(f));
			break;
		case "metadata":
			((RDTestSuiteTO) server.referred(f[0])).getMetadata().add(member(f));
			break;
		case "testgroup":
			((RDTestSuiteTO) server.referred(f[0])).getTestgroups().add(member(f));
			break;
		case "relation":
			server.relations.add(new InMemoryExamServer.Relation(RelationshipKind.valueOf(f[0]),
					server.referred(f[1]).getId(), server.referred(f[2]).getId()));
			break;
		case "diagram": {
			RDRelationDiagramCTO d = server.newDiagram(f[0], f[1]);
			String[] flags = f[2].split("\\s+");
			d.setShowElementFullName(flag(flags[0]));
			d.setShowElementStereotypes(flag(flags[1]));
			d.setShowAttributes(flag(flags[2]));
			d.setShowOperations(flag(flags[3]));
			d.setShowSignatures(flag(flags[4]));
			break;
		}
		case "node":
			place(f, RDSupportedElements.createRefNodeTOFor(server.referred(f[2])), 3);
			break;
		case "note": {
			RDCommentTO note = RD.createRDCommentTO();
			note.setText(f[4]);
			place(f, note, 2);
			break;
		}
		case "stereotype":
			stereotype(f);
			break;
		case "edge": {
			RDRelationDiagramCTO d = server.diagram(f[0]);
			RDEdgeTO edge = RD.createRDEdgeTO();
			edge.setKind(f[1].equals("-") ? null : RelationshipKind.valueOf(f[1]));
			edge.setLocalId(d.createNextLocalId());
			edge.setFromNode(node(f[0], f[2]));
			edge.setToNode(node(f[0], f[3]));
			break;
		}
		default:
			throw new IllegalArgumentException("unknown keyword " + keyword);
		}
	}

	/** Puts the node into diagram f[0] as node f[1], at x, y (and width, height if given) from f[at]. */
	private void place(String[] f, RDAbstractNodeTO node, int at) throws ExamException {
		RDRelationDiagramCTO d = server.diagram(f[0]);
		node.setLocalId(d.createNextLocalId());
		node.setX(Integer.parseInt(f[at]));
		node.setY(Integer.parseInt(f[at + 1]));
		node.setWidth(f.length > at + 3 ? Integer.parseInt(f[at + 2]) : -1);
		node.setHeight(f.length > at + 3 ? Integer.parseInt(f[at + 3]) : -1);
		node.setDiagram(d);
		nodes.put(f[0] + "/" + f[1], node);
	}

	private RDAbstractNodeTO node(String diagram, String id) {
		RDAbstractNodeTO node = nodes.get(diagram + "/" + id);
		if (node == null) {
			throw new IllegalArgumentException("no node " + id + " in diagram " + diagram);
		}
		return node;
	}

	/** Adds the view data of icon stereotype f[0]. */
	private void stereotype(String[] f) {
		String fontName = f[3].isEmpty() ? null : f[3];
		server.stereotypes.put(f[0], new StereotypeViewDataTO(number(f[1]), number(f[2]), fontName, number(f[4]),
				number(f[5])));
	}

	/** @return the number (decimal, or hexadecimal after '#'), null for an empty field */
	private static Integer number(String field) {
		if (field.isEmpty()) {
			return null;
		}
		return Integer.decode(field);
	}

	private static RDMemberTO member(String[] f) {
		RDMemberTO member = RD.createRDMemberTO();
		member.setSimple(text(f[1]));
		member.setSignature(text(f[2]));
		return member;
	}

	private static ExamExpressionTO text(String text) {
		ExamExpressionTO expression = TypesMeta.FACTORY.createExamExpressionTO();
		expression.setDisplayText(text);
		return expression;
	}

	private static BooleanOrNull flag(String flag) {
		switch (flag) {
		case "T":
			return BooleanOrNull.TRUE;
		case "F":
			return BooleanOrNull.FALSE;
		case "N":
			return BooleanOrNull.NULL;
		default:
			throw new IllegalArgumentException("flag " + flag + " is not T, F or N");
		}
	}
}

/* Stand-in: the in-memory replacement of the outside server of the client, which can't be had here. */
package de.vw.exam.stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.EcoreUtil.Copier;

import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.RdService;
import de.vw.exam.client.rpc.api.StereotypeViewDataTO;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.anyeditor.AnyeditorMeta;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.create.CreateElementTO;
import de.vw.exam.shared.ws1.create.CreateRelationDiagramTO;
import de.vw.exam.shared.ws1.properties.PropertiesMeta;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;
import de.vw.exam.shared.ws1.types.FunctionalRight;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.TypesMeta;

/**
 * Stand-in for the outside server of the client, which can't be had here. It keeps a repository in memory,
 * read from a seed file (format described at the top of stubs/seed.txt), and answers with copies
 * as a remote server would: changes of the client reach it only through the calls.
 */
public class InMemoryExamServer implements ExamServer, RdService {

	/** The seed read by {@link #fromSeed()} unless the system property {@code exam.seed} names another. */
	private static final String DEFAULT_SEED = "stubs/seed.txt";

	/** A relation of the repository from one element to another. */
	static final class Relation {
		final RelationshipKind kind;
		final String from;
		final String to;

		Relation(RelationshipKind kind, String from, String to) {
			this.kind = kind;
			this.from = from;
			this.to = to;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Relation)) {
				return false;
			}
			Relation r = (Relation) o;
			return kind == r.kind && Objects.equals(from, r.from) && Objects.equals(to, r.to);
		}

		@Override
		public int hashCode() {
			return Objects.hash(kind, from, to);
		}
	}

	/** Repository elements by id: referred elements, and a RelationDiagramTO per diagram. */
	final Map<String, ModelElementTO> elements = new LinkedHashMap<>();
	/** Stored diagrams by the id of their relation diagram element; their refs are repository elements. */
	final Map<String, RDRelationDiagramCTO> diagrams = new HashMap<>();
	final Set<Relation> relations = new LinkedHashSet<>();
	final EnumSet<FunctionalRight> rights = EnumSet.noneOf(FunctionalRight.class);
	/** The view data of the icon stereotypes by stereotype id. */
	final Map<String, StereotypeViewDataTO> stereotypes = new HashMap<String, StereotypeViewDataTO>();
	private int lastId;

	/** Reads the seed named by {@code exam.seed}, else stubs/seed.txt of the working directory. */
	public static InMemoryExamServer fromSeed() {
		try (BufferedReader in = Files.newBufferedReader(Path.of(System.getProperty("exam.seed", DEFAULT_SEED)))) {
			InMemoryExamServer server = new InMemoryExamServer();
			new SeedReader(server).read(in);
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public RdService rd() {
		return this;
	}

	@Override
	public synchronized RefContextTO load(String rdId) throws ExamException {
		RDRelationDiagramCTO stored = diagram(rdId);
		// Copying the referred elements with the diagram joins the copied refs to the pooled copies.
		Copier copier = new Copier();
		RDRelationDiagramCTO copy = (RDRelationDiagramCTO) copier.copy(stored);
		RefContextTO ctx = AnyeditorMeta.FACTORY.createRefContextTO();
		for (RDAbstractNodeTO node : stored.getNodes()) {
			if (node instanceof RDRefNodeTO) {
				RDRefNodeTO ref = (RDRefNodeTO) node;
				if (!copier.containsKey(ref.getRef())) {
					ctx.getContainedElementsPool().add((ModelElementTO) copier.copy(ref.getRef()));
				}
			}
		}
		copier.copyReferences();
		copy.setContext(ctx);
		return ctx;
	}

	/**
	 * Stores a copy of the diagram; its refs are taken by id from the repository (the pool holds
	 * only the client's copies of them), and its typed edges between ref nodes become relations.
	 */
	@Override
	public synchronized LockedObjectTO save(RDRelationDiagramCTO diagram, List<ModelElementTO> pool)
			throws ExamException {
		diagram(diagram.getId());
		RDRelationDiagramCTO copy = EcoreUtil.copy(diagram);
		copy.setContext(null);
		for (RDAbstractNodeTO node : copy.getNodes()) {
			if (node instanceof RDRefNodeTO) {
				RDRefNodeTO ref = (RDRefNodeTO) node;
				ref.setRef(referred(ref.getRef().getId()));
			}
		}
		diagrams.put(copy.getId(), copy);
		addRelations(copy);
		LockedObjectTO saved = AnyeditorMeta.FACTORY.createLockedObjectTO();
		saved.setId(copy.getId());
		return saved;
	}

	/** Adds the typed edges between ref nodes of the diagram to the relations. */
	void addRelations(RDRelationDiagramCTO diagram) {
		for (RDAbstractNodeTO node : diagram.getNodes()) {
			for (RDEdgeTO edge : node.getOutEdges()) {
				if (edge.getKind() != null && edge.getFromNode() instanceof RDRefNodeTO
						&& edge.getToNode() instanceof RDRefNodeTO) {
					RDRefNodeTO from = (RDRefNodeTO) edge.getFromNode();
					RDRefNodeTO to = (RDRefNodeTO) edge.getToNode();
					relations.add(new Relation(edge.getKind(), from.getRef().getId(), to.getRef().getId()));
				}
			}
		}
	}

	@Override
	public synchronized RefContextTO getReferredElementTO(String id) throws ExamException {
		RefContextTO ctx = AnyeditorMeta.FACTORY.createRefContextTO();
		ctx.getContainedElementsPool().add(EcoreUtil.copy(referred(id)));
		return ctx;
	}

	@Override
	public synchronized RefContextTO populate(List<RelationshipKind> kinds, Direction direction, String id)
			throws ExamException {
		referred(id);
		RDRelationsCTO cto = RelationDiagramMeta.FACTORY.createRDRelationsCTO();
		Map<String, RDReferredMainElementTO> copies = new LinkedHashMap<>();
		for (RelationshipKind kind : kinds == null ? Arrays.asList(RelationshipKind.values()) : kinds) {
			for (boolean incoming : new boolean[] { true, false }) {
				if (direction == (incoming ? Direction.OUTGOING : Direction.INCOMING)) {
					continue;
				}
				RDRelationsTO result = RelationDiagramMeta.FACTORY.createRDRelationsTO();
				result.setRelation(kind);
				result.setIncoming(incoming);
				for (Relation r : relations) {
					if (r.kind == kind && id.equals(incoming ? r.to : r.from)) {
						String other = incoming ? r.from : r.to;
						RDReferredMainElementTO copy = copies.get(other);
						if (copy == null) {
							copies.put(other, copy = EcoreUtil.copy(referred(other)));
						}
						result.getReferenced().add(copy);
					}
				}
				cto.getRelations().add(result);
			}
		}
		RefContextTO ctx = AnyeditorMeta.FACTORY.createRefContextTO();
		ctx.getContainedElementsPool().addAll(copies.values());
		cto.setContext(ctx);
		return ctx;
	}

	/**
	 * Creates a relation diagram element (the one kind the client creates) with an empty diagram
	 * carrying the view options of the {@link CreateRelationDiagramTO}.
	 */
	@Override
	public synchronized ModelElementTO createElement(CreateElementTO create) {
		CreateRelationDiagramTO options = (CreateRelationDiagramTO) create;
		String id;
		do {
			id = "e" + ++lastId;
		} while (elements.containsKey(id));
		RDRelationDiagramCTO diagram = newDiagram(id, create.getName());
		diagram.setShowAttributes(options.getShowClassAttributes());
		diagram.setShowOperations(options.getShowClassOperations());
		diagram.setShowElementFullName(options.getShowElementFullname());
		diagram.setShowElementStereotypes(options.getShowElementStereotypes());
		diagram.setShowSignatures(options.getShowSignatures());
		return EcoreUtil.copy(elements.get(id));
	}

	/** Adds an empty diagram with all view options open, and its relation diagram element. */
	RDRelationDiagramCTO newDiagram(String id, String name) {
		RDRelationDiagramCTO diagram = RelationDiagramMeta.FACTORY.createRDRelationDiagramCTO();
		diagram.setId(id);
		diagram.setName(name(name));
		diagrams.put(id, diagram);
		ModelElementTO element = BaseMeta.FACTORY.createRelationDiagramTO();
		element.setId(id);
		element.setName(name(name));
		elements.put(id, element);
		return diagram;
	}

	static NameTO name(String text) {
		NameTO name = TypesMeta.FACTORY.createNameTO();
		name.setDisplayText(text);
		return name;
	}

	@Override
	public synchronized List<ModelElementTO> getElements(Collection<ElementKind> kinds) {
		List<ModelElementTO> result = new ArrayList<>();
		for (ModelElementTO element : elements.values()) {
			if (kinds.contains(element.getType())) {
				result.add(EcoreUtil.copy(element));
			}
		}
		return result;
	}

	@Override
	public synchronized RelationDiagramDetailsPropertiesTO loadRelationDiagramDetails(String rdId)
			throws ExamException {
		RDRelationDiagramCTO diagram = diagram(rdId);
		RelationDiagramDetailsPropertiesTO details = PropertiesMeta.FACTORY.createRelationDiagramDetailsPropertiesTO();
		details.setShowElementStereotypes(diagram.getShowElementStereotypes());
		details.setShowElementFullnames(diagram.getShowElementFullName());
		details.setShowMemberSignatures(diagram.getShowSignatures());
		details.setShowClassOperations(diagram.getShowOperations());
		details.setShowClassAttributes(diagram.getShowAttributes());
		return details;
	}

	@Override
	public synchronized void storeRelationDiagramDetails(String rdId, RelationDiagramDetailsPropertiesTO details)
			throws ExamException {
		RDRelationDiagramCTO diagram = diagram(rdId);
		diagram.setShowElementStereotypes(details.getShowElementStereotypes());
		diagram.setShowElementFullName(details.getShowElementFullnames());
		diagram.setShowSignatures(details.getShowMemberSignatures());
		diagram.setShowOperations(details.getShowClassOperations());
		diagram.setShowAttributes(details.getShowClassAttributes());
	}

	@Override
	public synchronized Set<FunctionalRight> getFunctionalRights() {
		return EnumSet.copyOf(rights);
	}

	@Override
	public synchronized Map<String, StereotypeViewDataTO> getIconStereotypeViewData() {
		return new HashMap<String, StereotypeViewDataTO>(stereotypes);
	}

	RDRelationDiagramCTO diagram(String id) throws ExamException {
		RDRelationDiagramCTO diagram = diagrams.get(id);
		if (diagram == null) {
			throw new ExamException("No relation diagram with id " + id);
		}
		return diagram;
	}

	RDReferredMainElementTO referred(String id) throws ExamException {
		ModelElementTO element = elements.get(id);
		if (element instanceof RDReferredMainElementTO) {
			return (RDReferredMainElementTO) element;
		}
		throw new ExamException(elements.containsKey(id) ? id + " cannot be shown on a relation diagram"
				: "No element with id " + id);
	}
}

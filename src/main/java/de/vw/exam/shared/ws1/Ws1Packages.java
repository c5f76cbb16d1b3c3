/*
 * Builds at class load a dynamic Ecore model of the transfer objects and ties each concrete EClass
 * to its Java Impl class in both directions. The static field initialisers create the seven empty
 * packages first, then the static block fills them so that every supertype exists before its
 * subclasses and feature order fixes the ids. TransferObjectImpl's constructor finds its EClass
 * through eClassOf, and each package's factory instantiates Impl classes through the reverse map,
 * which lets EMF create and copy objects. Java enums are mirrored as EEnums whose literals hold
 * the Java constants.
 */
package de.vw.exam.shared.ws1;

import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.anyeditor.impl.LockedObjectTOImpl;
import de.vw.exam.shared.ws1.anyeditor.impl.RefContextTOImpl;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.base.RelationDiagramTO;
import de.vw.exam.shared.ws1.base.TestFlowTO;
import de.vw.exam.shared.ws1.base.impl.ModelElementTOImpl;
import de.vw.exam.shared.ws1.base.impl.RelationDiagramTOImpl;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.create.CreateElementTO;
import de.vw.exam.shared.ws1.create.CreateRelationDiagramTO;
import de.vw.exam.shared.ws1.create.impl.CreateElementTOImpl;
import de.vw.exam.shared.ws1.create.impl.CreateRelationDiagramTOImpl;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;
import de.vw.exam.shared.ws1.properties.impl.RelationDiagramDetailsPropertiesTOImpl;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDAdminCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassTO;
import de.vw.exam.shared.ws1.rd.RDClassificationDimensionNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassificationValueNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDComposableTestFlowTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDEnumNodeTO;
import de.vw.exam.shared.ws1.rd.RDEventNodeTO;
import de.vw.exam.shared.ws1.rd.RDImplementationClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDInterfaceNodeTO;
import de.vw.exam.shared.ws1.rd.RDLegacyAdminCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDLegacyTestCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDMappingClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterGroupNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterSetNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterSetTO;
import de.vw.exam.shared.ws1.rd.RDParameterTableNodeTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredElementTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsTO;
import de.vw.exam.shared.ws1.rd.RDSynchronizationConfigurationNodeTO;
import de.vw.exam.shared.ws1.rd.RDSystemConfigurationNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestActivityNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestCaseNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestFlowTO;
import de.vw.exam.shared.ws1.rd.RDTestSequenceNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteTO;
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
import de.vw.exam.shared.ws1.types.DisplayTextTO;
import de.vw.exam.shared.ws1.types.ExamExpressionTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.impl.DisplayTextTOImpl;
import de.vw.exam.shared.ws1.types.impl.ExamExpressionTOImpl;
import de.vw.exam.shared.ws1.types.impl.FullnameTOImpl;
import de.vw.exam.shared.ws1.types.impl.NameTOImpl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The EMF schema of the transfer-object model, built in code: one EPackage per model package
 * ({@code http://de.vw.exam/shared/ws1/<name>}). Each EPackage's factory creates the
 * {@code <package>.impl.<Name>Impl} class of an EClass, so EcoreUtil.copy gives the same classes
 * as the Meta factories.
 * <p>
 * Feature ids are the positions in an EClass's all-features list: the features of the first
 * supertype come first, so every class keeps the ids its first supertype has. The edit parts switch
 * on these ids (RDAbstractNodeTO 0-6, RDRefNodeTO 7-9, RDClassNodeTO 10-12, RDTestSuiteNodeTO 10-13,
 * RDRelationDiagramCTO 13-18).
 */
public final class Ws1Packages {

	/**
	 * Shorthands for Ecore's factory and meta package, used to build every classifier and to type
	 * attributes as EString, EInt or EBoolean.
	 */
	private static final EcoreFactory F = EcoreFactory.eINSTANCE;
	private static final EcorePackage E = EcorePackage.eINSTANCE;
	/**
	 * Both maps are filled only by cls, for classes given an Impl: BY_IMPL serves
	 * TransferObjectImpl's constructor, IMPL serves the package factories' create.
	 */
	private static final Map<Class<?>, EClass> BY_IMPL = new HashMap<>();
	private static final Map<EClass, Class<?>> IMPL = new HashMap<>();

	/**
	 * Static initialisers run in text order, so the maps above exist before these packages and the
	 * block below, which fills both maps through cls.
	 */
	public static final EPackage TYPES = pkg("types");
	public static final EPackage BASETYPES = pkg("basetypes");
	public static final EPackage BASE = pkg("base");
	public static final EPackage ANYEDITOR = pkg("anyeditor");
	public static final EPackage CREATE = pkg("create");
	public static final EPackage PROPERTIES = pkg("properties");
	public static final EPackage RD = pkg("rd");

	static {
		// ElementKind and RelationshipKind attributes use the nullable wrappers so they default to
		// null, while BooleanOrNull stays a plain EEnum whose default comes from flags.
		EDataType kind = nullable(eenum(BASETYPES, ElementKind.class));
		EDataType relKind = nullable(eenum(BASETYPES, RelationshipKind.class));
		EEnum bon = eenum(BASETYPES, BooleanOrNull.class);

		// Name, full name and expression add no features of their own; each inherits displayText
		// at id 0.
		EClass displayText = cls(TYPES, DisplayTextTO.class, DisplayTextTOImpl.class);
		attr(displayText, "displayText", E.getEString(), null);
		EClass name = cls(TYPES, NameTO.class, NameTOImpl.class, displayText);
		EClass fullname = cls(TYPES, FullnameTO.class, FullnameTOImpl.class, displayText);
		EClass expression = cls(TYPES, ExamExpressionTO.class, ExamExpressionTOImpl.class, displayText);

		// ModelElementTO's id, name and type take ids 0-2, which every element subclass, the
		// diagram included, keeps first.
		EClass element = cls(BASE, ModelElementTO.class, ModelElementTOImpl.class);
		attr(element, "id", E.getEString(), null);
		ref(element, "name", name, true, false);
		attr(element, "type", kind, null);
		cls(BASE, RelationDiagramTO.class, RelationDiagramTOImpl.class, element);
		// With no Impl these are abstract and only serve as extra supertypes below; the factory
		// cannot create them.
		EClass parameterSet = cls(BASE, ParameterSetTO.class, null, element);
		EClass testFlow = cls(BASE, TestFlowTO.class, null, element);
		EClass composable = cls(BASE, ComposableTestFlowTO.class, null, testFlow);

		EClass item = cls(ANYEDITOR, IDiagramItemTO.class, null);
		EClass comment = cls(ANYEDITOR, AbstractCommentTO.class, null, item);
		attr(comment, "text", E.getEString(), null);
		EClass context = cls(ANYEDITOR, RefContextTO.class, RefContextTOImpl.class);
		// As a containment list the pool owns its elements; adding one that sits in another
		// container moves it out of that container.
		ref(context, "containedElementsPool", element, true, true);
		EClass locked = cls(ANYEDITOR, LockedObjectTO.class, LockedObjectTOImpl.class);
		attr(locked, "id", E.getEString(), null);

		EClass create = cls(CREATE, CreateElementTO.class, CreateElementTOImpl.class);
		attr(create, "name", E.getEString(), null);
		attr(create, "type", kind, null);
		// Flags default to BooleanOrNull.NULL; the create and properties objects spell some flag
		// names differently, so each has its own attributes.
		flags(cls(CREATE, CreateRelationDiagramTO.class, CreateRelationDiagramTOImpl.class, create), bon,
				"showClassAttributes", "showClassOperations", "showElementFullname", "showElementStereotypes",
				"showSignatures");

		flags(cls(PROPERTIES, RelationDiagramDetailsPropertiesTO.class, RelationDiagramDetailsPropertiesTOImpl.class),
				bon, "showElementStereotypes", "showElementFullnames", "showMemberSignatures", "showClassOperations",
				"showClassAttributes");

		// Members contain two single expressions, simple and signature, each carrying a
		// displayText.
		EClass member = cls(RD, RDMemberTO.class, RDMemberTOImpl.class);
		ref(member, "simple", expression, true, false);
		ref(member, "signature", expression, true, false);
		// RDReferredElementTO extends ModelElementTO, so fullname gets id 3 and
		// assignedStereotypes 4; RDReferredMainElementTO then adds iconStereotypeId at 5 and
		// visible at 6.
		EClass referred = cls(RD, RDReferredElementTO.class, null, element);
		ref(referred, "fullname", fullname, true, false);
		ref(referred, "assignedStereotypes", name, true, true);
		EClass main = cls(RD, RDReferredMainElementTO.class, RDReferredMainElementTOImpl.class, referred);
		attr(main, "iconStereotypeId", E.getEString(), null);
		// The literal "true" is parsed by the package factory, so visible reads true until set
		// otherwise.
		attr(main, "visible", E.getEBoolean(), "true");
		EClass classTO = cls(RD, RDClassTO.class, RDClassTOImpl.class, main);
		ref(classTO, "attributes", member, true, true);
		ref(classTO, "operations", member, true, true);
		EClass suiteTO = cls(RD, RDTestSuiteTO.class, RDTestSuiteTOImpl.class, main);
		ref(suiteTO, "metadata", member, true, true);
		ref(suiteTO, "testgroups", member, true, true);
		// RDReferredMainElementTO is listed first so these classes keep its feature ids; the
		// second supertype adds the base interface.
		cls(RD, RDParameterSetTO.class, RDParameterSetTOImpl.class, main, parameterSet);
		cls(RD, RDTestFlowTO.class, RDTestFlowTOImpl.class, main, testFlow);
		cls(RD, RDComposableTestFlowTO.class, RDComposableTestFlowTOImpl.class, main, composable);

		// IDiagramItemTO adds no features, so node ids start at 0 with localId.
		EClass node = cls(RD, RDAbstractNodeTO.class, null, item);
		attr(node, "localId", E.getEInt(), null); // 0
		attr(node, "x", E.getEInt(), null); // 1-4: bounds; width/height -1 = size from content
		attr(node, "y", E.getEInt(), null);
		attr(node, "width", E.getEInt(), "-1");
		attr(node, "height", E.getEInt(), "-1");
		// The edge EClass does not exist yet, so both edge lists start untyped and receive
		// RDEdgeTO as type once the diagram is built; without that they would stay untyped.
		EReference inEdges = ref(node, "inEdges", null, false, true); // 5
		EReference outEdges = ref(node, "outEdges", null, true, true); // 6: a node contains its out-edges
		// Edges, like nodes, start with localId at 0; kind uses the nullable RelationshipKind so
		// it defaults to null.
		EClass edge = cls(RD, RDEdgeTO.class, RDEdgeTOImpl.class, item);
		attr(edge, "localId", E.getEInt(), null);
		attr(edge, "kind", relKind, null); // null: an anchor from a note
		// Because outEdges is containment, fromNode is its container side: setting it adds the
		// edge to that node's outEdges and moves the edge there, while toNode only updates
		// inEdges.
		opposite(ref(edge, "fromNode", node, false, false), outEdges);
		opposite(ref(edge, "toNode", node, false, false), inEdges);
		// Node comes first, so a comment keeps node ids 0-6 and its text becomes id 7.
		cls(RD, RDCommentTO.class, RDCommentTOImpl.class, node, comment);
		EClass refNode = cls(RD, RDRefNodeTO.class, null, node);
		ref(refNode, "ref", main, false, false); // 7
		flags(refNode, bon, "showFullName", "showStereotypes"); // 8, 9
		EClass rect = cls(RD, RDRectangularRefNodeTO.class, null, refNode);
		EClass oval = cls(RD, RDOvalRefNodeTO.class, null, refNode);
		EClass classNode = cls(RD, RDClassNodeTO.class, null, rect);
		flags(classNode, bon, "showAttributes", "showOperations", "showSignatures"); // 10-12
		EClass suiteNode = cls(RD, RDTestSuiteNodeTO.class, RDTestSuiteNodeTOImpl.class, rect);
		attr(suiteNode, "reserved", E.getEString(), null); // only keeps id 10, so the flags below have 11-13
		flags(suiteNode, bon, "showMetadata", "showTestGroups", "showDetails");
		// These add no features, so they share RDClassNodeTO's ids 0-12; the rectangular and oval
		// kinds below share RDRefNodeTO's 0-9.
		cls(RD, RDEnumNodeTO.class, RDEnumNodeTOImpl.class, classNode);
		cls(RD, RDEventNodeTO.class, RDEventNodeTOImpl.class, classNode);
		cls(RD, RDImplementationClassNodeTO.class, RDImplementationClassNodeTOImpl.class, classNode);
		cls(RD, RDInterfaceNodeTO.class, RDInterfaceNodeTOImpl.class, classNode);
		cls(RD, RDMappingClassNodeTO.class, RDMappingClassNodeTOImpl.class, classNode);
		cls(RD, RDParameterClassNodeTO.class, RDParameterClassNodeTOImpl.class, classNode);
		cls(RD, RDParameterGroupNodeTO.class, RDParameterGroupNodeTOImpl.class, classNode);
		cls(RD, RDClassificationDimensionNodeTO.class, RDClassificationDimensionNodeTOImpl.class, rect);
		cls(RD, RDClassificationValueNodeTO.class, RDClassificationValueNodeTOImpl.class, rect);
		cls(RD, RDSystemConfigurationNodeTO.class, RDSystemConfigurationNodeTOImpl.class, rect);
		cls(RD, RDParameterSetNodeTO.class, RDParameterSetNodeTOImpl.class, oval);
		cls(RD, RDParameterTableNodeTO.class, RDParameterTableNodeTOImpl.class, oval);
		cls(RD, RDSynchronizationConfigurationNodeTO.class, RDSynchronizationConfigurationNodeTOImpl.class, oval);
		cls(RD, RDTestCaseNodeTO.class, RDTestCaseNodeTOImpl.class, oval);
		cls(RD, RDAdminCaseNodeTO.class, RDAdminCaseNodeTOImpl.class, oval);
		cls(RD, RDTestActivityNodeTO.class, RDTestActivityNodeTOImpl.class, oval);
		cls(RD, RDLegacyTestCaseNodeTO.class, RDLegacyTestCaseNodeTOImpl.class, oval);
		cls(RD, RDTestSequenceNodeTO.class, RDTestSequenceNodeTOImpl.class, oval);
		cls(RD, RDLegacyAdminCaseNodeTO.class, RDLegacyAdminCaseNodeTOImpl.class, oval);

		EClass diagram = cls(RD, RDRelationDiagramCTO.class, RDRelationDiagramCTOImpl.class, element); // 0-2
		ref(diagram, "context", context, true, false); // 3
		attr(diagram, "lastLocalId", E.getEInt(), null); // 4: the counter of createNextLocalId()
		// i runs from 5 to 12, eight attributes, so the five flags take 13-17 and nodes lands at
		// 18.
		for (int i = 5; i <= 12; i++) {
			attr(diagram, "reserved" + i, E.getEString(), null); // only keep the ids of the flags and nodes
		}
		flags(diagram, bon, "showElementFullName", "showElementStereotypes", "showAttributes", "showOperations",
				"showSignatures"); // 13-17
		// The diagram contains its nodes and they contain their out-edges, so copying the diagram
		// copies the whole graph of nodes and edges.
		ref(diagram, "nodes", node, true, true); // 18
		inEdges.setEType(edge);
		outEdges.setEType(edge);

		// RDRelationsCTO has its context at id 0 and the contained relations list at 1; each
		// RDRelationsTO holds one kind, an incoming flag and the elements found.
		EClass relations = cls(RD, RDRelationsCTO.class, RDRelationsCTOImpl.class);
		ref(relations, "context", context, true, false);
		EClass relation = cls(RD, RDRelationsTO.class, RDRelationsTOImpl.class);
		ref(relations, "relations", relation, true, true);
		// relation defaults to null, as RelationshipKind uses the nullable wrapper.
		attr(relation, "relation", relKind, null);
		attr(relation, "incoming", E.getEBoolean(), null);
		// Non-unique and not containment: the same element may appear more than once, and this
		// list never owns the elements it names.
		ref(relation, "referenced", main, false, true).setUnique(false);
	}

	private Ws1Packages() {
	}

	/** The EClass that an Impl class instantiates. */
	public static EClass eClassOf(Class<?> implClass) {
		// Null for a class never given to cls as an Impl; calling it also triggers this class's
		// static initialisation.
		return BY_IMPL.get(implClass);
	}

	/** The attribute {@code name} of the EClass {@code cls} in {@code pkg} (for the Literals holders). */
	public static EAttribute attribute(EPackage pkg, String cls, String name) {
		// An unknown class name gives a NullPointerException, a reference name a
		// ClassCastException, and an unknown feature name null.
		return (EAttribute) ((EClass) pkg.getEClassifier(cls)).getEStructuralFeature(name);
	}

	private static EPackage pkg(String name) {
		EPackage p = F.createEPackage();
		p.setName(name);
		p.setNsPrefix(name);
		p.setNsURI("http://de.vw.exam/shared/ws1/" + name);
		p.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				try {
					// getDeclaredConstructor needs a no-argument constructor that reflection may
					// call; otherwise the ReflectiveOperationException is wrapped too.
					return (EObject) IMPL.get(eClass).getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException | NullPointerException e) {
					throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e);
				}
			}

			/** Enum defaults are the Java enums (EEnum literal instances), as in generated code. */
			@Override
			public Object createFromString(EDataType type, String value) {
				// EMF's base parsing of an EEnum literal gives the EEnumLiteral; unwrapping yields
				// the Java constant, e.g. the flags' default becomes BooleanOrNull.NULL itself.
				Object v = super.createFromString(type, value);
				return v instanceof EEnumLiteral ? ((EEnumLiteral) v).getInstance() : v;
			}
		});
		return p;
	}

	/**
	 * Supertypes are added in the given order, and the first decides which ids the new class
	 * inherits first; no Impl makes the class abstract.
	 */
	private static EClass cls(EPackage pkg, Class<?> iface, Class<?> impl, EClass... supers) {
		EClass c = F.createEClass();
		// The EClass takes the interface's simple name, which is what attribute() and
		// getEClassifier look it up by.
		c.setName(iface.getSimpleName());
		c.setInstanceClass(iface);
		c.setAbstract(impl == null);
		for (EClass s : supers) {
			c.getESuperTypes().add(s);
		}
		pkg.getEClassifiers().add(c);
		if (impl != null) {
			BY_IMPL.put(impl, c);
			IMPL.put(c, impl);
		}
		return c;
	}

	/**
	 * Each literal copies name, literal string and value from the Java constant and keeps the
	 * constant as its instance.
	 */
	private static <T extends Enum<T> & Enumerator> EEnum eenum(EPackage pkg, Class<T> type) {
		EEnum e = F.createEEnum();
		e.setName(type.getSimpleName());
		e.setInstanceClass(type);
		for (T t : type.getEnumConstants()) {
			EEnumLiteral l = F.createEEnumLiteral();
			l.setName(t.getName());
			l.setLiteral(t.getLiteral());
			l.setValue(t.getValue());
			l.setInstance(t);
			e.getELiterals().add(l);
		}
		pkg.getEClassifiers().add(e);
		return e;
	}

	/** The enum as a data type whose default is null (like EMF's "XxxObject" types). */
	private static EDataType nullable(EEnum e) {
		EDataType t = F.createEDataType();
		t.setName(e.getName() + "Object");
		t.setInstanceClass(e.getInstanceClass());
		e.getEPackage().getEClassifiers().add(t);
		return t;
	}

	private static EAttribute attr(EClass c, String name, EClassifier type, String dflt) {
		EAttribute a = F.createEAttribute();
		a.setName(name);
		a.setEType(type);
		// A null literal leaves the type's own default: 0 for EInt, false for EBoolean, null for
		// strings and the nullable enums.
		a.setDefaultValueLiteral(dflt);
		c.getEStructuralFeatures().add(a);
		return a;
	}

	/** BooleanOrNull attributes whose default is NULL ("take the diagram's, then the preference"). */
	private static void flags(EClass c, EEnum bon, String... names) {
		for (String n : names) {
			// Each flag's default is the literal of BooleanOrNull.NULL, turned into that constant
			// by the factory's createFromString.
			attr(c, n, bon, BooleanOrNull.NULL.getLiteral());
		}
	}

	private static EReference ref(EClass c, String name, EClass type, boolean containment, boolean many) {
		EReference r = F.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		// -1 is Ecore's unbounded multiplicity, making the feature a list.
		r.setUpperBound(many ? -1 : 1);
		c.getEStructuralFeatures().add(r);
		return r;
	}

	private static void opposite(EReference a, EReference b) {
		// Both sides must name each other; EMF then keeps the two references in step when either
		// is set.
		a.setEOpposite(b);
		b.setEOpposite(a);
	}
}

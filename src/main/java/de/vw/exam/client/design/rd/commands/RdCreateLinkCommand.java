/*
 * Builds an edge between two relation-diagram nodes. canExecute requires a reference node as
 * target, accepts any comment as source, and otherwise applies isValidIf. isValidIf rejects
 * identical nodes or elements, a path that RdTools.foundWay finds from target to source, and
 * relationship kinds not permitted for the two element types. execute creates an edge with a fresh
 * local id and the chosen kind. For classification assignments it reorders the ends so the value
 * node is the source and the dimension node the target, then stores the edge in the inherited link
 * field.
 */
package de.vw.exam.client.design.rd.commands;

import de.vw.exam.client.common.diagram.isolate.commands.creates.CreateLinkCommandWithIsolate;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassificationDimensionNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassificationValueNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

import java.util.HashSet;

public class RdCreateLinkCommand
		extends
		CreateLinkCommandWithIsolate<RDEdgeTO, RDAbstractNodeTO, RDAbstractNodeTO> {

	public RdCreateLinkCommand(RDAbstractNodeTO source) {
		super(source);
	}

	@Override
	protected void setFromAndTO(RDAbstractNodeTO from, RDAbstractNodeTO to) {
		link.setFromNode(from);
		link.setToNode(to);
	}

	@Override
	protected RDEdgeTO createEdgeTO() {
		return RelationDiagramMeta.FACTORY.createRDEdgeTO();
	}

	/**
	 * Prueft, ob die Kante eine Selbstverbindung verkorpert
	 */
	protected boolean linkToSelf() {
		// Two distinct nodes count as a self link when they refer to elements with the same id;
		// both refs and ids must be non-null.
		if ((sourceSymbol instanceof RDRefNodeTO)
				&& (targetSymbol instanceof RDRefNodeTO)) {
			String srcRefId = ((RDRefNodeTO) sourceSymbol).getRef().getId();
			String dstRefId = ((RDRefNodeTO) targetSymbol).getRef().getId();
			if (srcRefId.equals(dstRefId)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean canExecute() {
		if (!super.canExecute()) {
			return false;
		}
		// A target that is not a reference node, a comment for example, is always refused.
		if (!(targetSymbol instanceof RDRefNodeTO)) {
			return false;
		}

		if (sourceSymbol instanceof RDCommentTO) {
			// Looks like a comment
			return true;
		}

		// Any source other than a comment is cast to RDRefNodeTO here, so it must be one.
		return isValidIf((RDRefNodeTO) sourceSymbol,
				(RDRefNodeTO) targetSymbol, (RelationshipKind) linkType);
	}

	@Override
	public void execute() {
		super.execute();
		// Without a link type, nothing is built and link keeps whatever the base execute left in
		// it.
		if (linkType == null) {
			return;
		}

		RDEdgeTO edge = RelationDiagramMeta.FACTORY.createRDEdgeTO();
		RDRelationDiagramCTO dgm = sourceSymbol.getDiagram();
		// The local id is drawn from the source node's diagram.
		edge.setLocalId(dgm.createNextLocalId());

		edge.setKind((RelationshipKind) linkType);
		// Whichever way the user drew it, the value becomes the source and the dimension the
		// target. Example: dragging from dimension D to value V gives cd=D, cv=V, then source=V,
		// target=D. isValidIf only passes this kind when one end of each type is present.
		if (RelationshipKind.CLASSIFICATION_ASSIGNMENT == linkType) {
			RDClassificationDimensionNodeTO cd = null;
			RDClassificationValueNodeTO cv = null;

			if (sourceSymbol instanceof RDClassificationDimensionNodeTO) {
				cd = (RDClassificationDimensionNodeTO) sourceSymbol;
			} else if (sourceSymbol instanceof RDClassificationValueNodeTO) {
				cv = (RDClassificationValueNodeTO) sourceSymbol;
			}
			if (targetSymbol instanceof RDClassificationDimensionNodeTO) {
				cd = (RDClassificationDimensionNodeTO) targetSymbol;
			} else if (targetSymbol instanceof RDClassificationValueNodeTO) {
				cv = (RDClassificationValueNodeTO) targetSymbol;
			}
			sourceSymbol = cv;
			targetSymbol = cd;
		}

		edge.setFromNode(sourceSymbol);
		edge.setToNode(targetSymbol);

		link = edge;
	}

	private static boolean isValidIf(final RDRefNodeTO sourceRef,
			final RDRefNodeTO targetRef, final RelationshipKind linkType) {
		if ((sourceRef == null) //
				|| (targetRef == null) //
				|| (linkType == null)) {
			return false;
		}

		// This compares node identity; two nodes referring to the same element are caught next by
		// equals.
		if (sourceRef == targetRef) {
			return false;
		}


		ModelElementTO sRef = sourceRef.getRef();
		ModelElementTO tRef = targetRef.getRef();

		if ((sRef == null) || (tRef == null)) {
			return false;
		}
		if (sRef.equals(tRef)) {
			return false;
		}

		// Tests if this is not a reverse edge
		if (RdTools.foundWay(targetRef, sourceRef, linkType,
				new HashSet<RDRefNodeTO>())) {
			return false;
		}

		ElementKind sType = sRef.getType();
		ElementKind tType = tRef.getType();

		// linkType is non-null here. Kinds without a case fall through to the final false.
		switch (linkType) {
		case INHERITANCE:
			// Validate inheritance
			// Allow everything from AdminCase and TestCase to ParameterTable
			if (((sType.equals(ElementKind.ADMIN_CASE))//
					|| (sType.equals(ElementKind.TEST_CASE)))//
					&& (tType.equals(ElementKind.PARAMETER_TABLE))) {
				return true;
			}
			// Must be from and to same Type of element
			if (!sType.equals(tType)) {
				return false;
			}
			// A single-inheritance source is refused once it has any out edge, of any relationship
			// kind.
			if (ElementKindUtil.ELEMENT_WITH_SINGLE_INHERITANCE.contains(sType)) {
				// Out edges must be empty
				if (!sourceRef.getOutEdges().isEmpty()) {
					return false;
				}
				return true;
			}
			if (ElementKindUtil.ELEMENT_WITH_MULTI_INHERITANCE
					.contains(sType)) {
				return true;
			}
			return false;

		// Dependency, call and system configuration assignment edges can never be drawn with this
		// command.
		case DEPENDENCY:
			return false;

		case IMPLEMENTATION:
			// Only IMPLEMENTATION_CLASS to INTERFACE is allowed.
			if (sType != ElementKind.IMPLEMENTATION_CLASS) {
				return false;
			}
			if (tType != ElementKind.INTERFACE) {
				return false;
			}
			return true;

		case PARAMETERIZATION:
			// Test if relation between Test and parameter set
			if (sType != ElementKind.PARAMETER_SET) {
				return false;
			}

			// The target must be one of the TEST_FLOW_KINDS.
			if (!ElementKindUtil.TEST_FLOW_KINDS.contains(tType)) {
				return false;
			}
			return true;

		case CALL:
			return false;

		case SYS_CONFIG_ASSIGNMENT:
			return false;

		case CLASSIFICATION_ASSIGNMENT:
			RDClassificationValueNodeTO cv = null;
			RDClassificationDimensionNodeTO cd = null;

			// Either end order is accepted. If both ends are of the same kind, one variable stays
			// null and the link is refused.
			if (sourceRef instanceof RDClassificationValueNodeTO) {
				cv = (RDClassificationValueNodeTO) sourceRef;
			} else if (sourceRef instanceof RDClassificationDimensionNodeTO) {
				cd = (RDClassificationDimensionNodeTO) sourceRef;
			}
			if (targetRef instanceof RDClassificationValueNodeTO) {
				cv = (RDClassificationValueNodeTO) targetRef;
			} else if (targetRef instanceof RDClassificationDimensionNodeTO) {
				cd = (RDClassificationDimensionNodeTO) targetRef;
			}
			if ((cv == null) || (cd == null)) {
				return false;
			}

			// The value must not already be assigned to another dimension
			for (RDAbstractNodeTO node : cv.getDiagram().getAllNodes()) {
				// Every node in the diagram that refers to the same value element is checked, so a
				// copy of the value counts too. An out edge to a dimension with another ref
				// refuses the link, while an edge to the same dimension is allowed.
				if ((node instanceof RDClassificationValueNodeTO)
						&& (((RDClassificationValueNodeTO) node).getRef()
								.equals(cv.getRef()))) {
					for (RDEdgeTO edge : ((RDClassificationValueNodeTO) node)
							.getOutEdges()) {
						RDAbstractNodeTO toNode = edge.getToNode();
						if ((toNode instanceof RDClassificationDimensionNodeTO)
								&& !(((RDClassificationDimensionNodeTO) toNode)
										.getRef().equals(cd.getRef()))) {
							return false;
						}
					}
				}
			}

			return true;

		}
		return false;
	}
}

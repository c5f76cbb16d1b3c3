/*
 * Static helpers for relation diagrams: they build reference nodes for model elements, search for
 * paths between nodes along edges of one relationship kind, read the display options of class and
 * test-suite nodes, and apply stereotype labels, colors and fonts to draw2d figures. The path
 * search uses a visited set that the caller supplies and that every recursive step shares.
 * Stereotype refresh first sets the figure's colors and font, taking them from the stereotype
 * cache and otherwise from default colors for the element's kind.
 */
package de.vw.exam.client.design.rd.util;

import de.vw.exam.client.common.core.stereotype.StereotypeIconCache;
import de.vw.exam.client.common.core.stereotype.StereotypeViewData;
import de.vw.exam.client.common.diagram.editor.DiagramEditorColorRegistry;
import de.vw.exam.client.common.diagram.figures.StereotypesFigure;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.design.rd.editor.RdServerCalls;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.client.utilities.util.util.FontTools;
import de.vw.exam.client.utilities.util.util.Util;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredElementTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;
import de.vw.exam.shared.ws1.rd.devel.RDSupportedElements;
import de.vw.exam.shared.ws1.types.NameTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/**
 * Some useful helper methods
 * 
 */
public class RdTools {

	private RdTools() {
		// disabled for outside
	}

	public static RDRefNodeTO createRefNode(RDRelationDiagramCTO dgm,
			ModelElementTO elmTO) {
		// The diagram's context map is checked first, so the server is only asked when the element
		// is not yet known locally; its entries must be main referred elements or the cast fails.
		String id = elmTO.getId();
		RDReferredMainElementTO refElmTO = (RDReferredMainElementTO) dgm
				.getContext().get(id);
		if (refElmTO == null) {
			refElmTO = RdServerCalls.getReferredElementTO(dgm, id);
			if (refElmTO == null) {
				// Neither the context nor the server knows the element, so no node can be built.
				return null;
			}
		}
		return RDSupportedElements.createRefNodeTOFor(refElmTO);
	}

	/**
	 * Depth-first search that tests all direct neighbours before descending, matching by
	 * referenced element rather than node identity. Example: with edges A→B→C, foundWay(A, C)
	 * finds only B among A's neighbours, recurses into B and there finds C. The routed set ends up
	 * holding every node that was expanded.
	 */
	public static boolean foundWay(RDRefNodeTO from, RDRefNodeTO to,
			RelationshipKind linkType, Set<RDRefNodeTO> routed) {
		List<RDRefNodeTO> nextNodes = getAllNextNodes(from, linkType, routed);
		for (RDRefNodeTO nextNode : nextNodes) {
			if (nextNode.getRef().equals(to.getRef())) {
				// shortcut! found where we wanted
				return true;
			}
		}
		// no shortcut. So check deeper:
		for (RDRefNodeTO next : nextNodes) {
			if (foundWay(next, to, linkType, routed)) {
				// path found
				return true;
			}
		}
		// no shortcut. no way. how sad. :'(
		return false;
	}

	/**
	 * Collects the edge targets of the given kind from every diagram node that refers to the same
	 * element as from, so one element drawn several times pools its outgoing edges.
	 */
	private static List<RDRefNodeTO> getAllNextNodes(RDRefNodeTO from,
			RelationshipKind linkType, Set<RDRefNodeTO> routed) {
		List<RDRefNodeTO> nextNodes = new ArrayList<RDRefNodeTO>();
		// Marking nodes as visited here is what makes the recursion in foundWay stop on cycles; a
		// node seen again yields no neighbours.
		if (routed.contains(from)) {
			// already routed through this node, stop this node.
			return nextNodes;
		}
		routed.add(from);
		RDRelationDiagramCTO dgm = from.getDiagram();
		for (RDAbstractNodeTO node : dgm.getAllNodes()) {
			if (node instanceof RDRefNodeTO
					&& ((RDRefNodeTO) node).getRef().equals(from.getRef())) {
				for (RDEdgeTO edge : node.getOutEdges()) {
					if (linkType.equals(edge.getKind())) {
						// Edges of the requested kind must end at reference nodes, or this cast
						// fails.
						RDRefNodeTO next = (RDRefNodeTO) edge.getToNode();
						nextNodes.add(next);
					}
				}
			}
		}
		return nextNodes;
	}

	/**
	 * Class and test-suite nodes pass different option positions to evaluateBooleanOption under
	 * the same preference keys; any other node type shows no child figures.
	 */
	public static boolean shouldShowChildFigures(RDRectangularRefNodeTO model,
			boolean forAttributePart) {
		if (model instanceof RDClassNodeTO) {
			if (forAttributePart) {
				return DiagramTools.evaluateBooleanOption(model, 10, 15,
						"cd_show_attributes");
			} else {
				return DiagramTools.evaluateBooleanOption(model, 11, 16,
						"cd_show_operations");
			}
		} else if (model instanceof RDTestSuiteNodeTO) {
			if (forAttributePart) {
				return DiagramTools.evaluateBooleanOption(model, 11, 15,
						"cd_show_attributes");
			} else {
				return DiagramTools.evaluateBooleanOption(model, 12, 16,
						"cd_show_operations");
			}
		}
		return false;
	}

	/**
	 * Same per-type choice as shouldShowChildFigures, for the signature option; any other node
	 * type returns false.
	 */
	public static boolean shouldShowSignatures(RDRectangularRefNodeTO model) {
		if (model instanceof RDClassNodeTO) {
			return DiagramTools.evaluateBooleanOption(model, 12, 17,
					"cd_show_signatures");
		} else if (model instanceof RDTestSuiteNodeTO) {
			return DiagramTools.evaluateBooleanOption(model, 13, 17,
					"cd_show_signatures");
		}
		return false;
	}

	public static void refreshStereotypes(IFigure figure,
			StereotypesFigure stereotypeFigure, ModelElementTO entity) {
		// Without a stereotype figure or an entity, colors and font are still reset below, with
		// null, before returning.
		boolean hasStereotype = (stereotypeFigure != null && entity != null);

		refreshColorAndFont(hasStereotype ? entity : null, figure);

		if (!hasStereotype) {
			return;
		}

		// Only referred elements carry stereotype assignments; other entities keep only the color
		// and font update.
		if (!(entity instanceof RDReferredElementTO)) {
			return;
		}
		EList<NameTO> assignments = ((RDReferredElementTO) entity)
				.getAssignedStereotypes();
		for (NameTO assignment : assignments) {
			Collection<TextSegment> fromIdxToIdxAndTypedId = new ArrayList<TextSegment>();
			StringBuilder label = new StringBuilder();
			label.append('\u00ab');
			// Segment offsets start after the opening guillemet: label.length() is 1 here, so the
			// segments line up with the display text appended next.
			fromIdxToIdxAndTypedId.addAll(TypedIdUtil
					.convertDisplayTextToSegments(assignment, label.length()));
			label.append(assignment.getDisplayText());
			label.append('\u00bb');
			// Each assignment becomes its own label, for example «name», together with its
			// typed-id segments.
			stereotypeFigure.add(label.toString(), fromIdxToIdxAndTypedId);
		}
	}

	/**
	 * A null element sets null foreground, background and font on the figure.
	 */
	private static void refreshColorAndFont(ModelElementTO element,
			IFigure figure) {
		Color background = null;
		Color foreground = null;
		Font textFont = null;
		if (element != null) {
			StereotypeViewData data = StereotypeIconCache.INSTANCE
					.getData(element);
			if (data == null) {
				// fall back to the default colors of the element kind
				data = getFgColorOrBgColor(element);
			}
			if (data == null) {
				// When neither the cache nor the kind defaults give data, the figure is left as it
				// was rather than reset.
				return;
			}
			RGB bgColor = data.getBgColor();
			if (bgColor != null) {
				background = DiagramEditorColorRegistry.getColor(bgColor);
			}
			RGB fgColor = data.getFgColor();
			if (fgColor != null) {
				foreground = DiagramEditorColorRegistry.getColor(fgColor);
			}
			FontData fontData = data.fontData();
			if (fontData != null) {
				String fontName = fontData.getName();
				Integer fontSize = fontData.getHeight();
				Integer fontStyle = fontData.getStyle();
				// A font is looked up only when the font name is filled; otherwise the figure gets
				// a null font.
				if (Util.isFilled(fontName) && fontSize != null
						&& fontStyle != null) {
					textFont = FontTools.getFontFromRegistry(fontName,
							fontSize, fontStyle);
				}
			}
		}
		figure.setForegroundColor(foreground);
		figure.setBackgroundColor(background);
		figure.setFont(textFont);
		figure.repaint();
	}

	/**
	 * Builds view data that holds only the default colors for the element's kind, with null passed
	 * for the first and last constructor arguments.
	 */
	private static StereotypeViewData getFgColorOrBgColor(ModelElementTO element) {
		if (element == null) {
			return null;
		}
		ElementKind type = element.getType();
		RGB bgColor = null;
		RGB fgColor = null;

		// A null element kind would make this switch throw a NullPointerException.
		switch (type) {

		case SYSTEM_CONFIGURATION: {
			fgColor = new RGB(128, 0, 128);
			break;
		}

		case MAPPING_CLASS: {
			fgColor = new RGB(0, 0, 255);
			break;
		}

		case VARIABLE_MAPPING: {
			fgColor = new RGB(0, 0, 128);
			break;
		}

		case PARAMETER_CLASS: {
			fgColor = new RGB(255, 0, 0);
			break;
		}

		case PARAMETER_SET: {
			fgColor = new RGB(0, 0, 0);
			bgColor = new RGB(255, 128, 128);
			break;
		}

		case PARAMETER_GROUP: {
			fgColor = new RGB(255, 0, 0);
			break;
		}

		case TEST_SUITE: {
			fgColor = new RGB(0, 128, 255);
			break;
		}

		case LEGACY_ADMIN_CASE:
		case ADMIN_CASE: {
			fgColor = new RGB(255, 255, 255);
			bgColor = new RGB(0, 0, 0);
			break;
		}

		case LEGACY_TEST_CASE:
		case TEST_CASE: {
			fgColor = new RGB(0, 0, 0);
			bgColor = new RGB(230, 230, 230);
			break;
		}

		case TEST_SEQUENCE: {
			fgColor = new RGB(0, 0, 0);
			bgColor = new RGB(255, 255, 128);
			break;
		}

		default:
			// nothing to do
			break;
		}

		// Kinds without a default color give null, so the caller leaves the figure unchanged.
		if (bgColor == null && fgColor == null) {
			return null;
		}

		return new StereotypeViewData(null, bgColor, fgColor, null);
	}

}

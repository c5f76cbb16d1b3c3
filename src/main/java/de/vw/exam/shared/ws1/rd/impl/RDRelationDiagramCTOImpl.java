/*
 * Root of a relation diagram. It holds the element context, the diagram-wide display switches and
 * the top-level node list, plus a counter that hands out local ids to nodes and edges. Nodes join
 * the diagram by being added to getNodes.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.impl.ModelElementTOImpl;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.emf.common.util.EList;

public class RDRelationDiagramCTOImpl extends ModelElementTOImpl implements RDRelationDiagramCTO {
	/**
	 * Every new diagram is typed RELATION_DIAGRAM at construction, so callers never set the kind
	 * themselves.
	 */
	public RDRelationDiagramCTOImpl() {
		setType(ElementKind.RELATION_DIAGRAM);
	}

	public RefContextTO getContext() {
		return (RefContextTO) value("context");
	}

	public void setContext(RefContextTO value) {
		setValue("context", value);
	}

	public BooleanOrNull getShowElementFullName() {
		return (BooleanOrNull) value("showElementFullName");
	}

	public void setShowElementFullName(BooleanOrNull value) {
		setValue("showElementFullName", value);
	}

	public BooleanOrNull getShowElementStereotypes() {
		return (BooleanOrNull) value("showElementStereotypes");
	}

	public void setShowElementStereotypes(BooleanOrNull value) {
		setValue("showElementStereotypes", value);
	}

	public BooleanOrNull getShowAttributes() {
		return (BooleanOrNull) value("showAttributes");
	}

	public void setShowAttributes(BooleanOrNull value) {
		setValue("showAttributes", value);
	}

	public BooleanOrNull getShowOperations() {
		return (BooleanOrNull) value("showOperations");
	}

	public void setShowOperations(BooleanOrNull value) {
		setValue("showOperations", value);
	}

	public BooleanOrNull getShowSignatures() {
		return (BooleanOrNull) value("showSignatures");
	}

	public void setShowSignatures(BooleanOrNull value) {
		setValue("showSignatures", value);
	}

	public EList<RDAbstractNodeTO> getNodes() {
		return values("nodes");
	}

	/**
	 * Returns the same list object as getNodes, so a change made through either is seen through
	 * both.
	 */
	public EList<RDAbstractNodeTO> getAllNodes() {
		return getNodes();
	}

	/**
	 * Stores and returns the previous lastLocalId plus one, so 4 becomes 5 and 5 is returned. The
	 * feature must already hold a number, because a null would fail to unbox.
	 */
	public int createNextLocalId() {
		int id = (Integer) value("lastLocalId") + 1;
		setValue("lastLocalId", id);
		return id;
	}
}

/*
 * Forms the base of every diagram node. It keeps position, size, a local id and the in and out
 * edges as generic transfer-object features. Membership in a diagram comes from the EMF container,
 * not from a field of the node.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.emf.common.util.EList;

public abstract class RDAbstractNodeTOImpl extends TransferObjectImpl implements RDAbstractNodeTO {
	public void setLocalId(int value) {
		setValue("localId", value);
	}

	/**
	 * The cast unboxes the stored value, so a null there would throw NullPointerException; the
	 * same holds for y, width and height.
	 */
	public int getX() {
		return (Integer) value("x");
	}

	public void setX(int value) {
		setValue("x", value);
	}

	public int getY() {
		return (Integer) value("y");
	}

	public void setY(int value) {
		setValue("y", value);
	}

	public int getWidth() {
		return (Integer) value("width");
	}

	public void setWidth(int value) {
		setValue("width", value);
	}

	public int getHeight() {
		return (Integer) value("height");
	}

	public void setHeight(int value) {
		setValue("height", value);
	}

	public EList<RDEdgeTO> getInEdges() {
		return values("inEdges");
	}

	public EList<RDEdgeTO> getOutEdges() {
		return values("outEdges");
	}

	/**
	 * The result is derived from the container: any container other than a diagram, or none, gives
	 * null.
	 */
	public RDRelationDiagramCTO getDiagram() {
		return eContainer() instanceof RDRelationDiagramCTO ? (RDRelationDiagramCTO) eContainer() : null;
	}

	/**
	 * Attaching works by adding the node to the diagram's nodes list, which getDiagram then reads
	 * back through eContainer. Passing null detaches the node from its current diagram, if it has
	 * one.
	 */
	public void setDiagram(RDRelationDiagramCTO diagram) {
		if (diagram != null) {
			diagram.getNodes().add(this);
		} else if (getDiagram() != null) {
			getDiagram().getNodes().remove(this);
		}
	}
}

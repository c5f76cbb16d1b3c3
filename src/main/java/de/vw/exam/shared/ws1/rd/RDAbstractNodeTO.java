/*
 * Interface of a placed diagram node, linked both to the diagram that holds it and to the edges
 * that start or end at it.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;

import org.eclipse.emf.common.util.EList;

/** A node of a relation diagram. Width and height -1 mean "size from content". It contains its out-edges. */
public interface RDAbstractNodeTO extends IDiagramItemTO {
	/**
	 * Only a setter is declared. A fresh value is available from the owning diagram's
	 * createNextLocalId.
	 */
	void setLocalId(int value);

	int getX();

	void setX(int value);

	int getY();

	void setY(int value);

	/**
	 * Besides a real size, width and height may hold -1, so any code that computes node bounds has
	 * to check for it.
	 */
	int getWidth();

	void setWidth(int value);

	int getHeight();

	void setHeight(int value);

	EList<RDEdgeTO> getInEdges();

	EList<RDEdgeTO> getOutEdges();

	/** The diagram whose nodes hold this node, or null. */
	RDRelationDiagramCTO getDiagram();

	/** Moves this node into the nodes of the diagram (null: out of its diagram). */
	void setDiagram(RDRelationDiagramCTO diagram);
}

/*
 * The whole diagram state sent as one model element, so the diagram also carries an id, a name and
 * a kind, and the refs of its nodes point into its context pool.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.common.util.EList;

/** A relation diagram: its nodes (which contain their out-edges), view options and the context pool of the elements its nodes refer to. */
public interface RDRelationDiagramCTO extends ModelElementTO {
	RefContextTO getContext();

	void setContext(RefContextTO value);

	/**
	 * Diagram-level counterparts of the per-node options; the node side names them
	 * getShowFullName, getShowStereotypes, getShowAttributes, getShowOperations and
	 * getShowSignatures.
	 */
	BooleanOrNull getShowElementFullName();

	void setShowElementFullName(BooleanOrNull value);

	BooleanOrNull getShowElementStereotypes();

	void setShowElementStereotypes(BooleanOrNull value);

	BooleanOrNull getShowAttributes();

	void setShowAttributes(BooleanOrNull value);

	BooleanOrNull getShowOperations();

	void setShowOperations(BooleanOrNull value);

	BooleanOrNull getShowSignatures();

	void setShowSignatures(BooleanOrNull value);

	/**
	 * Nodes reach their edges through their in- and out-edge lists, and the diagram holds no
	 * separate edge list.
	 */
	EList<RDAbstractNodeTO> getNodes();

	/** The diagram's nodes. */
	EList<RDAbstractNodeTO> getAllNodes();

	/** Counts lastLocalId up and answers it: a fresh local id for a node or edge of this diagram. */
	int createNextLocalId();
}

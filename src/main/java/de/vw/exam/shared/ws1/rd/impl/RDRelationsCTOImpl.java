/*
 * Answer container for an element's relations: the element context plus a list of RDRelationsTO
 * groups. Each group names a kind, a direction and the elements at the far end.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.rd.RDRelationsCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsTO;

import org.eclipse.emf.common.util.EList;

public class RDRelationsCTOImpl extends TransferObjectImpl implements RDRelationsCTO {
	public RefContextTO getContext() {
		return (RefContextTO) value("context");
	}

	public void setContext(RefContextTO value) {
		setValue("context", value);
	}

	public EList<RDRelationsTO> getRelations() {
		return values("relations");
	}
}

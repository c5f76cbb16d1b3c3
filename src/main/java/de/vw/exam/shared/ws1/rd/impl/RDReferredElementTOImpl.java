/*
 * Model element as a diagram sees it: its full name and the stereotypes assigned to it, both read
 * from generic features. The ref of a node is always a subclass of this.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.base.impl.ModelElementTOImpl;
import de.vw.exam.shared.ws1.rd.RDReferredElementTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.NameTO;

import org.eclipse.emf.common.util.EList;

public abstract class RDReferredElementTOImpl extends ModelElementTOImpl implements RDReferredElementTO {
	public FullnameTO getFullname() {
		return (FullnameTO) value("fullname");
	}

	public void setFullname(FullnameTO value) {
		setValue("fullname", value);
	}

	public EList<NameTO> getAssignedStereotypes() {
		return values("assignedStereotypes");
	}
}

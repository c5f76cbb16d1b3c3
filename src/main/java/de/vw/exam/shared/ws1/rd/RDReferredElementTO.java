/*
 * Extends a model element with its full name and the names of the stereotypes assigned to it, for
 * display on nodes.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.NameTO;

import org.eclipse.emf.common.util.EList;

/** An element that diagram nodes refer to. */
public interface RDReferredElementTO extends ModelElementTO {
	FullnameTO getFullname();

	void setFullname(FullnameTO value);

	EList<NameTO> getAssignedStereotypes();
}

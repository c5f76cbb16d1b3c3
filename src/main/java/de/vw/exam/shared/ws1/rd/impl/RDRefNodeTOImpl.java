/*
 * Base of the nodes that show a model element, holding the referred element and two per-node
 * switches. The switches, full name and stereotypes, pair by name with the diagram's
 * showElementFullName and showElementStereotypes.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;

public abstract class RDRefNodeTOImpl extends RDAbstractNodeTOImpl implements RDRefNodeTO {
	public RDReferredMainElementTO getRef() {
		return (RDReferredMainElementTO) value("ref");
	}

	public void setRef(RDReferredMainElementTO value) {
		setValue("ref", value);
	}

	public BooleanOrNull getShowFullName() {
		return (BooleanOrNull) value("showFullName");
	}

	public void setShowFullName(BooleanOrNull value) {
		setValue("showFullName", value);
	}

	public BooleanOrNull getShowStereotypes() {
		return (BooleanOrNull) value("showStereotypes");
	}

	public void setShowStereotypes(BooleanOrNull value) {
		setValue("showStereotypes", value);
	}
}

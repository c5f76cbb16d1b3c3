/*
 * Keeps the five view options of a diagram creation request under their own feature names, on top
 * of the name and kind kept by the superclass.
 */
package de.vw.exam.shared.ws1.create.impl;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.create.CreateRelationDiagramTO;

public class CreateRelationDiagramTOImpl extends CreateElementTOImpl implements CreateRelationDiagramTO {
	/**
	 * Each getter casts the stored value back to BooleanOrNull and must read the same key its
	 * setter writes. A null stored value comes back as null, which is distinct from the NULL
	 * constant.
	 */
	public BooleanOrNull getShowClassAttributes() {
		return (BooleanOrNull) value("showClassAttributes");
	}

	public void setShowClassAttributes(BooleanOrNull value) {
		setValue("showClassAttributes", value);
	}

	public BooleanOrNull getShowClassOperations() {
		return (BooleanOrNull) value("showClassOperations");
	}

	public void setShowClassOperations(BooleanOrNull value) {
		setValue("showClassOperations", value);
	}

	/**
	 * The keys "showElementFullname" and "showSignatures" differ from the details properties'
	 * "showElementFullnames" and "showMemberSignatures", so the two objects do not share keys.
	 */
	public BooleanOrNull getShowElementFullname() {
		return (BooleanOrNull) value("showElementFullname");
	}

	public void setShowElementFullname(BooleanOrNull value) {
		setValue("showElementFullname", value);
	}

	public BooleanOrNull getShowElementStereotypes() {
		return (BooleanOrNull) value("showElementStereotypes");
	}

	public void setShowElementStereotypes(BooleanOrNull value) {
		setValue("showElementStereotypes", value);
	}

	public BooleanOrNull getShowSignatures() {
		return (BooleanOrNull) value("showSignatures");
	}

	public void setShowSignatures(BooleanOrNull value) {
		setValue("showSignatures", value);
	}
}

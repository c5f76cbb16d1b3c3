/*
 * Keeps the five details view options in the inherited feature store, one key per option, and
 * these keys match the attribute names in PropertiesPackage.Literals.
 */
package de.vw.exam.shared.ws1.properties.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;

public class RelationDiagramDetailsPropertiesTOImpl extends TransferObjectImpl implements RelationDiagramDetailsPropertiesTO {
	/**
	 * Each getter casts back to BooleanOrNull. A null stored value stays null, so callers must
	 * handle plain null as well as the NULL constant.
	 */
	public BooleanOrNull getShowElementStereotypes() {
		return (BooleanOrNull) value("showElementStereotypes");
	}

	public void setShowElementStereotypes(BooleanOrNull value) {
		setValue("showElementStereotypes", value);
	}

	public BooleanOrNull getShowElementFullnames() {
		return (BooleanOrNull) value("showElementFullnames");
	}

	public void setShowElementFullnames(BooleanOrNull value) {
		setValue("showElementFullnames", value);
	}

	/**
	 * Uses the key "showMemberSignatures" here, versus "showSignatures" in the creation request.
	 */
	public BooleanOrNull getShowMemberSignatures() {
		return (BooleanOrNull) value("showMemberSignatures");
	}

	public void setShowMemberSignatures(BooleanOrNull value) {
		setValue("showMemberSignatures", value);
	}

	public BooleanOrNull getShowClassOperations() {
		return (BooleanOrNull) value("showClassOperations");
	}

	/**
	 * Each setter writes the key its getter reads, so the two strings must change together.
	 */
	public void setShowClassOperations(BooleanOrNull value) {
		setValue("showClassOperations", value);
	}

	public BooleanOrNull getShowClassAttributes() {
		return (BooleanOrNull) value("showClassAttributes");
	}

	public void setShowClassAttributes(BooleanOrNull value) {
		setValue("showClassAttributes", value);
	}
}

/*
 * Backs the id, name and kind with the inherited feature store, using the keys "id", "name" and
 * "type".
 */
package de.vw.exam.shared.ws1.base.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.types.NameTO;

public class ModelElementTOImpl extends TransferObjectImpl implements ModelElementTO {
	/**
	 * A getter and its setter must use the same key, or reads miss what writes stored.
	 */
	public String getId() {
		return (String) value("id");
	}

	public void setId(String value) {
		setValue("id", value);
	}

	public NameTO getName() {
		return (NameTO) value("name");
	}

	public void setName(NameTO value) {
		setValue("name", value);
	}

	/**
	 * The kind is kept under "type", not "kind". A null stored value passes the cast and comes
	 * back as null.
	 */
	public ElementKind getType() {
		return (ElementKind) value("type");
	}

	public void setType(ElementKind value) {
		setValue("type", value);
	}
}

/*
 * Keeps the requested name and kind in the inherited feature store under "name" and "type"; this
 * class has no getter for the kind.
 */
package de.vw.exam.shared.ws1.create.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.create.CreateElementTO;

public class CreateElementTOImpl extends TransferObjectImpl implements CreateElementTO {
	public String getName() {
		return (String) value("name");
	}

	public void setName(String value) {
		setValue("name", value);
	}

	public void setType(ElementKind value) {
		setValue("type", value);
	}
}

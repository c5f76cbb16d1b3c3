package de.vw.exam.shared.ws1.anyeditor.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;

public class LockedObjectTOImpl extends TransferObjectImpl implements LockedObjectTO {
	public String getId() {
		return (String) value("id");
	}

	public void setId(String value) {
		setValue("id", value);
	}
}

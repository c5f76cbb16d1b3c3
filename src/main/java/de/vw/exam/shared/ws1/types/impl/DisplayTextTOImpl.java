/*
 * Keeps the displayed string in the displayText feature. The name, full name and expression
 * classes inherit it unchanged.
 */
package de.vw.exam.shared.ws1.types.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.types.DisplayTextTO;

public class DisplayTextTOImpl extends TransferObjectImpl implements DisplayTextTO {
	public String getDisplayText() {
		return (String) value("displayText");
	}

	public void setDisplayText(String value) {
		setValue("displayText", value);
	}
}

/*
 * Concrete element that nodes refer to, adding an icon stereotype id and a visibility flag.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;

public class RDReferredMainElementTOImpl extends RDReferredElementTOImpl implements RDReferredMainElementTO {
	public String getIconStereotypeId() {
		return (String) value("iconStereotypeId");
	}

	public void setIconStereotypeId(String value) {
		setValue("iconStereotypeId", value);
	}

	/**
	 * The stored value is unboxed, so a null visible value would throw NullPointerException.
	 */
	public boolean isVisible() {
		return (Boolean) value("visible");
	}

	public void setVisible(boolean value) {
		setValue("visible", value);
	}
}

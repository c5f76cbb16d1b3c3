/*
 * A save-answer object whose id goes to the inherited setValue under the feature name "id".
 */
package de.vw.exam.shared.ws1.anyeditor.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;

public class LockedObjectTOImpl extends TransferObjectImpl implements LockedObjectTO {
	public void setId(String value) {
		setValue("id", value);
	}
}

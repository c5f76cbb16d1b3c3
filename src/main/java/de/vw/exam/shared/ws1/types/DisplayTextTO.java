/*
 * Common base of names, full names and expressions, each of which is a single displayed string.
 */
package de.vw.exam.shared.ws1.types;

import org.eclipse.emf.ecore.EObject;

/** A text shown to the user; its subtypes tell what the text names. */
public interface DisplayTextTO extends EObject {
	String getDisplayText();

	void setDisplayText(String value);
}

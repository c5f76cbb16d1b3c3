/*
 * A request for a new element, with a readable name and a kind that can be set but not read back
 * through this interface.
 */
package de.vw.exam.shared.ws1.create;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.emf.ecore.EObject;

/** What the server needs to create a new element: its name and kind. */
public interface CreateElementTO extends EObject {
	String getName();

	void setName(String value);

	void setType(ElementKind value);
}

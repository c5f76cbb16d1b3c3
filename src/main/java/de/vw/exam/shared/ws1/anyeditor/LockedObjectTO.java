/*
 * A save answer that carries a write-only id for the stored element.
 */
package de.vw.exam.shared.ws1.anyeditor;

import org.eclipse.emf.ecore.EObject;

/** What a save answers: the id of the stored element. */
public interface LockedObjectTO extends EObject {
	void setId(String value);
}

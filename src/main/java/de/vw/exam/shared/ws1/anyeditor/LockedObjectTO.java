package de.vw.exam.shared.ws1.anyeditor;

import org.eclipse.emf.ecore.EObject;

/** The lock state of a stored element, answered by a save. */
public interface LockedObjectTO extends EObject {
	String getId();

	void setId(String value);

	boolean isLocked();

	void setLocked(boolean value);
}

/*
 * Interface of the id, name and kind accessors that every repository element transfer object
 * shares, each one read and written independently.
 */
package de.vw.exam.shared.ws1.base;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.types.NameTO;

import org.eclipse.emf.ecore.EObject;

/** A model element of the repository: id, name and element kind. */
public interface ModelElementTO extends EObject {
	String getId();

	void setId(String value);

	NameTO getName();

	void setName(NameTO value);

	ElementKind getType();

	void setType(ElementKind value);
}

/*
 * Binds a diagram editor to its edit domain and leaves the two creation dialogs to subclasses. The
 * creation tool treats a null answer from either dialog as a cancel.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.gef.DefaultEditDomain;

/**
 * Edit domain of a diagram editor. The {@link DialogCreationTool} asks it for the object to
 * create on a click.
 */
public abstract class DiagramEditDomain extends DefaultEditDomain {

	public DiagramEditDomain(DiagramEditor<?> editor) {
		super(editor);
	}

	/** @return the element of the kind the user picks from the server's elements, null if cancelled */
	protected abstract Object openDialog(ElementKind kind);

	/** @return the object to create for a diagram item class, null if cancelled */
	protected abstract Object openDialog(Class<?> itemClass);
}

package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.ui.dialog.ElementSelectionByKindsDialog;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.gef.DefaultEditDomain;

/**
 * Edit domain of a diagram editor. The {@link DialogCreationTool} asks it for the object to
 * create on a click.
 */
public class DiagramEditDomain extends DefaultEditDomain {

	public DiagramEditDomain(DiagramEditor<?> editor) {
		super(editor);
	}

	/** @return the element of the kind the user picks from the server's elements, null if cancelled */
	protected Object openDialog(ElementKind kind) {
		return new ElementSelectionByKindsDialog(kind.getSingleton(), false).launch(getEditorPart());
	}

	/** @return the object of a diagram item class to create: the class itself */
	protected Object openDialog(Class<?> itemClass) {
		return itemClass;
	}
}

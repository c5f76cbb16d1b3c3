/*
 * Carries two values from a palette entry or a drop to the create command: a type that says what
 * to create, and an object that says what to build it from. The public constructors fix the four
 * combinations. The package-private one lets DialogCreationTool pair the original type with the
 * object chosen in its dialog.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;

import org.eclipse.gef.requests.CreationFactory;

/**
 * The factory of the palette's creation entries and of drops. Its object type says what is
 * created: an {@link ElementKind} for a node, a {@link RelationshipKind} for a link, null for the
 * diagram tools (the note and the anchor to a note). Its new object is what the create command
 * builds from: the model element of a node (null until the {@link DialogCreationTool} has asked
 * for it), the comment node class of a note.
 */
public class DialogSymbolCreationFactory implements CreationFactory {

	private final Object objectType;
	private final Object newObject;

	DialogSymbolCreationFactory(Object objectType, Object newObject) {
		this.objectType = objectType;
		this.newObject = newObject;
	}

	/** A node of the kind; the element is chosen on the click. */
	public DialogSymbolCreationFactory(ElementKind kind) {
		this(kind, null);
	}

	/** A node for the element, e.g. a dropped one. */
	public DialogSymbolCreationFactory(ModelElementTO element) {
		// The type is read from the element, so a drop gets the element's own kind; the element
		// must not be null.
		this(element.getType(), element);
	}

	/** A link of the kind; null is the anchor to a note. */
	public DialogSymbolCreationFactory(RelationshipKind kind) {
		// Type and object are the same kind, so a null kind gives a factory whose type and object
		// are both null.
		this(kind, kind);
	}

	/** A diagram item of the class, e.g. the comment node class of the note entry. */
	public DialogSymbolCreationFactory(Class<?> itemClass) {
		this(null, itemClass);
	}

	@Override
	public Object getNewObject() {
		return newObject;
	}

	@Override
	public Object getObjectType() {
		return objectType;
	}
}

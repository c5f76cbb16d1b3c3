/*
 * Puts off deciding what a palette symbol is until the click, then asks the edit domain for the
 * object to create. The domain can reject the current mouse position through refreshCursor(false);
 * that shows the disabled cursor and makes a click do nothing, and the next move clears it again.
 * On the click the tool keeps the target and the location, opens the matching dialog, and, if an
 * object is chosen, builds a fresh request whose factory carries it. The target's command for that
 * request is then set, and the GEF creation step executes it.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.graphics.Cursor;

/**
 * Creation tool of the palette's element and note entries. On the click it asks the
 * {@link DiagramEditDomain} for the object to create ({@code openDialog(kind)} for an element
 * kind, {@code openDialog(class)} for a diagram item class) and creates the symbol from the
 * answer; a cancelled dialog creates nothing.
 */
public class DialogCreationTool extends CreationTool {

	/** False while the edit domain reports the mouse over a place the symbol can't go. */
	private boolean creationAllowed = true;

	/** The factory of the palette entry. */
	public DialogSymbolCreationFactory getCreationFactory() {
		return (DialogSymbolCreationFactory) getFactory();
	}

	/**
	 * Shows whether a click here would create the symbol (the tool's cursor) or not (the disabled
	 * cursor); a click where it isn't allowed creates nothing.
	 */
	public void refreshCursor(boolean allowed) {
		creationAllowed = allowed;
		refreshCursor();
	}

	@Override
	protected Cursor calculateCursor() {
		return creationAllowed ? super.calculateCursor() : getDisabledCursor();
	}

	@Override
	protected boolean handleMove() {
		// the edit domain passes a move on only where creation is allowed
		creationAllowed = true;
		return super.handleMove();
	}

	@Override
	protected void performCreation(int button) {
		if (!creationAllowed) {
			return;
		}
		DialogSymbolCreationFactory factory = getCreationFactory();
		DiagramEditDomain domain = (DiagramEditDomain) getDomain();
		// the modal dialog's mouse exit clears the target and moves the request: keep the click's
		EditPart target = getTargetEditPart();
		CreateRequest clicked = getCreateRequest();
		CreateRequest request = new CreateRequest();
		request.setLocation(clicked.getLocation());
		request.setSize(clicked.getSize());
		// There are three cases: a Class (the note entry) opens the class dialog, null (an element
		// entry) opens the kind dialog, and anything else, such as a dropped element, is used as
		// it is.
		Object chosen = factory.getNewObject();
		if (chosen instanceof Class<?>) {
			chosen = domain.openDialog((Class<?>) chosen);
		} else if (chosen == null) {
			chosen = domain.openDialog((ElementKind) factory.getObjectType());
		}
		if (chosen == null) {
			return;
		}
		// The object type is kept, so the command still knows what kind of symbol it creates.
		request.setFactory(new DialogSymbolCreationFactory(factory.getObjectType(), chosen));
		setTargetRequest(request);
		// Setting the current command here makes super.performCreation execute this command rather
		// than one built from the stale request.
		setCurrentCommand(target.getCommand(request));
		super.performCreation(button);
	}
}

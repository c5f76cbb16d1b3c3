/*
 * Turns create, move and resize requests on a diagram into commands on its node models.
 * getCreateCommand initialises the subclass's CreateCommand with the request's type, object and
 * bounds. Moves and resizes go through a private command that writes x, y, width and height via
 * DiagramTools. The host must be the RootEditPart whose model is the diagram EObject, since both
 * are cast without checks.
 */
package de.vw.exam.client.common.diagram.policies;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.edit.RootEditPart;
import de.vw.exam.client.common.diagram.util.DiagramTools;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout policy of a diagram: creates symbols where the user clicks or drops, moves and resizes
 * them.
 */
public abstract class RootEditPolicy extends XYLayoutEditPolicy {

	public RootEditPolicy(RootEditPart host) {
		setHost(host);
	}

	/** The command creating this diagram's symbols. */
	protected abstract CreateCommand newCreateCommand();

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		Object type = request.getNewObjectType();
		// The constraint holds the click or drop location, translated into the diagram's
		// coordinates, plus any size the request carries.
		Rectangle bounds = (Rectangle) getConstraintFor(request);
		if (!((RootEditPart) getHost()).isResizableSymbolType(type)) {
			// A symbol that sizes itself gets width and height -1, meaning preferred size; e.g. a
			// click at 40,60 gives 40,60,-1,-1, whereas a resizable type keeps the size the
			// request carries.
			bounds.setSize(-1, -1);
		}
		CreateCommand command = newCreateCommand();
		command.init((EObject) getHost().getModel(), type, bounds, request.getNewObject());
		return command;
	}

	@Override
	protected Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child,
			Object constraint) {
		Rectangle bounds = (Rectangle) constraint;
		if (RequestConstants.REQ_MOVE_CHILDREN.equals(request.getType())) {
			// a move keeps the size, also "size from content"
			bounds.setSize(DiagramTools.getBounds((EObject) child.getModel()).getSize());
		}
		// Resize requests reach this point with the new size unchanged.
		return createChangeConstraintCommand(child, bounds);
	}

	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		return new SetBoundsCommand((EObject) child.getModel(), (Rectangle) constraint);
	}

	/** Sets a symbol's x, y, width and height; undo restores the old ones. */
	private static class SetBoundsCommand extends Command {
		private final EObject symbol;
		private final Rectangle bounds;
		/**
		 * Captured in execute, so undo must follow an execute; GEF's default redo calls execute
		 * again, which captures the bounds anew.
		 */
		private Rectangle old;

		SetBoundsCommand(EObject symbol, Rectangle bounds) {
			super("Change Bounds");
			this.symbol = symbol;
			this.bounds = bounds;
		}

		@Override
		public void execute() {
			old = DiagramTools.getBounds(symbol);
			DiagramTools.setBounds(symbol, bounds);
		}

		@Override
		public void undo() {
			DiagramTools.setBounds(symbol, old);
		}
	}
}

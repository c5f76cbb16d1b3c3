/*
 * Connects a diagram editor to the workbench's shared actions. buildActions adds retarget actions,
 * which follow whichever part is active, and declareGlobalActionKeys lets the editor supply its
 * own handler for the standard select all id.
 */
package de.vw.exam.client.common.diagram.contributors;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.DeleteRetargetAction;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Contributes a diagram editor's undo, redo and delete to the workbench (Edit menu, keys) and its
 * select all to the global action keys.
 */
public class AbstractDiagramEditorActionBarContributor extends ActionBarContributor {

	@Override
	protected void buildActions() {
		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());
		addRetargetAction(new DeleteRetargetAction());
	}

	@Override
	protected void declareGlobalActionKeys() {
		addGlobalActionKey(ActionFactory.SELECT_ALL.getId());
	}
}

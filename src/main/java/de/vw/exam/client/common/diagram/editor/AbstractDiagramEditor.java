/*
 * Base of the diagram editors. It keeps the loaded diagram object, counts as writable once one is
 * loaded, registers the actions that depend on the selection, and fires the dirty property on
 * every change of the command stack. Model notifications come in through modelChanged, which
 * passes them to the subclass's refreshEditPartChildren once a graphical viewer exists.
 */
package de.vw.exam.client.common.diagram.editor;

import java.util.EventObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;

/**
 * A GEF editor of a diagram model with a flyout palette. It holds the diagram (its root), is dirty
 * while the command stack is, and keeps its selection actions up to date.
 *
 * @param <T> the diagram's type
 */
public abstract class AbstractDiagramEditor<T extends EObject> extends GraphicalEditorWithFlyoutPalette {

	private T root;

	/** @return the loaded diagram, null before loading or when it failed */
	public T getRoot() {
		return root;
	}

	protected void setRoot(T root) {
		this.root = root;
	}

	/** @return whether the diagram may be changed: once it is loaded */
	public boolean isWritable() {
		return root != null;
	}

	/** Registers each action under its id and updates it on every selection change. */
	@SuppressWarnings("unchecked")
	protected void registerSelectionAction(SelectionAction... actions) {
		for (SelectionAction action : actions) {
			getActionRegistry().registerAction(action);
			// Listing the id among the selection actions is what makes the GEF editor update the
			// action when the selection changes.
			getSelectionActions().add(action.getId());
		}
	}

	/**
	 * An object of the diagram changed (the edit parts report each notification): refreshes the
	 * edit parts that show it.
	 */
	public void modelChanged(EObject changed) {
		// Without a viewer there are no edit parts to refresh, so the change is ignored.
		if (getGraphicalViewer() != null) {
			refreshEditPartChildren(changed);
		}
	}

	/** Refreshes the edit parts showing the object, beyond the one listening to it. */
	protected abstract void refreshEditPartChildren(EObject obj);

	@Override
	public void commandStackChanged(EventObject event) {
		super.commandStackChanged(event);
		// Firing PROP_DIRTY makes the workbench read isDirty again, so undoing back to the save
		// point clears the dirty mark.
		firePropertyChange(PROP_DIRTY);
	}
}

/*
 * Applies several BooleanOrNull values to features of one model as a single undoable step. The
 * caller fills values row by row with setNewValue and then runs the command on the editor's
 * command stack. Row i pairs features.get(i) with newValues[i], so row indexes must lie within the
 * feature list.
 */
package de.vw.exam.client.common.diagram.properties.commands;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/** Sets the BooleanOrNull features of a model, one per row of a ThreeButtonGrid; undo restores the old values. */
public class PropertyViewBooleanGridEditCommand extends Command {

	private final EditPart target;
	private final EObject model;
	private final List<EStructuralFeature> features;
	private final BooleanOrNull[] newValues;
	private final Object[] oldValues;

	public PropertyViewBooleanGridEditCommand(EditPart target, String label, EObject model, List<EStructuralFeature> features) {
		super(label);
		this.target = target;
		this.model = model;
		this.features = features;
		newValues = new BooleanOrNull[features.size()];
		oldValues = new Object[features.size()];
	}

	/** Sets the value for the feature of {@code row}; rows without a value stay as they are. */
	public void setNewValue(int row, BooleanOrNull value) {
		newValues[row] = value;
	}

	/** Runs this command on the command stack of the edit part's editor, so it can be undone. */
	public void editPartExecute() {
		target.getViewer().getEditDomain().getCommandStack().execute(this);
	}

	@Override
	public void execute() {
		for (int i = 0; i < oldValues.length; i++) {
			// Every old value is captured, including rows left unset, before anything is written,
			// so undo sees the state from before the command.
			oldValues[i] = model.eGet(features.get(i));
		}
		redo();
	}

	@Override
	public void redo() {
		for (int i = 0; i < newValues.length; i++) {
			// A null entry is a row that was never set; e.g. with three features and only row 1
			// set, only the second feature is written.
			if (newValues[i] != null) {
				model.eSet(features.get(i), newValues[i]);
			}
		}
	}

	@Override
	public void undo() {
		for (int i = 0; i < oldValues.length; i++) {
			// Tests the new value rather than the old one, so undo touches exactly the features
			// that redo wrote.
			if (newValues[i] != null) {
				model.eSet(features.get(i), oldValues[i]);
			}
		}
	}
}

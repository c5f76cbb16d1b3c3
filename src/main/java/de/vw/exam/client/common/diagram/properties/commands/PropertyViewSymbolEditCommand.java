/*
 * Changes up to five display flags of one symbol in a single undoable step. Each option has a
 * fixed index into two arrays. The setters fill the new values, execute records the current ones
 * through get, and apply writes every non-null entry through set. Full name and stereotypes always
 * go to the flags of those names. The other three go through overridable hooks, which by default
 * also look up flags by name, so a symbol type without such a flag is skipped.
 */
package de.vw.exam.client.common.diagram.properties.commands;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * Sets the view options of a symbol: full name and stereotypes, and through the hooks attributes,
 * operations and signatures (each symbol type maps these to its own flags). Options not given
 * stay as they are; undo restores the old values.
 */
public class PropertyViewSymbolEditCommand<T extends EObject> extends Command {

	/**
	 * Indexes into newValues and oldValues; get and set map each index to its flag, and the
	 * default branch of both serves SIGNATURES.
	 */
	private static final int FULL_NAME = 0;
	private static final int STEREOTYPES = 1;
	private static final int ATTRIBUTES = 2;
	private static final int OPERATIONS = 3;
	private static final int SIGNATURES = 4;

	private final EditPart target;
	protected T symbol;
	/**
	 * Null entries are options the caller left open; only non-null entries are written.
	 */
	private final BooleanOrNull[] newValues = new BooleanOrNull[5];
	/**
	 * An entry stays null when the symbol's type lacks that flag, so undo then leaves that flag
	 * alone as well.
	 */
	private final BooleanOrNull[] oldValues = new BooleanOrNull[5];

	public PropertyViewSymbolEditCommand(EditPart target, T symbol) {
		super("Change View Attributes");
		this.target = target;
		this.symbol = symbol;
	}

	public void setShowFullName(BooleanOrNull value) {
		newValues[FULL_NAME] = value;
	}

	public void setShowStereotypes(BooleanOrNull value) {
		newValues[STEREOTYPES] = value;
	}

	public void setShowAttributes(BooleanOrNull value) {
		newValues[ATTRIBUTES] = value;
	}

	public void setShowOperations(BooleanOrNull value) {
		newValues[OPERATIONS] = value;
	}

	public void setShowSignatures(BooleanOrNull value) {
		newValues[SIGNATURES] = value;
	}

	/** Runs this command on the command stack of the edit part's editor, so it can be undone. */
	public void editPartExecute() {
		target.getViewer().getEditDomain().getCommandStack().execute(this);
	}

	@Override
	public void execute() {
		for (int i = 0; i < oldValues.length; i++) {
			// All five values are read before any write, so undo restores the state from before
			// this command and not a partly changed one.
			oldValues[i] = get(i);
		}
		apply(newValues);
	}

	@Override
	public void redo() {
		apply(newValues);
	}

	@Override
	public void undo() {
		apply(oldValues);
	}

	private void apply(BooleanOrNull[] values) {
		for (int i = 0; i < values.length; i++) {
			// Skips options that were not set; e.g. with only setShowStereotypes(TRUE) called,
			// apply writes one flag and leaves the other four. For undo the array is oldValues,
			// which writes every existing flag back to its recorded value, including flags this
			// command did not change.
			if (values[i] != null) {
				set(i, values[i]);
			}
		}
	}

	private BooleanOrNull get(int option) {
		switch (option) {
		case FULL_NAME:
			return getFlag("showFullName");
		case STEREOTYPES:
			return getFlag("showStereotypes");
		case ATTRIBUTES:
			return getSymbolShowAttributes();
		case OPERATIONS:
			return getSymbolShowOperations();
		default:
			return getSymbolShowSignatures();
		}
	}

	private void set(int option, BooleanOrNull value) {
		switch (option) {
		case FULL_NAME:
			setFlag("showFullName", value);
			break;
		case STEREOTYPES:
			setFlag("showStereotypes", value);
			break;
		case ATTRIBUTES:
			setSymbolShowAttributes(value);
			break;
		case OPERATIONS:
			setSymbolShowOperationes(value);
			break;
		default:
			setSymbolShowSignatures(value);
		}
	}

	/** @return the symbol's flag of that name, or null when its type has none */
	protected BooleanOrNull getFlag(String name) {
		// The name must match the EClass feature name exactly, and the value is cast to
		// BooleanOrNull, so a feature of that name must have that type.
		EStructuralFeature f = symbol.eClass().getEStructuralFeature(name);
		return f == null ? null : (BooleanOrNull) symbol.eGet(f);
	}

	/** Sets the symbol's flag of that name, if its type has one. */
	protected void setFlag(String name, BooleanOrNull value) {
		EStructuralFeature f = symbol.eClass().getEStructuralFeature(name);
		if (f != null) {
			symbol.eSet(f, value);
		}
	}

	protected BooleanOrNull getSymbolShowAttributes() {
		return getFlag("showAttributes");
	}

	protected BooleanOrNull getSymbolShowOperations() {
		return getFlag("showOperations");
	}

	protected BooleanOrNull getSymbolShowSignatures() {
		return getFlag("showSignatures");
	}

	protected void setSymbolShowAttributes(BooleanOrNull value) {
		setFlag("showAttributes", value);
	}

	/**
	 * Subclasses override these hooks when their type keeps the option under another feature; the
	 * getter and setter of one option must address the same feature, or undo restores a different
	 * one.
	 */
	protected void setSymbolShowOperationes(BooleanOrNull value) {
		setFlag("showOperations", value);
	}

	protected void setSymbolShowSignatures(BooleanOrNull value) {
		setFlag("showSignatures", value);
	}
}

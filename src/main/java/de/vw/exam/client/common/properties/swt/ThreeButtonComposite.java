/*
 * A single row of three radio buttons (true, false, inherit) shows and edits one BooleanOrNull
 * feature of a model object. Index i of the buttons, of VALUES and of TITLES always refers to the
 * same choice. The static helpers build the rows' cells and map between buttons and values, so
 * header rows and bare button arrays elsewhere lay out and behave the same way. An instance
 * creates its buttons once and keeps the feature it shows. Its owner moves values in with
 * syncToWidgets and reads the user's choice with getWidgetValueOrOldValue.
 */
package de.vw.exam.client.common.properties.swt;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * One row of three radio buttons (true, false, inherit) for a BooleanOrNull feature of a model
 * object. The static helpers hold the button/value mapping for every three-state row.
 */
public class ThreeButtonComposite extends Composite {

	/** The value of button i. */
	public static final BooleanOrNull[] VALUES = { BooleanOrNull.TRUE, BooleanOrNull.FALSE, BooleanOrNull.NULL };
	/** The column titles, in the order of {@link #VALUES}. */
	public static final String[] TITLES = { "true", "false", "inherit" };
	/**
	 * The minimum width in pixels of every title and button cell. A "true" label and a radio
	 * button with no text both get the same 50-pixel cell, so header columns and button columns
	 * match.
	 */
	private static final int CELL_WIDTH = 50;

	/**
	 * The feature that getModelValue reads and syncToWidgets shows.
	 */
	private final EStructuralFeature feature;
	/**
	 * The three buttons, indexed like VALUES.
	 */
	private final Button[] buttons;

	public ThreeButtonComposite(Composite parent, FormToolkit toolkit, EStructuralFeature feature, Listener onSelect) {
		super(parent, SWT.NONE);
		this.feature = feature;
		// Adapting happens before the buttons are created, so the row takes the toolkit's styling
		// for this composite.
		toolkit.adapt(this);
		setLayout(createCellLayout());
		// The buttons are children of this composite, so they make up one radio group. They are
		// placed by the layout set just above.
		buttons = createButtons(toolkit, this, onSelect);
	}

	/** The layout of a three-cell row: equal columns, so header and rows line up. */
	public static GridLayout createCellLayout() {
		// Three columns with equal width (true), so the three cells of a row line up the same way
		// in every row and in the header.
		GridLayout layout = new GridLayout(3, true);
		// With no vertical margin, stacked rows sit as close together as plain labels.
		layout.marginHeight = 0;
		return layout;
	}

	/** Creates the three column titles in {@code parent}, styled by {@code toolkit} unless it is null. */
	public static void createTitles(FormToolkit toolkit, Composite parent) {
		for (String title : TITLES) {
			// With a toolkit the label gets the form's colours; without one it is a plain SWT
			// label.
			Label l = toolkit != null ? toolkit.createLabel(parent, title) : new Label(parent, SWT.NONE);
			l.setText(title);
			l.setLayoutData(cellData(l));
		}
	}

	/**
	 * Creates three radio buttons in {@code parent} (which makes them one radio group), the inherit one
	 * chosen, styled by {@code toolkit} unless it is null; {@code onSelect} (if any) hears their selections.
	 */
	public static Button[] createButtons(FormToolkit toolkit, Composite parent, Listener onSelect) {
		Button[] b = new Button[VALUES.length];
		for (int i = 0; i < b.length; i++) {
			// The buttons get no text, because the column titles say what each button means.
			b[i] = toolkit != null ? toolkit.createButton(parent, null, SWT.RADIO) : new Button(parent, SWT.RADIO);
			b[i].setLayoutData(cellData(b[i]));
			if (onSelect != null) {
				b[i].addListener(SWT.Selection, onSelect);
			}
		}
		// A new row starts on inherit (NULL) until a model value is synced in.
		select(b, BooleanOrNull.NULL);
		return b;
	}

	private static GridData cellData(Control c) {
		GridData d = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		// The cell is never narrower than CELL_WIDTH. A control whose preferred width is larger,
		// such as a long title, keeps that larger width.
		d.widthHint = Math.max(CELL_WIDTH, c.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
		return d;
	}

	/** Chooses the button of {@code value}; a Java null counts as NULL (inherit). */
	public static void select(Button[] buttons, BooleanOrNull value) {
		// A null model value counts as inherit, so one button is always chosen after this call.
		BooleanOrNull v = value == null ? BooleanOrNull.NULL : value;
		for (int i = 0; i < buttons.length; i++) {
			// This sets every button, not only the chosen one, so a button chosen earlier is
			// cleared.
			buttons[i].setSelection(VALUES[i] == v);
		}
	}

	/** @return the value of the chosen button, or null when none is chosen */
	public static BooleanOrNull selected(Button[] buttons) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].getSelection()) {
				return VALUES[i];
			}
		}
		// This happens only if code has cleared all three buttons, because a user click always
		// leaves one chosen.
		return null;
	}

	/**
	 * @return the value the user just chose when {@code trigger} is a chosen button of this row,
	 *         otherwise {@code old} (other rows, and the button a radio click deselects, change nothing)
	 */
	public static BooleanOrNull valueOf(Button[] buttons, Widget trigger, BooleanOrNull old) {
		for (int i = 0; i < buttons.length; i++) {
			// A radio click sends Selection to both the button being cleared and the button being
			// chosen. The getSelection check ignores the cleared one. Example: moving from true to
			// false sends an event for button 0 (not selected, so old is returned) and one for
			// button 1 (FALSE is returned).
			if (buttons[i] == trigger && buttons[i].getSelection()) {
				return VALUES[i];
			}
		}
		return old;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	/** @return the row's feature of {@code model} */
	public BooleanOrNull getModelValue(EObject model) {
		return (BooleanOrNull) model.eGet(feature);
	}

	/** @see #valueOf(Button[], Widget, BooleanOrNull) */
	public BooleanOrNull getWidgetValueOrOldValue(Widget trigger, BooleanOrNull old) {
		return valueOf(buttons, trigger, old);
	}

	/** Shows the row's feature of {@code model}. */
	public void syncToWidgets(EObject model) {
		// With no model, the row shows inherit.
		select(buttons, model == null ? null : getModelValue(model));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The buttons are enabled or disabled one by one, so each button's own enabled state
		// matches the row's.
		for (Button b : buttons) {
			b.setEnabled(enabled);
		}
	}
}

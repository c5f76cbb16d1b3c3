/*
 * Base for property sections that edit the display flags of a diagram symbol with rows of three
 * radio buttons. setInput takes the selected edit part's model as the symbol and as the target, so
 * model changes refresh the rows. It also records the model element the edit part refers to, if
 * any. refresh either shows the symbol's values or shows inherit everywhere, then enables or
 * disables the controls by the editor's writability. The button helpers wire each radio to
 * synchWidgetsToModel, and syncFromWidgets lets a subclass read one row and note whether anything
 * changed.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.diagram.edit.IRefElementTOEditPart;
import de.vw.exam.client.common.properties.swt.ThreeButtonComposite;
import de.vw.exam.shared.common.types.BooleanByRef;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * The view options of a symbol (a node of a diagram): rows of three radio buttons (true, false,
 * inherit) that subclasses build with the helpers here. A chosen button calls
 * {@link #synchWidgetsToModel(Widget)}, which changes the symbol through one undoable command.
 */
public abstract class AbstractEditorSymbolPropertySection extends AbstractEditPartPropertySection {

	/** The symbol: the selected edit part's model. */
	protected EObject eObject;

	@Override
	protected void setInput(ISelection selection) {
		// The model is cast to EObject, so the edit part's model must be an EMF object or null;
		// setTarget then follows it.
		eObject = (EObject) getEditPart().getModel();
		setTarget(eObject);
		// Edit parts that refer to no model element set element to null, so it never keeps the
		// element of an earlier selection.
		setElement(getEditPart() instanceof IRefElementTOEditPart
				? ((IRefElementTOEditPart) getEditPart()).getRefElementTO() : null);
	}

	/** @return the symbol shown */
	public EObject getSymbol() {
		return eObject;
	}

	/** The model element the symbol stands for, set on each input. */
	protected ModelElementTO element;

	public void setElement(ModelElementTO element) {
		this.element = element;
	}

	@Override
	public void refresh() {
		if (!hasControls()) {
			return;
		}
		// eObject is null when the edit part's model is null; the rows then show inherit instead
		// of the previous symbol's values.
		if (eObject == null) {
			synchNullToWidgets();
		} else {
			synchModelToWidgets();
		}
		enableDisableControls(isReadOnly());
	}

	protected abstract void enableDisableControls(boolean readOnly);

	/** Shows the symbol's values. */
	protected abstract void synchModelToWidgets();

	/** Shows "inherit" everywhere, for no symbol. */
	protected abstract void synchNullToWidgets();

	/**
	 * Takes the choice on {@code trigger} into the symbol.
	 *
	 * @return true when the symbol changed
	 */
	public abstract boolean synchWidgetsToModel(Widget trigger);

	/** @return the layout data of a radio button */
	public Object createDefaultLayoutData() {
		return new GridData(SWT.CENTER, SWT.CENTER, false, false);
	}

	/** Adds the titles of the three button columns to {@code parent} (a three-column composite). */
	protected void create3BooleanLabels(TabbedPropertySheetWidgetFactory factory, Composite parent) {
		ThreeButtonComposite.createTitles(factory, parent);
	}

	/** Adds a row of three radio buttons (true, false, inherit) to {@code parent} (a three-column composite). */
	protected Button[] create3RadioButtons(TabbedPropertySheetWidgetFactory factory, Composite parent) {
		Button[] buttons = ThreeButtonComposite.createButtons(factory, parent, new Listener() {
			@Override
			public void handleEvent(Event e) {
				synchWidgetsToModel(e.widget);
			}
		});
		// Each button gets its own GridData, since SWT layout data must not be shared between
		// controls.
		for (Button b : buttons) {
			b.setLayoutData(createDefaultLayoutData());
		}
		return buttons;
	}

	protected void enableButtons(Button[] buttons, boolean enabled) {
		for (Button b : buttons) {
			b.setEnabled(enabled);
		}
	}

	/** Chooses the button of {@code value} (inherit for NULL). */
	protected void syncToWidgets(Button[] buttons, BooleanOrNull value) {
		ThreeButtonComposite.select(buttons, value);
	}

	/**
	 * @return the value just chosen when {@code trigger} is a chosen button of {@code buttons},
	 *         otherwise {@code old}; clears {@code same} when it differs from {@code old}
	 */
	protected BooleanOrNull syncFromWidgets(Button[] buttons, Widget trigger, BooleanOrNull old, BooleanByRef same) {
		BooleanOrNull value = ThreeButtonComposite.valueOf(buttons, trigger, old);
		// Compares by identity, as BooleanOrNull values are compared elsewhere; same is only ever
		// cleared, so a caller can start it true, pass it through all rows and test it once, e.g.
		// three rows where only the second differs leave it false.
		if (value != old) {
			same.set(false);
		}
		return value;
	}
}

/*
 * Base property section for diagram symbols whose model is an RDRefNodeTO. It lays out a titled
 * "View Attributes" section with a two-column grid of label and button-group rows, and fills in
 * the Show Full Name and Show Stereotypes rows. Values flow from the symbol into the radio groups
 * through synchModelToWidgets, and back into a command through synchWidgetsToModel. That command
 * is supplied by the subclass through getCommand and runs only when a value changed. Subclasses
 * append further rows to clientArea after createControls returns.
 */
package de.vw.exam.client.design.rd.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.client.common.diagram.properties.diagram.AbstractEditorSymbolPropertySection;
import de.vw.exam.shared.common.types.BooleanByRef;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public abstract class AbstractElementSymbolPropertySection extends AbstractEditorSymbolPropertySection  {
	
	/**
	 * Two-column grid that subclasses append their own label and button-group pairs to; it is null
	 * until createControls has run.
	 */
	protected Composite clientArea;
	protected Section section;

	/**
	 * Three radio buttons per flag, as returned by create3RadioButtons; they are null before
	 * createControls.
	 */
	protected Button[] showFullName;
	protected Button[] showStereotypes;
	
	
	/**
	 * super.createControls must run first so the base section is set up before the factory builds
	 * widgets into parent.
	 */
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		final TabbedPropertySheetWidgetFactory factory = tabbedPropertySheetPage.getWidgetFactory();
		parent.setLayout(new GridLayout());
		section = factory.createSection(parent, Section.EXPANDED | Section.TITLE_BAR);
		section.setText("View Attributes");
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		section.setLayout(new GridLayout());
		clientArea = factory.createComposite(section);

		section.setClient(clientArea);
		clientArea.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		clientArea.setLayout(layout);
		factory.paintBordersFor(clientArea);

		// The header row uses an empty label so that the three boolean column captions line up
		// over the radio columns below.
		Label l = factory.createLabel(clientArea, null);
		l.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		// Every row adds exactly two children, a label and a three-column composite, which keeps
		// the two-column clientArea aligned; for example, the header and the two flag rows give
		// six children in three rows.
		Composite buttonGroupComp = createComposite(clientArea, factory);
		create3BooleanLabels(factory, buttonGroupComp);

		l = factory.createLabel(clientArea, "Show Full Name:");
		l.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		buttonGroupComp = createComposite(clientArea, factory);
		showFullName = create3RadioButtons(factory, buttonGroupComp);
		
		l = factory.createLabel(clientArea, "Show Stereotypes:");
		l.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		buttonGroupComp = createComposite(clientArea, factory);
		showStereotypes = create3RadioButtons(factory, buttonGroupComp);
	}

	/**
	 * Only the two radio groups are switched; the header labels stay as they are.
	 */
	@Override
	protected void enableDisableControls(boolean readOnly) {
		enableButtons(showFullName, !readOnly);
		enableButtons(showStereotypes, !readOnly);
	}
	
	/**
	 * Copies the symbol's current flags into the radio groups; this needs eObject to be set,
	 * because getSymbol does not check for null.
	 */
	@Override
	protected void synchModelToWidgets() {
		RDRefNodeTO symbol = getSymbol();
		syncToWidgets(showFullName, symbol.getShowFullName());
		syncToWidgets(showStereotypes, symbol.getShowStereotypes());
	}	
	
	/**
	 * Puts both groups into the BooleanOrNull.NULL state, used when no symbol values are shown.
	 */
	@Override
	protected void synchNullToWidgets() {
		syncToWidgets(showFullName, BooleanOrNull.NULL);
		syncToWidgets(showStereotypes, BooleanOrNull.NULL);
	}
	
	/**
	 * Casts the inherited eObject without checking, so a model element that is not an RDRefNodeTO
	 * raises ClassCastException.
	 */
	@Override
	public RDRefNodeTO getSymbol() {
		return (RDRefNodeTO) this.eObject;
	}
	
	@Override
	public Object createDefaultLayoutData() {
		return new GridData(SWT.CENTER, SWT.CENTER, true, false);
	}
	
	@Override
	/*
	 * override to include visible / invisible status of the controls
	 */
	public boolean synchWidgetsToModel(Widget trigger) {
		final RDRefNodeTO symbol = getSymbol();
		
		PropertyViewSymbolEditCommand<? extends RDRefNodeTO> c = getCommand();
		// same starts true and is passed by reference to each syncFromWidgets call, so a single
		// reference accumulates the result over all flags.
		BooleanByRef same = new BooleanByRef(true);
		
		BooleanOrNull oldVal = symbol.getShowFullName();
		BooleanOrNull newVal = syncFromWidgets(showFullName, trigger, oldVal, same);
		c.setShowFullName(newVal);
		
		oldVal = symbol.getShowStereotypes();
		newVal = syncFromWidgets(showStereotypes, trigger, oldVal, same);
		c.setShowStereotypes(newVal);
		
		// When nothing differs, no command is executed and false is returned.
		if (same.toBoolean() == false){
			c.editPartExecute();
			return true;
		}	
		return false;
	}
	
	/**
	 * Must return a command bound to the current edit part and symbol; subclasses may rely on its
	 * concrete type.
	 */
	protected abstract PropertyViewSymbolEditCommand<? extends RDRefNodeTO> getCommand();
	
	/**
	 * The three equal-width columns line up with the three header labels and the three radio
	 * buttons of each row.
	 */
	protected Composite createComposite(Composite parent, TabbedPropertySheetWidgetFactory factory) {
		Composite buttonGroupComp = factory.createComposite(parent);
		buttonGroupComp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;

		buttonGroupComp.setLayout(layout);
		return buttonGroupComp;
	}

}

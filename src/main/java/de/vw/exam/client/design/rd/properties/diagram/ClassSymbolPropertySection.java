/*
 * Property section for class-like relation diagram symbols. It adds Show Attributes, Show
 * Operations and Show Signatures rows below the inherited Show Full Name and Show Stereotypes
 * rows. All five flags are read from, and written to, the symbol as an RDClassNodeTO. Edits go
 * through a PropertyViewRdClassEditCommand, which is executed once for all five flags when any of
 * them changed. The symbol must really be an RDClassNodeTO, because every access casts it without
 * a check.
 */
package de.vw.exam.client.design.rd.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.client.design.rd.properties.commands.PropertyViewRdClassEditCommand;
import de.vw.exam.shared.common.types.BooleanByRef;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ClassSymbolPropertySection extends AbstractElementSymbolPropertySection  {
	
	/**
	 * Row captions; subclasses can replace them through the label getters without touching the
	 * layout.
	 */
	private static final String SHOW_ATTRIBUTES = "Show Attributes:";
	private static final String SHOW_OPERATIONS = "Show Operations:";
	private static final String SHOW_SIGNATURE = "Show Signatures:";

	/**
	 * Radio groups for the three extra flags; they are null until createControls has run.
	 */
	protected Button[] showAttributes;
	protected Button[] showOperations;
	protected Button[] showSignatures;
	
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		// The super call builds the header, Show Full Name and Show Stereotypes rows first, so
		// these three rows are appended after them; in total there are 6 rows and 12 children in
		// the two-column clientArea.
		super.createControls(parent, tabbedPropertySheetPage);
		final TabbedPropertySheetWidgetFactory factory = tabbedPropertySheetPage.getWidgetFactory();
		Label l = factory.createLabel(clientArea, getAttributesLabel());
		l.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		Composite buttonGroupComp = createComposite(clientArea, factory);
		showAttributes = create3RadioButtons(factory, buttonGroupComp);
		
		l = factory.createLabel(clientArea, getOperationsLabel());
		l.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		buttonGroupComp = createComposite(clientArea, factory);
		showOperations = create3RadioButtons(factory, buttonGroupComp);
		
		l = factory.createLabel(clientArea, getSignatureLabel());
		l.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		buttonGroupComp = createComposite(clientArea, factory);
		showSignatures = create3RadioButtons(factory, buttonGroupComp);
	}

	/**
	 * Hook for the attributes caption, called once during createControls, so an override must not
	 * rely on state set later.
	 */
	protected String getAttributesLabel() {
		return SHOW_ATTRIBUTES;
	}


	protected String getOperationsLabel() {
		return SHOW_OPERATIONS;
	}


	protected String getSignatureLabel() {
		return SHOW_SIGNATURE;
	}


	/**
	 * Only delegates, so element handling is the inherited behaviour.
	 */
	@Override
	public void setElement(ModelElementTO element) {
		super.setElement(element);

	}

	/**
	 * The super call also covers the full-name and stereotypes groups; this method adds the three
	 * class rows.
	 */
	@Override
	protected void enableDisableControls(boolean readOnly) {
		super.enableDisableControls(readOnly);
		enableButtons(showAttributes, !readOnly);
		enableButtons(showOperations, !readOnly);
		enableButtons(showSignatures, !readOnly);
	}

	/**
	 * The inherited two flags are synced first; then the symbol is cast to RDClassNodeTO, which
	 * fails for any other node type.
	 */
	@Override
	protected void synchModelToWidgets() {
		super.synchModelToWidgets();
		RDRefNodeTO symbol = getSymbol();
		syncToWidgets(showAttributes, ((RDClassNodeTO) symbol).getShowAttributes());
		syncToWidgets(showOperations, ((RDClassNodeTO) symbol).getShowOperations());
		syncToWidgets(showSignatures, ((RDClassNodeTO) symbol).getShowSignatures());
	}	
	
	/**
	 * Resets all five groups to NULL, two through the super call and three here.
	 */
	@Override
	protected void synchNullToWidgets() {
		super.synchNullToWidgets();
		syncToWidgets(showAttributes, BooleanOrNull.NULL);
		syncToWidgets(showOperations, BooleanOrNull.NULL);
		syncToWidgets(showSignatures, BooleanOrNull.NULL);
	}

	/**
	 * Does not call super. The base method would build and execute its own command for two flags,
	 * whereas here all five flags go into one command that runs at most once.
	 */
	@Override
	/*
	 * override to include visible / invisible status of the controls
	 */
	public boolean synchWidgetsToModel(Widget trigger) {
		final RDRefNodeTO symbol = getSymbol();
		BooleanByRef same = new BooleanByRef(true);
		// Kept at the base-class command type only to call editPartExecute; it is always assigned
		// clsCommand before use.
		PropertyViewSymbolEditCommand<? extends RDRefNodeTO> c = null;
		
		RDClassNodeTO clsNode = (RDClassNodeTO) symbol;
		// This cast holds because getCommand below returns a PropertyViewRdClassEditCommand; an
		// override returning another command type would throw here.
		PropertyViewRdClassEditCommand clsCommand = (PropertyViewRdClassEditCommand) getCommand();
		
		// Each flag reads the old value from the node, takes the new value from its radio group,
		// and writes it to the command even if it did not change.
		BooleanOrNull oldVal = clsNode.getShowFullName();
		BooleanOrNull newVal = syncFromWidgets(showFullName, trigger, oldVal, same);
		clsCommand.setShowFullName(newVal);
		
		oldVal = clsNode.getShowStereotypes();
		newVal = syncFromWidgets(showStereotypes, trigger, oldVal, same);
		clsCommand.setShowStereotypes(newVal);
		
		oldVal = clsNode.getShowAttributes();
		newVal = syncFromWidgets(showAttributes, trigger, oldVal, same);
		clsCommand.setShowAttributes(newVal);
		
		oldVal = clsNode.getShowOperations();
		newVal = syncFromWidgets(showOperations, trigger, oldVal, same);
		clsCommand.setShowOperations(newVal);
		
		oldVal = clsNode.getShowSignatures();
		newVal = syncFromWidgets(showSignatures, trigger, oldVal, same);
		clsCommand.setShowSignatures(newVal);
		c = clsCommand;
		
		// Any differing flag among the five triggers a single execution and a true result;
		// otherwise nothing runs and false is returned.
		if (same.toBoolean() == false){
			c.editPartExecute();
			return true;
		}	
		return false;		
	}
	
	/**
	 * A new command is built on every call, bound to the current edit part and the current node,
	 * so no command state carries over between edits.
	 */
	@Override
	protected PropertyViewSymbolEditCommand<? extends RDRefNodeTO> getCommand() {
		RDClassNodeTO clsNode = (RDClassNodeTO) getSymbol();
		return new PropertyViewRdClassEditCommand(getEditPart(), clsNode);
	}

	
}

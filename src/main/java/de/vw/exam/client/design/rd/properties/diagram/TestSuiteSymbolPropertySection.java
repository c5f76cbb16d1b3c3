/*
 * Adapts the class-symbol property section to test-suite nodes. The inherited attribute, operation
 * and signature rows are relabelled and mapped to the metadata, test-group and details flags.
 * synchModelToWidgets copies the five flags of the node into the rows. synchWidgetsToModel reads
 * the rows back into one test-suite command and executes it only when some value changed.
 */
package de.vw.exam.client.design.rd.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolEditCommand;
import de.vw.exam.client.design.rd.properties.commands.PropertyViewTestSuiteEditCommand;
import de.vw.exam.shared.common.types.BooleanByRef;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;

import org.eclipse.swt.widgets.Widget;

public class TestSuiteSymbolPropertySection extends ClassSymbolPropertySection {

    /**
     * These labels replace the inherited labels of the attribute, operation and signature rows.
     */
    private static final String SHOW_METADATA = "Show Metadata:";
    private static final String SHOW_TESTGROUPS = "Show Testgroups:";
    private static final String SHOW_DETAILS = "Show Details:";

    @Override
    public RDTestSuiteNodeTO getSymbol() {
        return (RDTestSuiteNodeTO) eObject;
    }

    @Override
    protected String getAttributesLabel() {
        return SHOW_METADATA;
    }

    @Override
    protected String getOperationsLabel() {
        return SHOW_TESTGROUPS;
    }

    @Override
    protected String getSignatureLabel() {
        return SHOW_DETAILS;
    }

    @Override
    protected void enableDisableControls(boolean readOnly) {
        super.enableDisableControls(readOnly);
        // These calls run after the superclass has set its own state, so the three relabelled rows
        // end up enabled exactly when the section is not read-only.
        enableButtons(showAttributes, !readOnly);
        enableButtons(showOperations, !readOnly);
        enableButtons(showSignatures, !readOnly);

    }

    @Override
    protected void synchModelToWidgets() {
        RDTestSuiteNodeTO symbol = getSymbol();
        syncToWidgets(showFullName, symbol.getShowFullName());
        syncToWidgets(showStereotypes, symbol.getShowStereotypes());
        // The attribute row shows metadata, the operation row shows test groups and the signature
        // row shows details.
        syncToWidgets(showAttributes, symbol.getShowMetadata());
        syncToWidgets(showOperations, symbol.getShowTestGroups());
        syncToWidgets(showSignatures, symbol.getShowDetails());
        
    }

    @Override
    public boolean synchWidgetsToModel(Widget trigger) {
        RDRefNodeTO symbol = getSymbol();
        // The same flag is passed to every syncFromWidgets call, and the command runs only if the
        // flag is false at the end.
        BooleanByRef same = new BooleanByRef(true);
        PropertyViewSymbolEditCommand<? extends RDRefNodeTO> c = null;
        {

            // Just for keeping the variables local
            RDTestSuiteNodeTO tsNode = (RDTestSuiteNodeTO) symbol;
            // The covariant getCommand override returns the test-suite command type directly, so
            // the setters below need no cast.
            PropertyViewTestSuiteEditCommand tsCommand = getCommand();

            BooleanOrNull oldVal = tsNode.getShowFullName();
            BooleanOrNull newVal = syncFromWidgets(showFullName, trigger, oldVal, same);
            tsCommand.setShowFullName(newVal);

            oldVal = tsNode.getShowStereotypes();
            newVal = syncFromWidgets(showStereotypes, trigger, oldVal, same);
            tsCommand.setShowStereotypes(newVal);

            oldVal = tsNode.getShowMetadata();
            newVal = syncFromWidgets(showAttributes, trigger, oldVal, same);
            // The command's attribute setter carries the metadata flag, following the row mapping
            // used in synchModelToWidgets.
            tsCommand.setShowAttributes(newVal);

            oldVal = tsNode.getShowTestGroups();
            newVal = syncFromWidgets(showOperations, trigger, oldVal, same);
            tsCommand.setShowOperations(newVal);

            oldVal = tsNode.getShowDetails();
            newVal = syncFromWidgets(showSignatures, trigger, oldVal, same);
            tsCommand.setShowSignatures(newVal);
            c = tsCommand;
        }
        if (!same.toBoolean()) {
            c.editPartExecute();
            return true;
        }
        return false;

    }

    @Override
    protected PropertyViewTestSuiteEditCommand getCommand() {
        return new PropertyViewTestSuiteEditCommand(getEditPart(), getSymbol());
    }

}

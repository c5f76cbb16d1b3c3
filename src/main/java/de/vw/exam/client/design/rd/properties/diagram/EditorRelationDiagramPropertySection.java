/*
 * Builds the tabbed-properties page for a relation diagram: a titled form with an image, an
 * expanded section inside it, and a grid of three-button rows, one for each display flag of the
 * diagram. createControls lets the superclass build its controls first and then creates the form,
 * then the section, and creating the section fills its client area with the button grid. setInput
 * reads the diagram from the current edit part into dgm, which synchWidgetsToModel and getElement
 * use. synchWidgetsToModel gathers the value of every row into one edit command and runs it only
 * when at least one value differs from the model.
 */
package de.vw.exam.client.design.rd.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewBooleanGridEditCommand;
import de.vw.exam.client.common.diagram.properties.diagram.AbstractEditorButtongGridPropertySection;
import de.vw.exam.client.common.properties.swt.ThreeButtonComposite;
import de.vw.exam.client.common.properties.swt.ThreeButtonGrid;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramPackage;

import java.util.Objects;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class EditorRelationDiagramPropertySection extends AbstractEditorButtongGridPropertySection {


    /**
     * Diagram being edited. It stays null until setInput runs, so synchWidgetsToModel and
     * getElement depend on setInput having been called first.
     */
    private RDRelationDiagramCTO dgm;
    private Form form;
    private Section section;

    protected Form getForm() {
        return form;
    }

    protected Section getSection() {
        return section;
    }

    /**
     * createForm sets no image when this returns null, so an override can return null to leave the
     * form without an image.
     */
    protected ExamImageDescriptor getFormImageDescriptor() {
        return ImageConstants.RELATION_DIAGRAM;
    }

    protected String getFormTitle() {
        return "Relation Diagram";
    }

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        // The superclass controls are created before the form and section are added to the same
        // parent.
        createDetailsControls(parent, aTabbedPropertySheetPage);
    }

    protected void createDetailsControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        final TabbedPropertySheetWidgetFactory factory = aTabbedPropertySheetPage.getWidgetFactory();

        // The form must exist before the section, because the section is created inside the form
        // body.
        form = createForm(parent, factory);
        section = createSection(form, factory);
    }

    protected Form createForm(Composite parent, TabbedPropertySheetWidgetFactory factory) {
        final Form f = factory.createForm(parent);
        f.setText(getFormTitle());
        if (getFormImageDescriptor() != null) {
            f.setImage(ImageHelper.getImage(getFormImageDescriptor()));
        }

        GridLayout layout = new GridLayout();
        // The default of one column makes the form body stack its children vertically.
        layout.numColumns = getFormNumColumns();
        f.getBody().setLayout(layout);
        // The help action is added to the form toolbar, and updateToolBar then makes it appear.
        addHelpActionToToolBarManager(f, this.getClass());
        f.updateToolBar();
        return f;
    }

    protected int getFormNumColumns() {
        return 1;
    }

    protected Section createSection(Form f, TabbedPropertySheetWidgetFactory factory) {
        final Section s =
            factory.createSection(f.getBody(),
                ExpandableComposite.EXPANDED | // Flag tells that the section is initially expanded.
                ExpandableComposite.FOCUS_TITLE // Flag tells if the section header bar is rendered in focused mode.
            );
        s.setText(getSectionTitle());
        s.setLayout(new GridLayout());
        // Filling and grabbing in both directions lets the section take all the spare space in the
        // form body.
        s.setLayoutData(getSectionGridData());

        createSectionControls(s, factory);

        return s;
    }

    protected GridData getSectionGridData() {
        return new GridData(SWT.FILL, SWT.FILL, true, true);
    }

    protected void createSectionControls(Section s, TabbedPropertySheetWidgetFactory factory) {
        Composite clientArea = factory.createComposite(s);

        clientArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        GridLayout l = new GridLayout();

        l.numColumns = getSectionCompositeNumColumns();
        clientArea.setLayout(l);

        // setClient makes this composite the content that the section shows and hides when it is
        // expanded or collapsed.
        s.setClient(clientArea);

        factory.paintBordersFor(clientArea);
        createSectionCompositeControls(clientArea, factory);
    }

    public boolean synchWidgetsToModel(Widget trigger) {

        // One command collects the values of all rows under a single label. The cast requires the
        // first selected element to be an EditPart, and any other type throws ClassCastException.
        PropertyViewBooleanGridEditCommand c = new PropertyViewBooleanGridEditCommand((EditPart) getSelectionFirstElement(), "Relation Diagram Properties",
            dgm, buttonGrid.getTransferObjectFeatures());
        ThreeButtonComposite[] threeButtonGrid = buttonGrid.getButtonGrid();
        boolean changed = false;
        for (int i = 0; i < threeButtonGrid.length; i++) {
            ThreeButtonComposite b = threeButtonGrid[i];
            BooleanOrNull oldVal = b.getModelValue(dgm);
            // Row i yields either its widget value or oldVal, and that value is stored in slot i
            // of the command.
            BooleanOrNull newVal = b.getWidgetValueOrOldValue(trigger, oldVal);
            c.setNewValue(i, newVal);
            // Objects.equals also compares null values. If all five rows return their model value,
            // changed stays false, the command is dropped and false is returned.
            if (!Objects.equals(oldVal, newVal)) {
                changed = true;
            }
        }
        if (changed) {
            c.editPartExecute();
            return true;
        }
        return false;
    }

    protected void createSectionCompositeControls(Composite clientArea, TabbedPropertySheetWidgetFactory factory) {
        ThreeButtonGrid.Builder builder = new ThreeButtonGrid.Builder(this, clientArea, factory);
        builder.addHeader();
        // The order of the rows fixes their index in the button grid, which synchWidgetsToModel
        // uses as the command slot.
        builder.addRow("Show Full Names:", RelationDiagramPackage.Literals.RD_RELATION_DIAGRAM_CTO__SHOW_ELEMENT_FULL_NAME);
        builder.addRow("Show Attributes:", RelationDiagramPackage.Literals.RD_RELATION_DIAGRAM_CTO__SHOW_ATTRIBUTES);
        builder.addRow("Show Operations:", RelationDiagramPackage.Literals.RD_RELATION_DIAGRAM_CTO__SHOW_OPERATIONS);
        builder.addRow("Show Signatures:", RelationDiagramPackage.Literals.RD_RELATION_DIAGRAM_CTO__SHOW_SIGNATURES);
        builder.addRow("Show Stereotypes:", RelationDiagramPackage.Literals.RD_RELATION_DIAGRAM_CTO__SHOW_ELEMENT_STEREOTYPES);
        // buttonGrid is the inherited field that synchWidgetsToModel reads, so the grid must be
        // created before any sync.
        buttonGrid = builder.create();
    }

    public ModelElementTO getElement() {
        return dgm;
    }

    protected void setInput(ISelection sel) {
        // The selection argument is not used. The diagram always comes from the edit part's model,
        // and the cast throws if that model is not a relation diagram.
        dgm = (RDRelationDiagramCTO) getEditPart().getModel();
        setTarget(dgm);
    }

}

/*
 * Builds the Relation Diagram property page. The page is a form that uses the relation diagram
 * image and the RELATION_DIAGRAM title, and it holds a three-button grid with one row per display
 * flag of RelationDiagramDetailsPropertiesTO. Each row pairs a label with the model feature
 * literal that the grid edits.
 */
package de.vw.exam.client.design.rd.properties;

import de.vw.exam.client.common.properties.pages.AbstractButtonGridPropertySection;
import de.vw.exam.client.common.properties.swt.ThreeButtonGrid;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.shared.ws1.properties.PropertiesPackage;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class RelationDiagramDetailsPropertySection extends
		AbstractButtonGridPropertySection<RelationDiagramDetailsPropertiesTO> {

	/**
	 * Public so other code can reuse the same row captions; the order of these declarations does
	 * not affect the on-screen row order.
	 */
	public static final String SHOW_FULL_NAMES = "Show Full Names:";
	public static final String SHOW_ATTRIBUTES = "Show Attributes:";
	public static final String SHOW_OPERATIONS = "Show Operations:";
	public static final String SHOW_SIGNATURES = "Show Signatures:";
	public static final String SHOW_STEREOTYPES = "Show Stereotypes:";
	
	public static final String RELATION_DIAGRAM = "Relation Diagram";

	@Override
	protected ExamImageDescriptor getFormImageDescriptor() {
		return ImageConstants.RELATION_DIAGRAM;
	}

	@Override
	protected String getFormTitle() {
		return RELATION_DIAGRAM;
	}

	@Override
	protected void createSectionCompositeControls(Composite clientArea, TabbedPropertySheetWidgetFactory factory) {
		// The builder is bound to this section, the client area and the factory, so that every row
		// it adds is placed in this page.
		ThreeButtonGrid.Builder builder = new ThreeButtonGrid.Builder(this, clientArea, factory);
		// The header goes in first so that it sits above all rows.
		builder.addHeader();
		// Rows appear in the order of these addRow calls: stereotypes, full names, signatures,
		// operations, then attributes.
		builder.addRow(SHOW_STEREOTYPES, PropertiesPackage.Literals.RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_ELEMENT_STEREOTYPES);
		builder.addRow(SHOW_FULL_NAMES, PropertiesPackage.Literals.RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_ELEMENT_FULLNAMES);
		builder.addRow(SHOW_SIGNATURES, PropertiesPackage.Literals.RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_MEMBER_SIGNATURES);
		builder.addRow(SHOW_OPERATIONS, PropertiesPackage.Literals.RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_CLASS_OPERATIONS);
		builder.addRow(SHOW_ATTRIBUTES, PropertiesPackage.Literals.RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_CLASS_ATTRIBUTES);
		// The built grid is stored in the inherited buttonGrid field; this class does not read it
		// again itself.
		buttonGrid = builder.create();
	}

}

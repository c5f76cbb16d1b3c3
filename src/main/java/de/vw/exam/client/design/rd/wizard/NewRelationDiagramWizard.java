/*
 * Builds a relation-diagram creation request from view options the user picks on an extra wizard
 * page. addAdditionalPages creates and registers the options page, and createElement later copies
 * its five settings into a new CreateRelationDiagramTO, so the page must be added before an
 * element is created.
 */
package de.vw.exam.client.design.rd.wizard;

import de.vw.exam.client.common.wizards.AbstractEXAMNewSimpleWizard;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.create.CreateElementTO;
import de.vw.exam.shared.ws1.create.CreateMeta;
import de.vw.exam.shared.ws1.create.CreateRelationDiagramTO;

/**
 * Wizard for creating a <tt>RelationDiagram</tt>
 */
public class NewRelationDiagramWizard extends AbstractEXAMNewSimpleWizard {

	// Pages
	private RelationDiagramViewOptionsWizardPage viewOptionsPage;

	@Override
	public ExamImageDescriptor getExamImageDescriptor() {
		return ImageConstants.WIZBAN_NEW_RELATIONDIAGRAM;
	}

	@Override
	public ElementKind getKindOfResourceToCreate() {
		return ElementKind.RELATION_DIAGRAM;
	}

	/**
	 * creates an element of type <tt>RelationDiagram</tt> with all needed fields set.
	 */
	@Override
	public CreateElementTO createElement() {

		// Needs addAdditionalPages to have run first, since until then viewOptionsPage is null.
		// Each setter passes one BooleanOrNull from the page through unchanged.
		CreateRelationDiagramTO newRd = CreateMeta.FACTORY.createCreateRelationDiagramTO();
		newRd.setShowClassAttributes(viewOptionsPage.getShowAttributes());
		newRd.setShowClassOperations(viewOptionsPage.getShowOperations());
		newRd.setShowElementFullname(viewOptionsPage.getShowFullnames());
		newRd.setShowElementStereotypes(viewOptionsPage.getShowStereotypes());
		newRd.setShowSignatures(viewOptionsPage.getShowSignatures());
		return newRd;
	}

	@Override
	public void addAdditionalPages() {
		// create the pages
		viewOptionsPage = new RelationDiagramViewOptionsWizardPage();
		viewOptionsPage.setDescription("Choose default view options for elements on the diagram.");
		// Points the page's help at this wizard's full help ID.
		viewOptionsPage.setHelp(getFullHelpID());

		// add the pages to the wizard
		addPage(viewOptionsPage);
	}
}

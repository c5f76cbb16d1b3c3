/*
 * Wizard page where the user sets five diagram view options, each as a three-way choice, using
 * helpers inherited from DiagramViewOptionsWizardPage. createPageContent builds a group of button
 * rows and keeps each row's buttons in a field. The getters turn those buttons back into
 * BooleanOrNull values, so they only work after the page content exists.
 */
package de.vw.exam.client.design.rd.wizard;

import de.vw.exam.client.common.wizards.page.DiagramViewOptionsWizardPage;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Wizard page for choosing parameters of a new relation diagram.
 * <ul>
 * <li>Specific {@link #showStereotypes}</li>
 * <li>Specific {@link #showFullnames}</li>
 * <li>Specific {@link #showSignatures}</li>
 * <li>Specific {@link #showOperations}</li>
 * <li>Specific {@link #showAttributes}</li>
 * </ul>
 */
public class RelationDiagramViewOptionsWizardPage extends DiagramViewOptionsWizardPage {
	/**
	 * Each array holds the buttons of one option row, and all five stay null until
	 * createPageContent fills them.
	 */
	private Button[] showStereotypes = null;
	private Button[] showFullnames = null;
	private Button[] showSignatures = null;
	private Button[] showOperations = null;
	private Button[] showAttributes = null;

	public RelationDiagramViewOptionsWizardPage() {
		super("RelationDiagram");
	}

	@Override
	protected boolean checkConstraint(ModifyEvent e) {
		// Accepts every modification, so these options never block the page.
		return true;
	}

	/**
	 * create the page-contents
	 * 
	 * @param grid
	 *            the parent
	 */
	@Override
	protected void createPageContent(Composite grid) {
		Group group = new Group(grid, SWT.NONE);
		// Fills its cell and spans three columns of the parent grid, taking extra width but not
		// extra height.
		group.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				false, 3, 1));
		group.setText("View Attributes");
		group.setLayout(new GridLayout(2, false));

		// The header row is created first so it sits above the option rows in the two-column
		// layout.
		createTernaryHeaderGroup(group);
		showStereotypes = createTernaryButtonGroup(group, "Show Stereotypes:");
		showFullnames = createTernaryButtonGroup(group, "Show Fullnames:");
		showSignatures = createTernaryButtonGroup(group, "Show Signatures:");
		showOperations = createTernaryButtonGroup(group, "Show Operations:");
		showAttributes = createTernaryButtonGroup(group, "Show Attributes:");
	}

	public BooleanOrNull getShowAttributes() {
		return getTernaryValue(showAttributes);
	}

	public BooleanOrNull getShowOperations() {
		return getTernaryValue(showOperations);
	}

	public BooleanOrNull getShowSignatures() {
		return getTernaryValue(showSignatures);
	}

	public BooleanOrNull getShowFullnames() {
		return getTernaryValue(showFullnames);
	}

	public BooleanOrNull getShowStereotypes() {
		return getTernaryValue(showStereotypes);
	}
}

/*
 * A wizard page collects a new diagram's view options in a three-column grid whose content the
 * subclass builds. The protected helpers build a title header and three-button rows with the same
 * cell layout as the property sheet rows, but with plain SWT widgets and no listener. Values are
 * read with getTernaryValue. After the content is built, the page's initial completeness comes
 * from checkConstraint(null). A help id can be set before or after the control exists; it is
 * applied to the control whenever both are present.
 */
package de.vw.exam.client.common.wizards.page;

import de.vw.exam.client.common.properties.swt.ThreeButtonComposite;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * A wizard page of a new diagram's view options: rows of three radio buttons (true, false,
 * inherit) built by the subclass in {@link #createPageContent(Composite)}.
 */
public abstract class DiagramViewOptionsWizardPage extends WizardPage {

	/**
	 * Remembered until the control exists; it is applied by both createControl and setHelp.
	 */
	private String helpId;

	protected DiagramViewOptionsWizardPage(String pageName) {
		super(pageName, "View Options", null);
	}

	/** Builds the page's controls in {@code grid}, a three-column composite. */
	protected abstract void createPageContent(Composite grid);

	/** @return whether the page is complete; {@code e} is the change that asks, or null at the start */
	protected abstract boolean checkConstraint(ModifyEvent e);

	@Override
	public void createControl(Composite parent) {
		Composite grid = new Composite(parent, SWT.NONE);
		// The grid has three columns of natural width, so the subclass decides what goes in each
		// cell.
		grid.setLayout(new GridLayout(3, false));
		createPageContent(grid);
		setControl(grid);
		// The help is applied here as well, in case setHelp was called before the control was
		// created.
		applyHelp();
		// The null event tells the subclass that this is the first check, before the user has
		// changed anything.
		setPageComplete(checkConstraint(null));
	}

	/** Sets the help context of the page. */
	public void setHelp(String helpId) {
		this.helpId = helpId;
		// If called after createControl, the help takes effect at once; if called before, it is
		// kept for createControl.
		applyHelp();
	}

	private void applyHelp() {
		// With no workbench running, for example outside the platform, no help is set.
		if (helpId != null && getControl() != null && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), helpId);
		}
	}

	/** Adds the titles of the button columns to {@code parent}, a two-column composite. */
	protected void createTernaryHeaderGroup(Composite parent) {
		// An empty label takes the label cell, so the titles line up above the button cells.
		new Label(parent, SWT.NONE);
		ThreeButtonComposite.createTitles(null, buttonComposite(parent));
	}

	/** Adds a row {@code label} with three radio buttons (true, false, inherit; inherit chosen) to {@code parent}. */
	protected Button[] createTernaryButtonGroup(Composite parent, String label) {
		new Label(parent, SWT.NONE).setText(label);
		// A null toolkit gives plain SWT buttons, and a null listener means no selection events.
		// The page reads the values only when it asks for them.
		return ThreeButtonComposite.createButtons(null, buttonComposite(parent), null);
	}

	private static Composite buttonComposite(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(ThreeButtonComposite.createCellLayout());
		return c;
	}

	/** @return the value of the chosen button of a row */
	protected BooleanOrNull getTernaryValue(Button[] buttons) {
		// Null is returned only if no button of the row is chosen.
		return ThreeButtonComposite.selected(buttons);
	}
}

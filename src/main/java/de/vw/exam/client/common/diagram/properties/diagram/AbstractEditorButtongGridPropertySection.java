/*
 * Keeps a ThreeButtonGrid in step with the target model. refresh copies the target's values into
 * the buttons and enables them only while the editor is writable. The grid itself is created by
 * the subclass, and refresh uses it once the controls exist.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.properties.swt.IWidgetSynchronizer;
import de.vw.exam.client.common.properties.swt.ThreeButtonGrid;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Form;

/**
 * The view options of the selected edit part's model as a {@link ThreeButtonGrid}, which the
 * subclass builds in its form; a chosen button calls {@link #synchWidgetsToModel}, which changes
 * the model through one undoable command.
 */
public abstract class AbstractEditorButtongGridPropertySection extends AbstractEditPartPropertySection
		implements IWidgetSynchronizer {

	/**
	 * Must be created by the subclass; refresh dereferences it without a check once hasControls is
	 * true.
	 */
	protected ThreeButtonGrid buttonGrid;

	@Override
	public void refresh() {
		if (!hasControls()) {
			return;
		}
		buttonGrid.syncToWidgets(getTarget());
		// Writability is checked on every refresh, so a change shows with the next model change or
		// refresh of the section.
		buttonGrid.setEnabled(!isReadOnly());
	}

	protected String getSectionTitle() {
		return "View Attributes";
	}

	/** @return the columns of the grid's composite: a label and a row of buttons */
	protected int getSectionCompositeNumColumns() {
		return 2;
	}

	/** Adds a Help button to the form's tool bar that shows the help of {@code helpOwner}'s name. */
	protected void addHelpActionToToolBarManager(Form form, Class<?> helpOwner) {
		// The help context id is the fully qualified class name; e.g. for a class a.b.C the help
		// of context a.b.C is shown.
		form.getToolBarManager().add(new Action("Help", JFaceResources.getImageRegistry().getDescriptor(Dialog.DLG_IMG_HELP)) {
			@Override
			public void run() {
				PlatformUI.getWorkbench().getHelpSystem().displayHelp(helpOwner.getName());
			}
		});
	}
}

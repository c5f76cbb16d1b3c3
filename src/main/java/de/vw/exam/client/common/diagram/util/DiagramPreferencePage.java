/*
 * Preference page with one checkbox per diagram display option, editing the same store that
 * DiagramTools reads when neither a node nor its diagram sets a flag.
 */
package de.vw.exam.client.common.diagram.util;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The display options diagrams fall back to when neither a node nor its diagram decides. A change
 * redraws the open diagrams.
 */
public class DiagramPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Paired by index with DiagramTools.SHOW_KEYS, so both arrays must keep the same order and
	 * length; e.g. LABELS[2] edits cd_show_attributes.
	 */
	private static final String[] LABELS = {"Show full names", "Show stereotypes", "Show attributes",
			"Show operations", "Show signatures"};

	public DiagramPreferencePage() {
		super(GRID);
		setDescription("Display options of diagram symbols whose diagram leaves them open.");
	}

	@Override
	public void init(IWorkbench workbench) {
		// The store must be set here, before createFieldEditors runs, so the field editors load
		// and save through it.
		setPreferenceStore(DiagramTools.getPreferenceStore());
	}

	@Override
	protected void createFieldEditors() {
		for (int i = 0; i < LABELS.length; i++) {
			addField(new BooleanFieldEditor(DiagramTools.SHOW_KEYS[i], LABELS[i], getFieldEditorParent()));
		}
	}
}

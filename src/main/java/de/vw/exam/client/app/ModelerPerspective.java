/*
 * Lays out the modeler perspective's first page around the editor area.
 */
package de.vw.exam.client.app;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/** The modeler's perspective: the element list left of the editors, the Properties view below them. */
public class ModelerPerspective implements IPerspectiveFactory {
	/** The id OpenRelationDiagram switches to. */
	public static final String ID = "perspective.modeler.nonRestricted";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(true);
		// The ratio gives the left part, the element list, a quarter of the space the editor area
		// had.
		layout.addView(ElementListView.ID, IPageLayout.LEFT, 0.25f, editorArea);
		// The editor area keeps the upper 70 percent, and the Properties view takes the lower 30
		// percent.
		layout.addView(IPageLayout.ID_PROP_SHEET, IPageLayout.BOTTOM, 0.7f, editorArea);
	}
}

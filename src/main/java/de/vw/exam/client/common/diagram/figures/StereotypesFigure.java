/*
 * Stacks one centred label per stereotype in a toolbar layout. clear removes every child, so a
 * refresh is a clear followed by one add for each stereotype.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.Collection;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;

/** The stereotypes of a node, one centred label per stereotype, top to bottom. */
public class StereotypesFigure extends Figure {

	public StereotypesFigure() {
		ToolbarLayout layout = new ToolbarLayout();
		// ToolbarLayout stacks vertically by default; the minor alignment centres each label
		// across the width.
		layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		setLayoutManager(layout);
	}

	/** Removes all stereotype labels. */
	public void clear() {
		removeAll();
	}

	/** Adds a label for one stereotype, e.g. "«entity»". */
	public void add(String text, Collection<TextSegment> segments) {
		TypedIdLabel label = new TypedIdLabel();
		label.setLabelAlignment(PositionConstants.CENTER);
		label.setText(text, segments);
		add(label);
	}
}

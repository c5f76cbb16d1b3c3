/*
 * A palette marquee entry, set through a tool property so that its tool selects nodes together
 * with their connections rather than nodes alone.
 */
package de.vw.exam.client.common.diagram.editor;

import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.tools.MarqueeSelectionTool;

/** The palette's marquee: selects the nodes inside it together with their links. */
public class ExamMarqueeToolEntry extends MarqueeToolEntry {

	public ExamMarqueeToolEntry() {
		setToolProperty(MarqueeSelectionTool.PROPERTY_MARQUEE_BEHAVIOR,
				Integer.valueOf(MarqueeSelectionTool.BEHAVIOR_NODES_AND_CONNECTIONS));
	}
}

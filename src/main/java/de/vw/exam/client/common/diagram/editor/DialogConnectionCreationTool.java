/*
 * A connection tool that unloads itself once a connection is made, so the palette falls back to
 * its default tool.
 */
package de.vw.exam.client.common.diagram.editor;

import org.eclipse.gef.tools.ConnectionCreationTool;

/**
 * Connection tool of the palette's relation and anchor entries. The link kind comes with the
 * entry's {@link DialogSymbolCreationFactory}, so no dialog is needed; after a link is made the
 * palette returns to its default (selection) tool.
 */
public class DialogConnectionCreationTool extends ConnectionCreationTool {

	public DialogConnectionCreationTool() {
		setUnloadWhenFinished(true);
	}
}

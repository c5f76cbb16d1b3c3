/*
 * Hands out diagram colours from one JFace colour registry, created on first use and keyed by the
 * RGB's string form, so equal RGB values share one Color.
 */
package de.vw.exam.client.common.diagram.editor;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/** The colours of diagram figures, one shared Color per RGB, disposed with the display. */
public final class DiagramEditorColorRegistry {

	private static ColorRegistry registry;

	private DiagramEditorColorRegistry() {
	}

	/** @return the shared colour of the RGB; call in the UI thread */
	public static synchronized Color getColor(RGB rgb) {
		if (registry == null) {
			registry = new ColorRegistry();
		}
		String key = rgb.toString();
		// An existing entry is left as it is, so the first put for a key decides its colour.
		if (!registry.hasValueFor(key)) {
			registry.put(key, rgb);
		}
		return registry.get(key);
	}
}

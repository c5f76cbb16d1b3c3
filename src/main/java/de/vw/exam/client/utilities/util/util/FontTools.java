/*
 * Creates each font description once in the shared JFace font registry and hands back the
 * registry's font.
 */
package de.vw.exam.client.utilities.util.util;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/** Fonts shared through JFace's font registry, which disposes them with the display. */
public final class FontTools {

	private FontTools() {
	}

	/**
	 * @param style SWT.NORMAL, SWT.BOLD and/or SWT.ITALIC
	 * @return the registry's font of that name, height (points) and style, created on first use
	 */
	public static Font getFontFromRegistry(String name, int height, int style) {
		FontRegistry registry = JFaceResources.getFontRegistry();
		// The class-name prefix keeps these keys apart from other registry entries; e.g. "Arial",
		// 10, SWT.BOLD gives the key suffix ":Arial-10-1".
		String key = FontTools.class.getName() + ':' + name + '-' + height + '-' + style;
		if (!registry.hasValueFor(key)) {
			registry.put(key, new FontData[] { new FontData(name, height, style) });
		}
		return registry.get(key);
	}
}

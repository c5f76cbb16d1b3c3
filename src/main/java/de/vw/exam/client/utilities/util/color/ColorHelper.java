/*
 * Looks up named colours in the shared JFace colour registry, registering only "white" on demand.
 */
package de.vw.exam.client.utilities.util.color;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/** Named colours, kept in JFace's colour registry. */
public final class ColorHelper {

	private ColorHelper() {
	}

	/**
	 * @param name a name registered in JFace's colour registry, or "white" (SWT.COLOR_WHITE)
	 * @return the colour, or null when the name is unknown
	 */
	public static Color get(String name) {
		ColorRegistry registry = JFaceResources.getColorRegistry();
		// Only "white" is added when missing, from the display's system colour; any other
		// unregistered name reaches registry.get and gives null.
		if (!registry.hasValueFor(name) && "white".equals(name)) {
			registry.put(name, Display.getDefault().getSystemColor(SWT.COLOR_WHITE).getRGB());
		}
		return registry.get(name);
	}
}

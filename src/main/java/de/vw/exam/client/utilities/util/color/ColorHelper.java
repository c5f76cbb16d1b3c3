package de.vw.exam.client.utilities.util.color;

import java.util.Locale;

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
	 * @param name a name registered in JFace's colour registry, or an SWT system colour name without its
	 *            prefix, in any case ("white" for SWT.COLOR_WHITE, "dark_gray" for SWT.COLOR_DARK_GRAY)
	 * @return the colour, or null when the name is unknown
	 */
	public static Color get(String name) {
		ColorRegistry registry = JFaceResources.getColorRegistry();
		if (!registry.hasValueFor(name)) {
			try {
				int id = SWT.class.getField("COLOR_" + name.toUpperCase(Locale.ROOT)).getInt(null);
				registry.put(name, Display.getDefault().getSystemColor(id).getRGB());
			} catch (ReflectiveOperationException e) {
				return null;
			}
		}
		return registry.get(name);
	}
}

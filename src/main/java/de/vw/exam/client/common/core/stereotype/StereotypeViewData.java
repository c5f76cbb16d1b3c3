package de.vw.exam.client.common.core.stereotype;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/** How elements of a stereotype are drawn: icon, colours and font; each may be null (= default). */
public class StereotypeViewData {

	private final ImageDescriptor icon;
	private final RGB bgColor;
	private final RGB fgColor;
	private final FontData fontData;

	public StereotypeViewData(ImageDescriptor icon, RGB bgColor, RGB fgColor, FontData fontData) {
		this.icon = icon;
		this.bgColor = bgColor;
		this.fgColor = fgColor;
		this.fontData = fontData;
	}

	public ImageDescriptor getIcon() {
		return icon;
	}

	public RGB getBgColor() {
		return bgColor;
	}

	public RGB getFgColor() {
		return fgColor;
	}

	public FontData fontData() {
		return fontData;
	}
}

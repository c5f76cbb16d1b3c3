/*
 * Immutable holder of the colours and font that StereotypeIconCache builds for each icon
 * stereotype; the constructor fixes every value, and plain getters read them.
 */
package de.vw.exam.client.common.core.stereotype;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/** How elements are drawn: colours and font; each may be null (= default). */
public class StereotypeViewData {

	private final RGB bgColor;
	private final RGB fgColor;
	private final FontData fontData;

	/** @param icon the stereotype's icon, which the diagrams don't draw */
	public StereotypeViewData(ImageDescriptor icon, RGB bgColor, RGB fgColor, FontData fontData) {
		this.bgColor = bgColor;
		this.fgColor = fgColor;
		this.fontData = fontData;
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

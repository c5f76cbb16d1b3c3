/*
 * Immutable carrier: the constructor stores the five values as given and the getters return them
 * unchanged, with no range or null checks.
 */
package de.vw.exam.client.rpc.api;

/**
 * The view data of an icon stereotype as the server answers it
 * ({@link ExamServer#getIconStereotypeViewData()}): colours as 0xRRGGBB, and a font as name, height
 * (points) and SWT style bits. Each may be null (= none).
 */
public class StereotypeViewDataTO {

	/**
	 * Colours pack red, green and blue into the low 24 bits, e.g. 0xFF8000 is red 255, green 128,
	 * blue 0.
	 */
	private final Integer bgColor;
	private final Integer fgColor;
	private final String fontName;
	private final Integer fontHeight;
	/**
	 * fontStyle holds SWT style bits, so several styles combine by OR, e.g. SWT.BOLD | SWT.ITALIC.
	 */
	private final Integer fontStyle;

	public StereotypeViewDataTO(Integer bgColor, Integer fgColor, String fontName, Integer fontHeight,
			Integer fontStyle) {
		this.bgColor = bgColor;
		this.fgColor = fgColor;
		this.fontName = fontName;
		this.fontHeight = fontHeight;
		this.fontStyle = fontStyle;
	}

	public Integer getBgColor() {
		return bgColor;
	}

	public Integer getFgColor() {
		return fgColor;
	}

	public String getFontName() {
		return fontName;
	}

	public Integer getFontHeight() {
		return fontHeight;
	}

	public Integer getFontStyle() {
		return fontStyle;
	}
}

/*
 * Display texts are turned into the text segments that a typed-id label draws. Each text becomes
 * at most one segment, which starts at the given offset in the label's text.
 */
package de.vw.exam.client.common.ui.id.text;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.shared.ws1.types.DisplayTextTO;

import java.util.ArrayList;
import java.util.Collection;

/** Turns display texts into the segments a typed-id label shows. */
public final class TypedIdUtil {

	private TypedIdUtil() {
	}

	/**
	 * @param text a display text; it names no other elements, so it gives one plain segment
	 * @param offset where the text starts in the label's text
	 * @return a modifiable collection with the text's segment, empty for a null or empty text
	 */
	public static Collection<TextSegment> convertDisplayTextToSegments(DisplayTextTO text, int offset) {
		Collection<TextSegment> segments = new ArrayList<>();
		String s = text == null ? null : text.getDisplayText();
		// A null TO, a null text and an empty text all give no segment.
		if (s != null && !s.isEmpty()) {
			segments.add(new TextSegment(offset, s, null));
		}
		return segments;
	}
}

/*
 * Tests strings for content: null, empty and all-whitespace strings count as unfilled, and the
 * scan stops at the first non-whitespace character.
 */
package de.vw.exam.client.utilities.util.util;

/** Small string helpers. */
public final class Util {

	private Util() {
	}

	/** @return true when {@code s} holds at least one non-blank character */
	public static boolean isFilled(String s) {
		if (s == null) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}

package de.vw.exam.client.utilities.util.util;

/** Small string helpers. */
public final class Util {

	private Util() {
	}

	/** @return true when {@code s} holds at least one non-blank character */
	public static boolean isFilled(String s) {
		return s != null && !s.isBlank();
	}
}

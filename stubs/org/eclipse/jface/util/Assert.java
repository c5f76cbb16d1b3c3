/*
 * Stand-in for org.eclipse.jface.util.Assert, which GEF 3.2 calls and today's JFace no longer ships.
 * It holds only java.* references, so tests can put it on the boot class path (see pom.xml), and the
 * start turns it into a fragment of org.eclipse.jface.
 */
package org.eclipse.jface.util;

/**
 * Both checks throw IllegalStateException, where JFace threw its own AssertionFailedException, a
 * RuntimeException.
 */
public final class Assert {

	private Assert() {
	}

	public static void isNotNull(Object object) {
		isNotNull(object, "");
	}

	public static void isNotNull(Object object, String message) {
		if (object == null) {
			throw new IllegalStateException("null argument:" + message);
		}
	}

	public static boolean isTrue(boolean expression) {
		return isTrue(expression, "");
	}

	public static boolean isTrue(boolean expression, String message) {
		if (!expression) {
			throw new IllegalStateException("assertion failed: " + message);
		}
		return expression;
	}
}

/*
 * Enum literals are turned into display labels by splitting the literal's name at underscores.
 * Each word is written out if it is a known abbreviation, or otherwise kept as its first letter
 * followed by the rest in lower case. The words are then joined with single spaces.
 */
package de.vw.exam.client.common.ui;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Display labels of enum literals such as ElementKind and RelationshipKind: the literal's words, each
 * capitalised, with abbreviations written out ("PARAMETER_SET" gives "Parameter Set",
 * "SYS_CONFIG_ASSIGNMENT" gives "System Configuration Assignment").
 */
public final class EnumPresentation {
	/**
	 * Whole-word abbreviations and their written-out forms. A word is matched exactly and in upper
	 * case.
	 */
	private static final Map<String, String> ABBREVIATIONS = new HashMap<>();

	static {
		ABBREVIATIONS.put("SYS", "System");
		ABBREVIATIONS.put("CONFIG", "Configuration");
	}

	private EnumPresentation() {
	}

	public static String getLabel(Enum<?> literal) {
		StringBuilder label = new StringBuilder();
		// Example: "SYS_CONFIG_ASSIGNMENT" splits into "SYS", "CONFIG" and "ASSIGNMENT"; the first
		// two are looked up and the last becomes "Assignment".
		for (String word : literal.name().split("_")) {
			if (label.length() > 0) {
				label.append(' ');
			}
			String full = ABBREVIATIONS.get(word);
			// The first character keeps its case and only the rest is lowered with the ROOT
			// locale, so the result does not depend on the user's language.
			label.append(full != null ? full : word.charAt(0) + word.substring(1).toLowerCase(Locale.ROOT));
		}
		return label.toString();
	}
}

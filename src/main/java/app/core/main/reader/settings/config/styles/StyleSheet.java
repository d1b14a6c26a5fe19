/*
 * A named style sheet mapping entry names to StyleEntry; getEntry returns null for unknown names.
 */
package app.core.main.reader.settings.config.styles;

import java.util.HashMap;

/**
 * Style entries by name.
 */
public class StyleSheet extends HashMap<String, StyleEntry> {

	private final String name;

	public StyleSheet(String name) {
		this.name = name;
	}

	public StyleEntry getEntry(String name) {
		return get(name);
	}
}

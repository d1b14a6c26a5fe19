/*
 * A named font entry whose string properties sit in a map; getIntProperty turns an absent property
 * into 0 and parses any other, so a non-numeric value throws NumberFormatException.
 */
package app.core.main.reader.settings.config.fonts;

import java.util.HashMap;
import java.util.Map;

public class FontEntry {

	private final String name;
	/**
	 * Protected so the FontStyle copy constructor can copy all entries straight from another
	 * style.
	 */
	protected final Map<String, String> properties = new HashMap<>();

	public FontEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public String getProperty(String name) {
		return properties.get(name);
	}

	public int getIntProperty(String name) {
		String value = getProperty(name);
		return (value != null) ? Integer.parseInt(value) : 0;
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}
}

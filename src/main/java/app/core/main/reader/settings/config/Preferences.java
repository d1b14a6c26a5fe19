/*
 * Holds boolean flags by key; getBoolean returns the supplied default when the key is absent.
 */
package app.core.main.reader.settings.config;

import java.util.HashMap;

public class Preferences extends HashMap<String, Boolean> {

	public boolean getBoolean(String key, boolean defaultValue) {
		return getOrDefault(key, defaultValue);
	}

	public void setBoolean(String key, boolean value) {
		put(key, value);
	}
}

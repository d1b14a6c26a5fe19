package app.core.main.reader.settings.config.styles;

import java.util.HashMap;

/**
 * A style entry's values by theme name.
 */
public class StyleEntry extends HashMap<String, String> {

	/**
	 * Falls back to the default theme's value, then to an empty string; never null.
	 */
	public String getValue(String theme) {
		String value = get(theme);
		return (value != null) ? value : getOrDefault(OptionItem.DEFAULT_THEME, "");
	}
}

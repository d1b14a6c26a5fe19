package app.core.main.reader.settings.config.fonts;

import java.util.ArrayList;

public class FontRepository extends ArrayList<FontStyle> {

	/**
	 * Returns the style of the given name, or null if there is none.
	 */
	public FontStyle getStyle(String name) {
		for (FontStyle fontStyle : this) {
			if (fontStyle.getName().equals(name)) {
				return fontStyle;
			}
		}

		return null;
	}
}

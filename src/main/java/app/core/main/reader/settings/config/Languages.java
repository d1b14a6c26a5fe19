package app.core.main.reader.settings.config;

import java.util.ArrayList;

import app.core.main.reader.settings.language.FontFamily;

public class Languages extends ArrayList<FontFamily> {

	/**
	 * Returns the font family of the given language, or null if it has none.
	 */
	public FontFamily find(String language) {
		for (FontFamily fontFamily : this) {
			if (fontFamily.getLanguage().equals(language)) {
				return fontFamily;
			}
		}

		return null;
	}
}

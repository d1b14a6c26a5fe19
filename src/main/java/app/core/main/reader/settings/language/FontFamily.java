/*
 * Holds one language's font settings. The language is fixed at construction, while type and font
 * name stay null until set; Languages.find matches entries on the language.
 */
package app.core.main.reader.settings.language;

/**
 * The font family of one language.
 */
public class FontFamily {

	private final String language;
	private FontFamilyType type;
	private String fontName;

	public FontFamily(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setType(FontFamilyType type) {
		this.type = type;
	}

	public String getFontName() {
		return this.fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}
}

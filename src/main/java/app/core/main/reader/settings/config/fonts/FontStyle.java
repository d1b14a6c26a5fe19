package app.core.main.reader.settings.config.fonts;

public class FontStyle extends FontEntry {

	public FontStyle(String name) {
		super(name);
	}

	/**
	 * Copies the name and properties; changes to the copy don't reach the original.
	 */
	public FontStyle(FontStyle fontStyle) {
		super(fontStyle.getName());
		properties.putAll(fontStyle.properties);
	}
}

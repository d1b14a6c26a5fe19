package app.core.main.reader.settings.config;

import java.util.HashSet;

/**
 * The tracked language state keys and the current language.
 */
public class LanguageState extends HashSet<String> {

	private String currentLanguage;

	public String getCurrentLanguage() {
		return this.currentLanguage;
	}

	public void setCurrentLanguage(String currentLanguage) {
		this.currentLanguage = currentLanguage;
	}
}

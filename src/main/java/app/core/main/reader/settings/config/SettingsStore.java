package app.core.main.reader.settings.config;

import java.util.HashMap;

/**
 * Settings by name. Adding a setting replaces any earlier one of the same name.
 */
public class SettingsStore extends HashMap<String, Setting> {

	public Setting addSetting(String name, String value) {
		Setting setting = new Setting(name, value);
		put(name, setting);
		return setting;
	}

	public void setValue(String name, String value) {
		addSetting(name, value);
	}

	public String getValue(String name) {
		Setting setting = getSetting(name);
		return (setting != null) ? setting.getValue() : null;
	}

	public Setting getSetting(String name) {
		return get(name);
	}

	public boolean contains(String name) {
		return containsKey(name);
	}
}

/*
 * An immutable name and string value; getIntValue parses the value and throws
 * NumberFormatException if it is not an integer.
 */
package app.core.main.reader.settings.config;

public class Setting {

	private final String name;
	private final String value;

	public Setting(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public int getIntValue() {
		return Integer.parseInt(this.value);
	}
}

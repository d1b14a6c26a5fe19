/*
 * An option's value with an enabled flag that starts false; DEFAULT_THEME is the fallback key that
 * StyleEntry.getValue reads.
 */
package app.core.main.reader.settings.config.styles;

public class OptionItem {

	public static final String DEFAULT_THEME = "Normal";

	private final String value;
	private boolean enabled;

	public OptionItem(String value) {
		this.value = value;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

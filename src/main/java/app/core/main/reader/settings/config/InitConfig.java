/*
 * Holds start-up properties in a mutable map that callers fill through the returned reference.
 */
package app.core.main.reader.settings.config;

import java.util.HashMap;
import java.util.Map;

public class InitConfig {

	private final Map<String, Object> properties = new HashMap<>();

	public Map<String, Object> getProperties() {
		return this.properties;
	}
}

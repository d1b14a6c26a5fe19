/*
 * Maps layout names to string lists; addLayout puts a fresh empty list, replacing any earlier one.
 */
package app.core.main.reader.settings.config;

import java.util.HashMap;

public class LayoutRegistry extends HashMap<String, Illustration> {

	public void addLayout(String name) {
		put(name, new Illustration());
	}

	public Illustration getLayout(String name) {
		return get(name);
	}
}

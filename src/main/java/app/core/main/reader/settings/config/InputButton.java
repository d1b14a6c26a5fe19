package app.core.main.reader.settings.config;

import java.util.ArrayList;

/**
 * One row of input buttons, an item a button.
 */
public class InputButton extends ArrayList<String> {

	public void addItem(String item) {
		add(item);
	}
}

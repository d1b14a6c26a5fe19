/*
 * A list of button rows; addButton appends an empty row and returns it for filling.
 */
package app.core.main.reader.settings.config;

import java.util.ArrayList;

public class InputButtons extends ArrayList<InputButton> {

	public InputButton addButton() {
		InputButton inputButton = new InputButton();
		add(inputButton);
		return inputButton;
	}
}

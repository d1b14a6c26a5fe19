/*
 * A list of strings with no members beyond ArrayList's own.
 */
package app.core.main.reader.settings.config.selection;

import java.util.ArrayList;

public class SelectedItems extends ArrayList<String> {
}

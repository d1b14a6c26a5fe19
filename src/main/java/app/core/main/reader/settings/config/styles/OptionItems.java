/*
 * A plain list of OptionItem with nothing added to ArrayList.
 */
package app.core.main.reader.settings.config.styles;

import java.util.ArrayList;

public class OptionItems extends ArrayList<OptionItem> {
}

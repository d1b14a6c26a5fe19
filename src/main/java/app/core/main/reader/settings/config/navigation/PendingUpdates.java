/*
 * A list of strings with no members beyond ArrayList's own.
 */
package app.core.main.reader.settings.config.navigation;

import java.util.ArrayList;

public class PendingUpdates extends ArrayList<String> {
}

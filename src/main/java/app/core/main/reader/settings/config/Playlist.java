/*
 * A list of strings with no members beyond ArrayList's own.
 */
package app.core.main.reader.settings.config;

import java.util.ArrayList;

public class Playlist extends ArrayList<String> {
}

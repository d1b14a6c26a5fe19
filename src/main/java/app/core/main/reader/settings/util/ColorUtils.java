package app.core.main.reader.settings.util;

import java.util.Locale;
import java.util.Map;

import static java.util.Map.entry;

public class ColorUtils {

	private static final Map<String, String> COLORS = Map.ofEntries(
		entry("black", "#000000"), entry("silver", "#C0C0C0"), entry("gray", "#808080"),
		entry("white", "#FFFFFF"), entry("maroon", "#800000"), entry("red", "#FF0000"),
		entry("purple", "#800080"), entry("fuchsia", "#FF00FF"), entry("green", "#008000"),
		entry("lime", "#00FF00"), entry("olive", "#808000"), entry("yellow", "#FFFF00"),
		entry("navy", "#000080"), entry("blue", "#0000FF"), entry("teal", "#008080"),
		entry("aqua", "#00FFFF"));

	/**
	 * The 16 basic HTML colour names, in any case, become #RRGGBB. Anything else is returned as it
	 * was.
	 */
	public static String lookupColor(String name) {
		return COLORS.getOrDefault(name.toLowerCase(Locale.ROOT), name);
	}
}

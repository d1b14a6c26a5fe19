package app.core.main.reader.settings.util;

import java.text.Normalizer;

public class TextUtils extends org.renvaren.app.lib.common.util.TextUtils {

	/**
	 * Unicode NFC. Spaces are kept as they are.
	 */
	public static String normalize(String value) {
		return Normalizer.normalize(value, Normalizer.Form.NFC);
	}
}

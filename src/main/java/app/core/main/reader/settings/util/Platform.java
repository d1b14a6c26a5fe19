/*
 * A two-value enum for the platforms, ANDROID and IOS.
 */
package app.core.main.reader.settings.util;

public enum Platform {
	ANDROID, IOS
}

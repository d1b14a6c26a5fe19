/*
 * A single-value enum whose only constant is INTERFACE.
 */
package app.core.main.reader.settings.language;

public enum FontFamilyType {
	INTERFACE
}

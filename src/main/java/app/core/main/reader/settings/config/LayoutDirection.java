package app.core.main.reader.settings.config;

public enum LayoutDirection {
	LTR, RTL;

	/**
	 * LTR unless the value is "rtl" in any case.
	 */
	public static LayoutDirection parse(String value) {
		return "rtl".equalsIgnoreCase(value) ? RTL : LTR;
	}
}

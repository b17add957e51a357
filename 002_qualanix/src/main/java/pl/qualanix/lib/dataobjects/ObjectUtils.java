/*
 * Static helpers only. The private constructor prevents instances.
 */
package pl.qualanix.lib.dataobjects;

/**
 * Conversions between booleans and their stored forms: 1/0 as numbers, "true"/"1" and the
 * database form "t" as text.
 */
public class ObjectUtils {

	private ObjectUtils() {
	}

	/**
	 * true gives 1, false gives 0, null stays null.
	 */
	public static Integer boolToInt(Boolean value) {
		if (value == null) {
			return null;
		}
		return value ? 1 : 0;
	}

	public static Boolean intToBool(int value) {
		// Only 1 gives true; 0, 2 and -1 all give false, so this is not a nonzero test.
		return value == 1;
	}

	/**
	 * "true", "t" and "1" (any case, surrounding spaces ignored) give true, any other text false.
	 */
	public static Boolean strToBool(String value) {
		// A null value throws NullPointerException at trim, unlike boolToInt, which passes null
		// through.
		final String text = value.trim();
		return "true".equalsIgnoreCase(text) || "t".equalsIgnoreCase(text) || "1".equals(text);
	}
}

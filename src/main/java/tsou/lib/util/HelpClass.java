/*
 * Null-tolerant string checks: two nulls are equal, and null counts as empty.
 */
package tsou.lib.util;

public class HelpClass {
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}

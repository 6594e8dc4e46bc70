/*
 * Holds fixed string values: an id and two type names.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String ID_1000 = "1000";
	public static final String GROUP = "group";
	public static final String COMPANY = "company";
}

package tsou.lib.base;

public class AppShareData {
	/** The signed-in user, "" when signed out. */
	public static String userId = "";
}

package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {
	/** The channel whose sons make the home screen; its ads fill the home banner. */
	public static String HOME_ID = "117480";

	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	public static boolean AD_NAV_ABLE = true;
	public static boolean AD_AUTO_SCROLL = true;
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
}

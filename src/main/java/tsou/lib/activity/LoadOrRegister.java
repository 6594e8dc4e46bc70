package tsou.lib.activity;

import android.app.Activity;

/**
 * Stand-in for the sign-in screen and its sign-in service, which can't be had here: it signs
 * nobody in.
 */
public class LoadOrRegister extends Activity {
	public static final int TASK_HOME = 1;
	public static final int TASK_SPECIAL_PERSONAL = 2;
}

/*
 * Declares no members, so it behaves exactly as a plain Activity.
 */
package tsou.lib.activity;

import android.app.Activity;

public class MainSearchActivity extends Activity {
}

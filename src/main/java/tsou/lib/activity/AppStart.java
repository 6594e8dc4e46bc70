package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

/**
 * The launcher: measures the screen against the 640px-wide design and shows the home screen.
 */
public class AppStart extends Activity {
	public static float scaleRate_W;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		scaleRate_W = StaticConstant.sWidth / 640F;
		setContentView(new OtherView(this));
	}
}

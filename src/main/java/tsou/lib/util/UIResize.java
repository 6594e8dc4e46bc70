package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

public class UIResize {
	/** Sizes the view from the 640px-wide design to the screen width. */
	public static void setRelativeResizeUINew3(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = StaticConstant.sWidth * width / 640;
		params.height = StaticConstant.sWidth * height / 640;
		view.setLayoutParams(params);
	}
}

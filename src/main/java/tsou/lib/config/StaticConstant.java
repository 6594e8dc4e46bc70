/*
 * Static fields shared across screens; AppStart sets sWidth, and UIResize scales by it.
 */
package tsou.lib.config;

import android.widget.TextView;

import tsou.widget.XImageView;

public class StaticConstant {
	/** Screen width in px. */
	public static int sWidth;
	public static XImageView currentImageLogo;
	public static TextView currentUser;
}

/*
 * Adds only a constructor to Gallery, so it behaves as a Gallery.
 */
package tsou.view;

import android.content.Context;
import android.widget.Gallery;

public class MyGalleryFlow extends Gallery {

	public MyGalleryFlow(Context context) {
		super(context);
	}
}

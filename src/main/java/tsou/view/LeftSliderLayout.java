package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the content, its first child, and the menu. Opened, the menu shows at the left and the
 * content slides right by the menu's width.
 */
public class LeftSliderLayout extends FrameLayout {
	private View mMenu;
	private boolean mOpen;

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(View menu) {
		mMenu = menu;
	}

	public void open() {
		mMenu.setVisibility(View.VISIBLE);
		getChildAt(0).setTranslationX(mMenu.getLayoutParams().width);
		mOpen = true;
	}

	public void close() {
		mMenu.setVisibility(View.GONE);
		getChildAt(0).setTranslationX(0);
		mOpen = false;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}
}

/*
 * The constructor stacks an image, a caption strip and a points row. setData replaces the ad list,
 * builds one point per ad and shows the first. show is the one place that changes mCurrent and
 * refreshes all three views, and openNavigator and openAutoScroll only add ways of calling it.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ADBean;

/**
 * The ad banner: one ad's image and title at a time, and a point per ad, the current one white.
 */
public class ADLayout extends FrameLayout {
	/**
	 * Starts empty, so show does nothing until setData runs.
	 */
	private List<ADBean> mData = new ArrayList<ADBean>();
	private int mCurrent;
	private XImageView mImage;
	private TextView mTitle;
	private LinearLayout mPointLayout;

	public ADLayout(Context context) {
		super(context);
		mImage = new XImageView(context);
		mImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		// Half-transparent black behind the caption keeps the white text readable over the image.
		mTitle.setBackgroundColor(0x80000000);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		mPointLayout = new LinearLayout(context);
		addView(mPointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setData(List<ADBean> data) {
		// Stores the caller's list itself; a null list throws at data.size().
		mData = data;
		mPointLayout.removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			// Each point is 12 by 12 px with an 8 px left gap, in raw pixels that are not scaled
			// to the screen width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.leftMargin = 8;
			mPointLayout.addView(new View(getContext()), params);
		}
		show(0);
	}

	/** Shows the ad at index, counted round in either direction. */
	public void show(int index) {
		if (mData.isEmpty()) {
			return;
		}
		// Adding the size before the second modulo folds negatives back into range. With 3 ads,
		// index -1 gives (-1 % 3 + 3) % 3 = 2, and index 3 gives 0.
		mCurrent = (index % mData.size() + mData.size()) % mData.size();
		mImage.setImageURL(mData.get(mCurrent).getLogo());
		mTitle.setText(mData.get(mCurrent).getTitle());
		for (int i = 0; i < mPointLayout.getChildCount(); i++) {
			// Points are matched to ads by index, which relies on setData having built exactly one
			// point per ad.
			mPointLayout.getChildAt(i).setBackgroundColor(i == mCurrent ? Color.WHITE : Color.GRAY);
		}
	}

	public void hideTitle() {
		mTitle.setVisibility(View.GONE);
	}

	public void hidePoint() {
		mPointLayout.setVisibility(View.GONE);
	}

	public LinearLayout getADPointLayout() {
		return mPointLayout;
	}

	/** Arrows at both sides step back and forth. */
	public void openNavigator() {
		// Each call adds two more buttons, so calling it twice stacks duplicate arrows.
		addArrow("<", Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
		addArrow(">", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
	}

	private void addArrow(String text, int gravity, final int step) {
		Button arrow = new Button(getContext());
		arrow.setText(text);
		arrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mCurrent + step may fall out of range, and show wraps it back in.
				show(mCurrent + step);
			}
		});
		addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				gravity));
	}

	/** Steps to the next ad every three seconds. */
	public void openAutoScroll() {
		// The runnable reposts itself after each step, so it keeps stepping every 3000 ms; each
		// further call starts one more cycle that also steps.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				show(mCurrent + 1);
				postDelayed(this, 3000);
			}
		}, 3000);
	}
}

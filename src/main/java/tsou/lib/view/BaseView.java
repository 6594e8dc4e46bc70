/*
 * Subclasses supply initView and onDataAttached. The constructor calls initView, adds mContainer
 * as the only child, then requests the home channel's sub-channels and passes a successful result
 * to onDataAttached on the UI thread. initView runs before the subclass constructor body, so it
 * must not rely on the subclass's own field initializers.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;

/**
 * A screen built by initView, which sets mContainer. Once shown, it loads the home channels and
 * hands them to onDataAttached.
 */
public abstract class BaseView extends FrameLayout {
	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		// initView must set mContainer here, because addView on the next line needs it; a null
		// container throws.
		initView();
		addView(mContainer);
		mCommonAsyncTask.taskInitChannel(TsouConfig.HOME_ID,
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// A FAIL result never reaches onDataAttached, and its exceptions are
							// printed and dropped, leaving a partly built screen as it stands.
							try {
								onDataAttached(result);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception;

	protected View inflate(int resource, ViewGroup root) {
		return View.inflate(mContext, resource, root);
	}

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	/**
	 * Assumes the context is an Activity; any other context throws ClassCastException.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	/** A view tagged with a channel opens that channel's list. */
	public void onClick(View v) {
		if (v.getTag() instanceof ChannelBean) {
			new Skip(mContext).skipToListActivity((ChannelBean) v.getTag());
		}
	}
}

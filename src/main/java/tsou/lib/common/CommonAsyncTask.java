/*
 * Each public task builds the service URL through ServersPort, pairs it with a Gson TypeToken for
 * the element type, and passes both to taskList. taskList fetches the JSON through Protocol,
 * parses it, and calls the listener on the UI thread, so the listener may touch views. taskInitAD
 * wraps the caller's listener so the banner is filled before the result is passed on.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/**
 * Loads lists from the web service off the UI thread, one task after another, and reports them
 * on the UI thread.
 */
public class CommonAsyncTask {
	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	public void taskInitChannel(String id,
			Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		// The anonymous TypeToken subclass keeps the generic List<ChannelBean> type, which Gson
		// needs to build ChannelBean elements rather than maps.
		taskList(ServersPort.getInstance().Channel_List(id),
				new TypeToken<List<ChannelBean>>() {
				}.getType(), listener);
	}

	public void taskInitBlog(String id,
			Async.TaskStatusListener<AsyncResult<BlogBean>> listener) {
		taskList(ServersPort.getInstance().Blog_List(id),
				new TypeToken<List<BlogBean>>() {
				}.getType(), listener);
	}

	/**
	 * Hands the ads to adLayout, then reports. A null id loads the home ads.
	 */
	public void taskInitAD(final ADLayout adLayout, String id,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		taskList(ServersPort.getInstance().AD_List(id == null ? TsouConfig.HOME_ID : id),
				new TypeToken<List<ADBean>>() {
				}.getType(), new Async.TaskStatusListener<AsyncResult<ADBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							adLayout.setData(result.list);
						}
						// Runs on SUCCESS and FAIL alike, after setData, so the caller sees the
						// banner already filled.
						listener.onResult(status, result, loadedFrom);
					}
				});
	}

	private <T> void taskList(final String url, final Type type,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, AsyncResult<T>>() {

			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				AsyncResult<T> result = new AsyncResult<T>();
				try {
					// Any failure is printed and leaves list null: a network error, an HTTP status
					// other than 200, or malformed JSON. Gson also returns null for an empty body.
					result.list = new Gson().fromJson(
							Protocol.getInstance(mContext).getJsonData(url), type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				// Success depends only on list being non-null: a JSON null body reports FAIL,
				// while an empty array reports SUCCESS with no items.
				listener.onResult(result.list == null ? AsyncResult.ResultType.FAIL
						: AsyncResult.ResultType.SUCCESS, result, Async.LoadedFrom.NETWORK);
			}
		}.execute();
	}
}

/*
 * Reads the ChannelBean from the Intent and makes a ListView backed by an empty BlogAdapter the
 * whole screen. It then starts a background load of the channel's items, which appends them to the
 * adapter once the answer arrives.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import tsou.adapter.BlogAdapter;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/**
 * The items of one channel, the Intent's "Extra", loaded from the web service.
 */
public class ChannelListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves channel null, and the next line throws.
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("Extra");
		setTitle(channel.getTitle());
		final BlogAdapter adapter = new BlogAdapter(this);
		adapter.setType(channel.getType(), channel.getTypeid());
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		setContentView(listView);
		// The list shows empty until the load ends on the UI thread; a failed load leaves it empty
		// for good.
		new CommonAsyncTask(this).taskInitBlog(channel.getId(),
				new Async.TaskStatusListener<AsyncResult<BlogBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<BlogBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							adapter.addData(result.list);
						}
					}
				});
	}
}

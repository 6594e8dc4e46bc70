/*
 * Drives BlogAdapter through the real app. It starts the home screen against StubServer, taps a
 * channel icon in the ll1 grid, builds the ChannelListActivity the tap started, and waits for its
 * background load to fill the list. The second test fills an adapter directly with parsed JSON and
 * checks the date line of each row.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.HomeTestCase;
import tsou.activity.xingfubeihai.R;
import tsou.lib.activity.ChannelListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;

public class BlogAdapterTest extends HomeTestCase {

	@Test
	public void channelOpenedFromHomeListsItsItems() throws Exception {
		startHome();
		// Taps the first icon of the ll1 grid and returns the ListView of the screen that tap
		// started.
		ListView list = openChannel(0);
		BlogAdapter adapter = (BlogAdapter) list.getAdapter();
		// The items load off the UI thread, so the count is polled while the main looper runs; two
		// items are expected from StubServer.
		waitFor(() -> adapter.getCount() == 2);
		View row = adapter.getView(0, null, list);
		// On the 720 px wide screen: 720 * 6 = 4320, / 7 = 617 in integer division, / 2 = 308 px.
		assertEquals(720 * 6 / 7 / 2, row.findViewById(R.id.logo).getLayoutParams().height);
		assertEquals("海鲜大排档", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// Passing the first row back as convertView also checks that a recycled row is rebound to
		// the second item.
		row = adapter.getView(1, row, list);
		row.findViewById(R.id.btnDetail).performClick();
		// The detail button should start an activity whose Extra is the second item's bean.
		Intent content = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
		assertEquals("侨港风情街", ((TsouBean) content.getSerializableExtra("Extra")).getTitle());

		// The second channel's rows use another layout, with news_item_title in place of title.
		list = openChannel(1);
		BlogAdapter other = (BlogAdapter) list.getAdapter();
		waitFor(() -> other.getCount() == 1);
		row = other.getView(0, null, list);
		assertEquals("银滩开放", ((TextView) row.findViewById(R.id.news_item_title)).getText().toString());
		assertEquals("2026-12-01 08:30:00", date(row));
	}

	@Test
	public void dateLineFollowsTheChannelRules() throws Exception {
		startHome();
		// Gson's lenient parsing reads the single quotes and unquoted names into BlogBeans. The
		// items vary in chid, content and regtime so that each date-line case is met.
		List<BlogBean> items = new Gson().fromJson("["
				+ "{logo:'0.gif',chid:'95318',content:'明日　停水 一天'},"
				+ "{logo:'0.gif',chid:'117525',content:'职位名称：厨师 工作地点 月薪：5000',regtime:'2026-12-02 09:00:00.0'},"
				+ "{logo:'0.gif',chid:'117525',content:'招聘北海海景公司前台',regtime:'2026-12-03 10:00:00.0'},"
				+ "{logo:'0.gif',chid:'117526',content:'姓名张三男，学历本科期望职位：会计',regtime:'2026-12-04 11:00:00.0'},"
				+ "{logo:'0.gif',chid:'2002',content:'',regtime:'2026-12-05'},"
				+ "{logo:'0.gif',chid:'117525',content:'职位名称:厨师',regtime:'2026-12-06 12:00:00.0'},"
				+ "{logo:'0.gif',chid:'117525',content:'招聘厨师',regtime:'2026-12-07 13:00:00.0'},"
				+ "{logo:'0.gif',chid:'117526',content:'姓名李四',regtime:'2026-12-08 14:00:00.0'}]", new TypeToken<List<BlogBean>>() {
				}.getType());
		// Built outside any list screen; the adapter only needs the activity as its Context.
		BlogAdapter adapter = new BlogAdapter(activity);
		adapter.setType("news", "1");
		adapter.addData(items);
		// One expected date line per item, in order; the empty string belongs to the item with
		// empty content and a date-only regtime.
		String[] expected = { "明日停水一天", "职位名称：厨师 工作地", "北海海景公司", "张三男", "", "职位名称：厨师", "厨师", "李四" };
		View row = null;
		for (int i = 0; i < expected.length; i++) {
			// Each call reuses the previous row, so every expected line must overwrite the one
			// before it.
			row = adapter.getView(i, row, null);
			assertEquals(expected[i], date(row));
		}
	}

	/**
	 * Uses the grid that startHome waited for. The Intent of the tap is fed to Robolectric to
	 * build and start ChannelListActivity, whose content view holds the ListView as its first
	 * child.
	 */
	private ListView openChannel(int icon) {
		GridView grid = grid(R.id.ll1);
		grid.getAdapter().getView(icon, null, grid).performClick();
		ViewGroup content = (ViewGroup) Robolectric.buildActivity(ChannelListActivity.class, nextStarted())
				.setup().get().findViewById(android.R.id.content);
		return (ListView) content.getChildAt(0);
	}

	/**
	 * Reads the text of the row's news_item_time view.
	 */
	private static String date(View row) {
		return ((TextView) row.findViewById(R.id.news_item_time)).getText().toString();
	}
}

/*
 * Checks the home screen after startup: the channel grids are sized from the 720-pixel screen
 * width, and their cells open the matching list or content screen. Each test starts the home
 * screen through the shared base class, reads grids with grid(id), and takes each started intent
 * in turn with nextStarted(). The last test points the app at an unreachable address instead of
 * the stub server.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.HomeTestCase;
import tsou.activity.xingfubeihai.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ContentActivity;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;

public class HomeScreenTest extends HomeTestCase {

	@Test
	public void startShowsHomeChannelsScaledAndOpensTheirLists() throws Exception {
		startHome();
		assertEquals(720, StaticConstant.sWidth);
		// 1.125 matches 720 / 640, the screen width over the width the layout sizes are scaled
		// from.
		assertEquals(1.125F, AppStart.scaleRate_W, 0);
		// With integer maths, 720 * 358 / 640 = 257600 / 640 = 402, so the first block must be 402
		// pixels tall.
		assertEquals(720 * 358 / 640, home.findViewById(R.id.ll1).getLayoutParams().height);
		// Each row holds a grid container id, its expected number of cells and its expected number
		// of columns.
		int[][] expected = { { R.id.ll1, 8, 4 }, { R.id.ll2, 6, 2 }, { R.id.ll3, 4, 4 } };
		for (int[] row : expected) {
			assertEquals(row[1], grid(row[0]).getAdapter().getCount());
			assertEquals(row[2], grid(row[0]).getNumColumns());
		}
		// Position 1 is the second channel, whose click must carry the channel with id "2002".
		View icon = grid(R.id.ll1).getAdapter().getView(1, null, grid(R.id.ll1));
		// 720 * 179 / 640 = 201 pixels for the icon height.
		assertEquals(720 * 179 / 640, icon.findViewById(R.id.item_image).getLayoutParams().height);
		icon.performClick();
		Intent intent = nextStarted();
		assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2002", ((ChannelBean) intent.getSerializableExtra("Extra")).getId());
	}

	@Test
	public void companyInfoShowsTwoProductsAndTwoCompanies() throws Exception {
		startHome();
		GridView products = grid(R.id.ll4);
		assertEquals(2, products.getAdapter().getCount());
		View card = products.getAdapter().getView(1, null, products);
		assertEquals("温泉门票", ((TextView) card.findViewById(R.id.pic_title)).getText().toString());
		Spanned price = (Spanned) ((TextView) card.findViewById(R.id.news_price)).getText();
		assertEquals("￥88", price.toString());
		// The span ends at index 1, so only the currency sign gets the separate text appearance.
		assertEquals(1, price.getSpanEnd(price.getSpans(0, 1, TextAppearanceSpan.class)[0]));
		TextView oldPrice = (TextView) card.findViewById(R.id.old_price);
		assertEquals("120", oldPrice.getText().toString());
		assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		card.findViewById(R.id.buy).performClick();
		assertOpensContent("温泉门票");

		GridView companies = grid(R.id.ll5);
		assertEquals(2, companies.getAdapter().getCount());
		View first = companies.getAdapter().getView(0, null, companies);
		View second = companies.getAdapter().getView(1, null, companies);
		assertEquals(Color.rgb(27, 130, 207), ((TextView) first.findViewById(R.id.title1)).getCurrentTextColor());
		assertEquals(Color.rgb(218, 111, 98), ((TextView) second.findViewById(R.id.title2)).getCurrentTextColor());
		second.performClick();
		assertOpensContent("北部湾旅行社");
	}

	@Test
	public void unreachableServerLeavesTheHomeGridsEmpty() throws Exception {
		// Loopback port 1 is used as an address where no stub server answers.
		startHomeAgainst("http://127.0.0.1:1/");
		// Waits so the failed requests can finish before the grids are checked.
		idle(1000);
		assertNull(grid(R.id.ll1));
		assertNull(grid(R.id.ll4));
		assertNull(grid(R.id.ll5));
	}

	/**
	 * Takes the next started intent, checks that it opens ContentActivity, and builds that
	 * activity from the intent. It then checks that the first child of the content view shows the
	 * given title.
	 */
	private void assertOpensContent(String title) {
		Intent intent = nextStarted();
		assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
		ViewGroup screen = (ViewGroup) Robolectric.buildActivity(ContentActivity.class, intent).setup().get()
				.findViewById(android.R.id.content);
		assertEquals(title, ((TextView) screen.getChildAt(0)).getText().toString());
	}
}

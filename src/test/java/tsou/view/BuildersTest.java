/*
 * Calls OtherView's builders one at a time on a started home screen. It checks the layout sizes,
 * the views each builder adds, and that a tap opens ChannelListActivity for the tapped channel.
 * homeChannels reads the loaded channel tree from an OtherView field through reflection.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

import tsou.HomeTestCase;
import tsou.activity.xingfubeihai.R;
import tsou.lib.activity.ChannelListActivity;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

public class BuildersTest extends HomeTestCase {

	@Test
	public void gallery3DStartsAt397StepsWithTheArrowsAndOpensTheTappedChannel() throws Exception {
		startHome();
		// The builder gets the first home channel's sub-channels; the later modulo expects eight
		// of them.
		MyGalleryFlow gallery = (MyGalleryFlow) home.typeGallery3D(homeChannels().get(0).getSon());
		assertEquals(720, gallery.getLayoutParams().width);
		// 720 * 130 = 93600, / 230 = 406 in integer division, which is why the gallery is measured
		// at 720 by 406 below.
		assertEquals(720 * 130 / 230, gallery.getLayoutParams().height);
		assertEquals(397, gallery.getSelectedItemPosition());
		// The left and right buttons are expected to move the selection one step each way.
		home.findViewById(R.id.left).performClick();
		assertEquals(396, gallery.getSelectedItemPosition());
		home.findViewById(R.id.right).performClick();
		home.findViewById(R.id.right).performClick();
		assertEquals(398, gallery.getSelectedItemPosition());

		// A Gallery creates its child views only during measure and layout, and getSelectedView
		// needs one for the click below.
		gallery.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(406, View.MeasureSpec.EXACTLY));
		gallery.layout(0, 0, 720, 406);
		gallery.performItemClick(gallery.getSelectedView(), 398, 398);
		// Position 398 is expected to open sub-channel 398 % 8 = 6, the seventh.
		assertOpensChannel(homeChannels().get(0).getSon().get(398 % 8));
	}

	@Test
	public void hLinePlacesOneScaledImagePerChannelAndOpensTheTappedOne() throws Exception {
		startHome();
		List<ChannelBean> channels = homeChannels().get(2).getSon();
		// The asserted sizes follow 720 / 640 scaling with truncation: 100 becomes 112, 80 becomes
		// 90, and 100 + 10 = 110 becomes 123.
		home.type_h_line(channels, 100, 80, 10);
		ViewGroup line = (ViewGroup) ((ViewGroup) home.findViewById(R.id.llItem1)).getChildAt(0);
		AbsoluteLayout images = (AbsoluteLayout) line.findViewById(R.id.absolutelayout);
		// Four images for the third home channel's four sub-channels, expected to use classify10
		// to classify13 in order.
		assertEquals(4, images.getChildCount());
		int[] classify = { R.drawable.classify10, R.drawable.classify11, R.drawable.classify12,
				R.drawable.classify13 };
		for (int i = 0; i < 4; i++) {
			ImageView image = (ImageView) images.getChildAt(i);
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) image.getLayoutParams();
			assertEquals(i * 123, params.x);
			assertEquals(112, params.width);
			assertEquals(90, params.height);
			assertEquals(classify[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		// Tapping the fourth image should open the fourth sub-channel.
		images.getChildAt(3).performClick();
		assertOpensChannel(channels.get(3));
	}

	@Test
	public void adBannerShowsTheServersAdsWithTheConfiguredOptions() throws Exception {
		startHome();
		ADLayout banner = (ADLayout) home.typeAD();
		// The ads load in the background; two points mean setData ran with the two ads from
		// StubServer.
		waitFor(() -> banner.getADPointLayout().getChildCount() == 2);
		// Child 1 is the caption, the second view added by ADLayout's constructor.
		TextView title = (TextView) banner.getChildAt(1);
		assertEquals("北海银滩", title.getText().toString());
		// Image, caption, points and the two arrows make five children, with the left arrow at
		// index 3 and the right at 4.
		assertEquals(5, banner.getChildCount());
		assertEquals(TsouConfig.AD_POINTS_POSITION,
				((FrameLayout.LayoutParams) banner.getADPointLayout().getLayoutParams()).gravity);
		assertEquals(10, banner.getADPointLayout().getPaddingBottom());
		// The right arrow steps from the first ad to the second.
		banner.getChildAt(4).performClick();
		assertEquals("涠洲岛", title.getText().toString());
		// From index 1, two steps back give 0 and then (-1 % 2 + 2) % 2 = 1, so the second ad
		// shows again.
		banner.getChildAt(3).performClick();
		banner.getChildAt(3).performClick();
		assertEquals("涠洲岛", title.getText().toString());

		// The config flags are static, so finally restores them and the following checks and tests
		// see the defaults.
		TsouConfig.AD_HAS_TITLE = false;
		TsouConfig.AD_HAS_POINTS = false;
		try {
			ADLayout plain = (ADLayout) home.typeAD();
			// With AD_HAS_POINTS off, the points row is expected to be hidden once the load
			// completes.
			waitFor(() -> plain.getADPointLayout().getVisibility() == View.GONE);
			assertEquals(View.GONE, plain.getChildAt(1).getVisibility());
		} finally {
			TsouConfig.AD_HAS_TITLE = true;
			TsouConfig.AD_HAS_POINTS = true;
		}

		// Nothing answers on port 1, so the load fails. The test then expects no points, no
		// padding, and only the three views from the constructor, without arrows.
		System.setProperty("tsou.server", "http://127.0.0.1:1/");
		ADLayout failed = (ADLayout) home.typeAD();
		// A failure gives no condition to wait for, so the UI thread simply runs for about 500 ms.
		idle(500);
		assertEquals(0, failed.getADPointLayout().getChildCount());
		assertEquals(0, failed.getADPointLayout().getPaddingBottom());
		assertEquals(3, failed.getChildCount());
	}

	@SuppressWarnings("unchecked")
	private List<ChannelBean> homeChannels() throws Exception {
		// setAccessible lets the test read the field whatever its access modifier.
		Field channelBeans = OtherView.class.getDeclaredField("channelBeans");
		channelBeans.setAccessible(true);
		return (List<ChannelBean>) channelBeans.get(home);
	}

	/**
	 * Checks only the target class and the channel id carried in Extra.
	 */
	private void assertOpensChannel(ChannelBean channel) {
		Intent intent = nextStarted();
		assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(channel.getId(), ((ChannelBean) intent.getSerializableExtra("Extra")).getId());
	}
}

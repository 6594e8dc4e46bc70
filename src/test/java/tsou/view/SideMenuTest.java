/*
 * Drives the side menu on the home screen. It checks that the menu button toggles the slider, and
 * that search, map and more act only while the slider is open. It also checks where the avatar and
 * personal entries lead, depending on whether AppShareData.userId is set. The avatar tests read
 * and write OtherView's private loadImg field by reflection, so the order of clicks matters: the
 * fetched image must arrive before the field is changed.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;

import tsou.HomeTestCase;
import tsou.activity.xingfubeihai.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;

public class SideMenuTest extends HomeTestCase {

	@Test
	public void menuButtonOpensAndClosesTheSliderAndItsButtonsActOnlyWhileOpen() throws Exception {
		startHome();
		LeftSliderLayout slider = (LeftSliderLayout) home.findViewById(R.id.main_slider_layout);
		View menu = home.findViewById(R.id.main_menu_bar);
		click(R.id.btn_menu_open);
		assertTrue(slider.isOpen());
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Before any sign-in, the name line shows the sign-in/register prompt and the placeholder
		// head image.
		assertEquals("登录/注册", ((TextView) home.findViewById(R.id.text_username)).getText().toString());
		assertEquals(R.drawable.head_bg2,
				shadowOf(((ImageView) home.findViewById(R.id.img_user_logo)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.head_bg, shadowOf(home.findViewById(R.id.img_logo_bg).getBackground()).getCreatedFromResId());

		click(R.id.search);
		assertEquals(MainSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(R.id.map);
		Intent map = nextStarted();
		assertEquals(MainHomeActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("map", map.getStringExtra("Extra"));
		// Opening the map also closes the slider, so the menu must be reopened before the next
		// button.
		assertFalse(slider.isOpen());
		click(R.id.btn_menu_open);
		click(R.id.more);
		assertEquals(MainSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(R.id.btn_menu_open);
		click(R.id.home);
		assertFalse(slider.isOpen());
		assertEquals(View.GONE, menu.getVisibility());

		// Two presses close the slider again; after that, search and more must start nothing.
		click(R.id.btn_menu_open);
		click(R.id.btn_menu_open);
		assertFalse(slider.isOpen());
		click(R.id.search);
		click(R.id.more);
		assertNull(nextStarted());
	}

	@Test
	public void signInDecidesWhereTheAvatarAndPersonalLead() throws Exception {
		startHome();
		click(R.id.btn_menu_open);
		click(R.id.rl_logo);
		// With no user id, tapping the logo leads to sign-in with the home task.
		assertSignIn(LoadOrRegister.TASK_HOME);
		click(R.id.btn_menu_open);
		click(R.id.personal);
		assertSignIn(LoadOrRegister.TASK_SPECIAL_PERSONAL);

		// Setting a user id makes the next taps count as signed in.
		AppShareData.userId = "7";
		click(R.id.btn_menu_open);
		click(R.id.rl_logo);
		Intent intent = nextStarted();
		assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("我的资料", intent.getStringExtra("ExtraTitle"));
		Field loadImg = OtherView.class.getDeclaredField("loadImg");
		loadImg.setAccessible(true);
		ImageView avatar = (ImageView) home.findViewById(R.id.img_user_logo);
		// Waits until the avatar no longer shows the placeholder, meaning the downloaded image has
		// been applied.
		waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.head_bg2);
		assertTrue(((String) loadImg.get(home)).startsWith("iVBOR"));

		// With loadImg already holding a value and the avatar not the placeholder, the test
		// expects no new fetch.
		loadImg.set(home, "cached");
		click(R.id.img_user_logo);
		assertEquals(PersonalCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("cached", loadImg.get(home));
		// Putting the placeholder back makes opening personal fetch the avatar again, which
		// replaces the cached value.
		avatar.setImageResource(R.drawable.head_bg2);
		click(R.id.btn_menu_open);
		click(R.id.personal);
		assertEquals(PersonalCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
		waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.head_bg2);
		assertFalse("cached".equals(loadImg.get(home)));
	}

	private void click(int id) {
		home.findViewById(id).performClick();
	}

	/**
	 * getIntExtra falls back to 0 when "Extra" is missing, so a missing task fails unless the
	 * expected task is 0.
	 */
	private void assertSignIn(int task) {
		Intent intent = nextStarted();
		assertEquals(LoadOrRegister.class.getName(), intent.getComponent().getClassName());
		assertEquals(task, intent.getIntExtra("Extra", 0));
	}
}

package tsou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tsou.activity.xingfubeihai.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.stub.StubServer;
import tsou.view.OtherView;

/** Starts the app as its launcher does, 720px wide, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class HomeTestCase {
	protected AppStart activity;
	protected OtherView home;

	protected void startHome() throws Exception {
		StubServer.start();
		startHomeAgainst(System.getProperty("tsou.server"));
		waitFor(() -> grid(R.id.ll5) != null);
	}

	protected void startHomeAgainst(String server) {
		System.setProperty("tsou.server", server);
		AppShareData.userId = "";
		activity = Robolectric.buildActivity(AppStart.class).setup().get();
		home = (OtherView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The grid that getview or CompanyInfo put into the given home layout, or null. */
	protected GridView grid(int layoutId) {
		ViewGroup layout = (ViewGroup) home.findViewById(layoutId);
		return layout.getChildCount() == 0 ? null : (GridView) layout.getChildAt(0).findViewById(R.id.gv_normal);
	}

	protected Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the UI thread, its clock and layout included, for about millis. */
	public static void idle(int millis) throws InterruptedException {
		for (int i = 0; i < millis / 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Runs the UI thread until the background loads make condition true. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			idle(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}

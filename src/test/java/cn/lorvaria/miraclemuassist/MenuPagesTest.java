/*
 * Robolectric tests of the launcher's two menu pages, checking that each tile tap opens a given
 * activity with given extras. launch can write a UMENG_CHANNEL value into the application's
 * manifest meta-data before building MainActivity, so the value is already in place while the
 * activity is created. The channel test checks that lenovo, jifeng and any other channel change
 * what tile 8 opens, and what tile 9 opens and whether it shows. tap is shared with other test
 * classes: it clicks a view, advances the main looper's clock so that a click animation can
 * finish, and reads the next started activity.
 */
package cn.lorvaria.miraclemuassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {

	private static MainActivity launch(String channel) {
		if (channel != null) {
			// Writes into the package info Robolectric serves for this app, so meta-data lookups
			// during the test see the value. A null channel leaves the meta-data as the manifest
			// gives it.
			PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
			shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
					.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a view, lets its click animation end, and returns the page it opened. */
	static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// One second of simulated time covers any click animation, such as the 200 ms one of
		// ButtonClickAnimationUtil, after which the click callback can start the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Returns null if the click started nothing, and the caller's getComponent then throws.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherShowsBothMenuPages() {
		MainActivity activity = launch(null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_1).getVisibility());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.menu_pager);
		pager.setCurrentItem(1);
		// Lets the pending page change and fragment work run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertNotNull(activity.findViewById(R.id.layout_15));
	}

	@Test
	public void firstPageTileOpensItsPageWithExtras() {
		Intent intent = tap(launch(null), R.id.layout_4);
		assertEquals(FubenPage.class.getName(), intent.getComponent().getClassName());
		// The default of 0 makes a missing extra fail the check.
		assertEquals(30364, intent.getIntExtra("typeid", 0));
		assertEquals("副本攻略", intent.getStringExtra("title"));
	}

	@Test
	public void channelDecidesTileEightAndNine() {
		MainActivity activity = launch("lenovo");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_9).getVisibility());
		// With the lenovo channel, tile 9 is visible, tile 8 opens the phone-assistant collection
		// and tile 9 opens the new-gift page.
		assertEquals(PhoneassistCollection.class.getName(), tap(activity, R.id.layout_8).getComponent().getClassName());
		assertEquals(NewGiftPage.class.getName(), tap(activity, R.id.layout_9).getComponent().getClassName());

		Intent jifeng = tap(launch("jifeng"), R.id.layout_8);
		assertEquals(GGWebActivity.class.getName(), jifeng.getComponent().getClassName());
		assertEquals("游戏推荐", jifeng.getStringExtra("webtitle"));
		assertEquals("http://h5game.gfan.com/html.php?gid=7", jifeng.getStringExtra("weburl"));

		activity = launch("other");
		// Any other channel hides tile 9 and sends tile 8 to the tips list with typeid 4972.
		assertEquals(View.GONE, activity.findViewById(R.id.layout_9).getVisibility());
		Intent other = tap(activity, R.id.layout_8);
		assertEquals(NewsRaidersPage.class.getName(), other.getComponent().getClassName());
		assertEquals(4972, other.getIntExtra("typeid", 0));
		assertEquals("攻略技巧", other.getStringExtra("title"));
	}

	@Test
	public void secondPageTileOpensItsPageWithExtras() {
		MainActivity activity = launch(null);
		((ViewPager) activity.findViewById(R.id.menu_pager)).setCurrentItem(1);
		Intent intent = tap(activity, R.id.layout_13);
		assertEquals(SpecialRedersPage.class.getName(), intent.getComponent().getClassName());
		assertEquals(1661, intent.getIntExtra("typeid", 0));
		assertEquals("arcenumid", intent.getStringExtra("typename"));
		assertEquals("新手攻略", intent.getStringExtra("title"));
	}
}

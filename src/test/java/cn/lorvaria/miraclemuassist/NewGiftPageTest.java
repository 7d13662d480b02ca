/*
 * Robolectric tests that drive NewGiftPage as a user would: each test builds a fresh resumed
 * activity, finds views by id, clicks them, and then checks the pager position, tab highlighting
 * or the activity that was launched. Clicks on tabs are followed by idling the main looper, so any
 * work the click queued runs before the asserts. The tests share no state.
 */
package cn.lorvaria.miraclemuassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lorvaria.miraclemuassist.view.PagerSlidingTabStrip;

@RunWith(RobolectricTestRunner.class)
public class NewGiftPageTest {

	@Test
	public void tabWordsSwitchPagesAndMoveTheHighlight() {
		NewGiftPage page = Robolectric.buildActivity(NewGiftPage.class).setup().get();
		ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
		TextView hot = (TextView) page.findViewById(R.id.tv_tab_hot);
		TextView fresh = (TextView) page.findViewById(R.id.tv_tab_new);

		fresh.performClick();
		// Runs the tasks the click queued on the main looper, so the page change and highlight
		// have settled before the asserts read them.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		// The selected word's background must come from the search_bg resource, while the other
		// word's background must be a transparent ColorDrawable; the cast throws if it is any
		// other drawable type.
		assertEquals(R.drawable.search_bg, shadowOf(fresh.getBackground()).getCreatedFromResId());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) hot.getBackground()).getColor());

		hot.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.search_bg, shadowOf(hot.getBackground()).getCreatedFromResId());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) fresh.getBackground()).getColor());
	}

	@Test
	public void stripHoldsBothTitlesAndSelectsTheTappedPage() {
		NewGiftPage page = Robolectric.buildActivity(NewGiftPage.class).setup().get();
		// The strip's first child holds the tab views in pager order, so child 0 belongs to page 0
		// and child 1 to page 1.
		ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) page.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals("热门礼包", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("最新礼包", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem());
		// The tapped tab's text color is compared as a full ARGB int, with the alpha byte
		// included.
		assertEquals(0xff04dbfe, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void searchOpensGiftSearchAndBackCloses() {
		NewGiftPage page = Robolectric.buildActivity(NewGiftPage.class).setup().get();
		page.findViewById(R.id.rl_search).performClick();
		// The shadow only records the started intent, so this checks the target class without
		// running SearchGiftPage.
		assertEquals(SearchGiftPage.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.btn_back).performClick();
		// isFinishing turns true once the back button has called finish on the page.
		assertTrue(page.isFinishing());
	}
}

/*
 * Robolectric tests of MyGiftActivity against a real HTTP server, GiftCardServer, started for each
 * test from stubs/giftcard/cards.txt. startServer points NetAddress.BASE_URL at that server and
 * stores uid 7 in the app's preferences before any activity is built, so the activity asks for
 * that user's cards. Replies arrive on Volley's threads, so await keeps idling the main looper
 * until a condition holds and fails after ten seconds. The helpers rows, footer and awaitToast
 * read state only through the list view's adapter and Robolectric shadows. The tests cover paging
 * with the footer, the pull-down reload, copying or deleting a card from the long-press menu, and
 * the toast shown when the server is down.
 */
package cn.lorvaria.miraclemuassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Callable;

import giftcard.GiftCardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.lorvaria.miraclemuassist.util.NetAddress;
import cn.lorvaria.miraclemuassist.view.DropDownListView;

/**
 * MyGiftActivity against the gift card server replacement in stubs/; uid 7 has 12 cards there.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest {

	private GiftCardServer server;
	private DropDownListView listView;

	@Before
	public void startServer() throws Exception {
		// The port is read back from getPort rather than fixed.
		server = new GiftCardServer(Paths.get("stubs/giftcard/cards.txt"), 0);
		// Set before any activity is built, so that every request URL points at this server.
		NetAddress.BASE_URL = "http://localhost:" + server.getPort();
		// commit writes synchronously, unlike apply, so uid 7 is stored before the activity is
		// built.
		RuntimeEnvironment.getApplication().getSharedPreferences("miraclemuassist", Context.MODE_PRIVATE)
				.edit().putInt("uid", 7).commit();
	}

	@After
	public void stopServer() {
		// serverDownShowsNetworkToast has already stopped the server, and this still runs after
		// that test.
		server.stop();
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		// Ten-second limit. Each round idles the main looper so that posted Volley responses get
		// delivered, then sleeps 10 ms to give the network threads time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private void openWithRows(int rows) throws Exception {
		MyGiftActivity activity = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
		listView = (DropDownListView) activity.findViewById(R.id.mycard_gift_list_view);
		awaitRows(rows);
	}

	/** The gift rows shown, without the header and footer; -1 before the first page arrives. */
	private int rows() {
		// Counts only the wrapped gift adapter, so header and footer rows are left out.
		return listView.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getCount() : -1;
	}

	private void awaitRows(final int rows) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows() == rows;
			}
		});
	}

	private TextView footer() {
		Adapter adapter = listView.getAdapter();
		// The footer holds the last adapter position, and getView there returns the footer Button
		// itself, which is a TextView.
		return (TextView) adapter.getView(adapter.getCount() - 1, null, listView);
	}

	private void awaitToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Compares only the latest toast, so an earlier match does not count once another
				// toast has shown.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Long-presses the gift at index (the header takes position 0) and picks item of the menu. */
	private void longPress(int index, int item) {
		// Calls the listener directly with a null view and position index + 1, because the header
		// holds position 0.
		listView.getOnItemLongClickListener().onItemLongClick(listView, null, index + 1, index + 1);
		// In the menu, item 0 copies the card number and item 1 asks to delete the card, as the
		// tests below use them.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private String serverCards() throws Exception {
		// Fetches page 1 with page size 20 straight from the server, bypassing the app, to see
		// which cards the server still holds. The \\A delimiter makes Scanner read the whole body
		// as one token.
		try (InputStream in = new URL(NetAddress.BASE_URL + "/mycard?uid=7&page=1&pagesize=20").openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	@Test
	public void pagesLoadMoreAndPullDownReloads() throws Exception {
		// The first page shows 10 of uid 7's 12 cards, so the footer offers more.
		openWithRows(10);
		assertEquals("加载更多", footer().getText().toString());
		footer().performClick();
		// The second page brings the last 2 cards and the server reports no next page, so the
		// footer is disabled.
		awaitRows(12);
		assertEquals("没有更多了", footer().getText().toString());
		assertFalse(footer().isEnabled());

		// A pull-down reload starts again from the first page: the list falls back to 10 rows with
		// more available, and the header gains an updated line.
		pullDown();
		awaitRows(10);
		assertEquals("加载更多", footer().getText().toString());
		TextView header = (TextView) listView.getAdapter().getView(0, null, listView);
		assertTrue(header.getText().toString().contains("更新于"));

		// Down to 9 cards, all on the last page: the refresh replaces the 10 shown.
		for (int id = 101; id <= 103; id++) {
			// Deletes go straight to the server, without the app knowing.
			new URL(NetAddress.BASE_URL + "/carddelete?uid=7&id=" + id).openStream().close();
		}
		pullDown();
		awaitRows(9);
		assertEquals("没有更多了", footer().getText().toString());
		// The same header view read earlier starts with the pull text again, because the refresh
		// has completed.
		assertTrue(header.getText().toString().startsWith("下拉刷新"));
	}

	private void pullDown() {
		long now = SystemClock.uptimeMillis();
		// Down at y 10, then a move to y 2000: a pull of (2000 - 10) / 2 = 995 px, far past the
		// header height, so the release starts a refresh.
		listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 2000, 0));
	}

	@Test
	public void longPressCopiesOrDeletesOnTheServer() throws Exception {
		openWithRows(10);
		// Index 0 is the first card; copying puts its number on the clipboard.
		longPress(0, 0);
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("GIFT-7-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Deletes the second card after confirming in the dialog; the list drops to 9 rows and the
		// server no longer lists the card.
		longPress(1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("礼包卡号删除成功");
		assertEquals(9, rows());
		assertFalse(serverCards().contains("GIFT-7-0002"));

		// Removing card 103 on the server first makes the app's delete at index 1 fail, so the
		// failure toast shows and the row count stays at 9.
		new URL(NetAddress.BASE_URL + "/carddelete?uid=7&id=103").openStream().close();
		longPress(1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("礼包卡号删除失败");
		assertEquals(9, rows());
	}

	@Test
	public void serverDownShowsNetworkToast() throws Exception {
		// With the server stopped before the activity is built, the first card request fails and
		// the activity shows the network toast.
		server.stop();
		Robolectric.buildActivity(MyGiftActivity.class).setup();
		awaitToast("请检查网络是否连接正常");
	}
}

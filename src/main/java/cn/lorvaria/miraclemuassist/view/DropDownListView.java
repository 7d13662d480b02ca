/*
 * Extends ListView with two opt-in extras, each following a start and complete protocol with its
 * caller. setDropDownStyle attaches a header TextView that onTouchEvent reveals as the user drags
 * down from the top. A release past the header's full height starts a refresh and calls
 * OnDropDownListener, after which the caller must call onDropDownComplete. setOnBottomStyle
 * attaches a footer Button whose click starts a load and calls the bottom listener, after which
 * the caller sets hasMore and calls onBottomComplete. The refreshing and loading flags block a
 * second refresh or load until the matching complete call.
 */
package cn.lorvaria.miraclemuassist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with an optional pull-down header that refreshes and an optional footer button that
 * loads more.
 */
public class DropDownListView extends ListView {

	public interface OnDropDownListener {
		void onDropDown();
	}

	private static final String PULL_TEXT = "下拉刷新";
	private static final String RELEASE_TEXT = "松开刷新";
	private static final String REFRESHING_TEXT = "正在刷新…";
	private static final String MORE_TEXT = "加载更多";
	private static final String LOADING_TEXT = "正在加载…";
	private static final String NO_MORE_TEXT = "没有更多了";

	private final TextView header;
	private final Button footer;
	/**
	 * The header's full natural height, measured once at construction. It is both the pull
	 * distance that triggers a refresh and the cap on how much of the header shows.
	 */
	private final int headerHeight;
	private OnDropDownListener onDropDownListener;
	private OnClickListener onBottomListener;
	private boolean dropDownStyle = false;
	private boolean bottomStyle = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private boolean hasMore = true;
	/**
	 * Line shown under the header's state text once the first refresh has completed; null before
	 * that.
	 */
	private String updatedText;
	/**
	 * Y of the touch-down that may start a pull, or -1 when the gesture did not begin with the
	 * list at its top.
	 */
	private float downY = -1;

	public DropDownListView(Context context) {
		this(context, null);
	}

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 15 dp of vertical padding in pixels. The bottom padding keeps this value, while
		// setHeaderPull rewrites the top.
		int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, padding, 0, padding);
		header.setLines(2);
		showHeader(PULL_TEXT);
		// Measured with no constraints while it holds two lines of text, so the height covers both
		// lines plus the padding.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// Starts fully hidden: a top padding of bottom padding minus headerHeight pushes it out of
		// view.
		setHeaderPull(0);
		footer = new Button(context);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores clicks while a load runs or when nothing more exists, so the listener
				// runs once per load.
				if (hasMore && !loading && onBottomListener != null) {
					loading = true;
					footer.setText(LOADING_TEXT);
					onBottomListener.onClick(v);
				}
			}
		});
	}

	public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
		this.onDropDownListener = onDropDownListener;
	}

	public void setOnBottomListener(OnClickListener onBottomListener) {
		this.onBottomListener = onBottomListener;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * Adds or removes the header that is pulled down to refresh.
	 */
	public void setDropDownStyle(boolean dropDownStyle) {
		// Adds or removes only on a real change, so repeated calls never add the header twice.
		if (dropDownStyle && !this.dropDownStyle) {
			addHeaderView(header, null, false);
		} else if (!dropDownStyle && this.dropDownStyle) {
			removeHeaderView(header);
		}
		this.dropDownStyle = dropDownStyle;
	}

	/**
	 * Adds or removes the footer button that loads more; with it on, more can be loaded again.
	 */
	public void setOnBottomStyle(boolean bottomStyle) {
		if (bottomStyle && !this.bottomStyle) {
			addFooterView(footer, null, false);
		} else if (!bottomStyle && this.bottomStyle) {
			removeFooterView(footer);
		}
		this.bottomStyle = bottomStyle;
		// Resets hasMore and the footer text even when the style did not change.
		hasMore = true;
		onBottomComplete();
	}

	/**
	 * Ends a refresh: the header folds away and shows text from now on.
	 */
	public void onDropDownComplete(String text) {
		refreshing = false;
		updatedText = text;
		// Rebuilds the text before folding so that the new updated line shows on the next pull.
		showHeader(PULL_TEXT);
		setHeaderPull(0);
	}

	/**
	 * Ends a load: the footer is ready to load again, or says there is no more.
	 */
	public void onBottomComplete() {
		loading = false;
		footer.setText(hasMore ? MORE_TEXT : NO_MORE_TEXT);
		footer.setEnabled(hasMore);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While a refresh runs, touches only scroll the list.
		if (dropDownStyle && !refreshing) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull may start only when position 0, the header, is the first visible row;
					// otherwise downY = -1 turns the gesture off.
					downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					if (downY >= 0) {
						// Only half the finger's travel counts. With headerHeight 100 px, for
						// example, a 200 px drag fills the header and switches it to RELEASE_TEXT.
						int pulled = (int) (ev.getY() - downY) / 2;
						setHeaderPull(pulled);
						showHeader(pulled >= headerHeight ? RELEASE_TEXT : PULL_TEXT);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// The same halved distance decides the outcome here, and ACTION_CANCEL is
					// handled like a release.
					if (downY >= 0 && (ev.getY() - downY) / 2 >= headerHeight) {
						refreshing = true;
						// The header stays fully open with the refreshing text until
						// onDropDownComplete.
						setHeaderPull(headerHeight);
						showHeader(REFRESHING_TEXT);
						if (onDropDownListener != null) {
							onDropDownListener.onDropDown();
						}
					} else {
						setHeaderPull(0);
					}
					downY = -1;
					break;
			}
		}
		// Always passes the event on so that the list still scrolls and takes clicks.
		return super.onTouchEvent(ev);
	}

	/**
	 * Shows as much of the header as has been pulled, up to all of it.
	 */
	private void setHeaderPull(int pulled) {
		// Clamps pulled to 0..headerHeight, so the top padding runs from bottom padding minus
		// headerHeight (hidden) up to the bottom padding (full). Example: with headerHeight 100,
		// bottom padding 45 and pulled 30, the top padding is 30 - 100 + 45 = -25.
		header.setPadding(0, Math.min(Math.max(pulled, 0), headerHeight) - headerHeight + header.getPaddingBottom(),
				0, header.getPaddingBottom());
	}

	private void showHeader(String state) {
		// Once updatedText is set, it appears as a second line.
		header.setText(updatedText == null ? state : state + "\n" + updatedText);
	}
}

/*
 * A horizontally scrollable strip holding one TextView tab per adapter page inside a LinearLayout.
 * setViewPager must be called after the pager has its adapter: it builds the tabs from the
 * adapter's count and titles, and registers a page-change listener so that swipes restyle the
 * tabs. updateTabStyles applies the current size, colours, background and width mode to every tab
 * and marks the pager's current item with selectedTextColor; every style setter ends in it or in
 * invalidate. onDraw then paints, over the tabs, a full-width underline, a short divider after
 * each tab but the last, and an indicator under the current tab.
 */
package cn.lorvaria.miraclemuassist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tap on a tab
 * selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private boolean shouldExpand = false;
	/**
	 * Text size in pixels, not sp, because updateTabStyles applies it with COMPLEX_UNIT_PX.
	 */
	private int textSize = 14;
	private int textColor = Color.BLACK;
	private int selectedTextColor = Color.BLUE;
	private int dividerColor = Color.LTGRAY;
	private int underlineColor = Color.LTGRAY;
	private int indicatorColor = Color.BLUE;
	/**
	 * Heights in pixels of the indicator and the underline drawn along the bottom edge.
	 */
	private int indicatorHeight = 6;
	private int underlineHeight = 2;
	/**
	 * Drawable resource for each tab; 0 gives no background.
	 */
	private int tabBackground = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport lets the container, and with shouldExpand its weighted tabs, stretch to
		// the strip's width when the tabs are narrower than the strip.
		setFillViewport(true);
		// A scroll view skips onDraw by default; this turns drawing on so the lines get painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The pager keeps only one listener through setOnPageChangeListener, so this replaces any
		// listener set before.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabStyles();
			}
		});
		// A second call to setViewPager rebuilds the tabs instead of adding to them.
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// Copied to a final local so that each click listener keeps its own tab index.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
					// Restyles at once as well, because the page listener runs only when the page
					// really changes.
					updateTabStyles();
				}
			});
			tabsContainer.addView(tab);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// With no pager yet, no tab is marked as selected.
			tab.setTextColor(pager != null && pager.getCurrentItem() == i ? selectedTextColor : textColor);
			tab.setBackgroundResource(tabBackground);
			// With shouldExpand, tabs share the width equally through zero width and weight 1;
			// otherwise each tab is as wide as its text.
			tab.setLayoutParams(shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(underlineColor);
		// The underline spans the container's width, which can be wider than the strip when the
		// tabs scroll.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		paint.setColor(dividerColor);
		for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			// A 1 px divider at each tab's right edge covers the middle half of the height: a
			// height of 48, for example, gives y 12 to 36.
			canvas.drawRect(tab.getRight() - 1, height / 4, tab.getRight(), height * 3 / 4, paint);
		}
		// Skips the indicator when its height is 0 or the current item has no tab, as happens
		// before setViewPager.
		if (pager != null && indicatorHeight > 0 && pager.getCurrentItem() < tabsContainer.getChildCount()) {
			View current = tabsContainer.getChildAt(pager.getCurrentItem());
			paint.setColor(indicatorColor);
			// Drawn within the selected tab's bounds, so it moves only when the selection changes
			// and the strip is redrawn.
			canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, paint);
		}
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		updateTabStyles();
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		updateTabStyles();
	}

	/**
	 * Setters that change only the drawn lines just invalidate; those that change the tab views go
	 * through updateTabStyles.
	 */
	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	public void setTabBackground(int resId) {
		this.tabBackground = resId;
		updateTabStyles();
	}
}

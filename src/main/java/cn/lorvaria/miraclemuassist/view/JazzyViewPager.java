/*
 * A ViewPager that can tilt its pages during a swipe. setTransitionEffect picks the effect. With
 * Tablet, onPageScrolled rotates every child page about its vertical centre line before the
 * standard scroll handling runs; with Standard, pages are left as they are.
 */
package cn.lorvaria.miraclemuassist.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose pages can move with a transition effect while the user swipes.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, Tablet
	}

	private static final float TABLET_ANGLE = 30f;

	private TransitionEffect effect = TransitionEffect.Standard;

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	/**
	 * Tablet turns each page about its vertical axis by how far it stands from the middle; with
	 * no offset left, every page stands flat.
	 */
	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (effect == TransitionEffect.Tablet) {
			for (int i = 0; i < getChildCount(); i++) {
				View page = getChildAt(i);
				// Distance is the page's offset from the scroll position, in page widths. Example:
				// a 1000 px pager at offset 0.25 has scrollX 250, so the page at left 0 gets -0.25
				// (rotation 7.5°) and the page at left 1000 gets 0.75 (rotation -22.5°). An offset
				// of 0 forces a distance of 0, so a settled pager shows flat pages.
				float distance = offset == 0 ? 0 : (page.getLeft() - getScrollX()) / (float) getWidth();
				page.setPivotX(page.getWidth() * 0.5f);
				page.setPivotY(page.getHeight() * 0.5f);
				page.setRotationY(-TABLET_ANGLE * distance);
			}
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}
}

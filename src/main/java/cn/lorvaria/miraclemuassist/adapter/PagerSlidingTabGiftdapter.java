/*
 * Supplies a ViewPager with one page per entry of titles, and the page count follows that array's
 * length, so adding a title adds a page. Each page is an empty Fragment.
 */
package cn.lorvaria.miraclemuassist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The gift screen's two pages: hot gifts at 0, new gifts at 1. Their lists are not in this
 * project, so each page is a plain fragment.
 */
public class PagerSlidingTabGiftdapter extends FragmentPagerAdapter {

	private final String[] titles = {"热门礼包", "最新礼包"};

	public PagerSlidingTabGiftdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return new Fragment();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position outside titles throws ArrayIndexOutOfBoundsException.
		return titles[position];
	}
}

/*
 * Launcher screen: it inflates activity_main and fills its menu_pager with two fragments through a
 * FragmentPagerAdapter bound to the support fragment manager, GudegFragmentone at position 0 and
 * GudgeFragmentwo at position 1.
 */
package cn.lorvaria.miraclemuassist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.lorvaria.miraclemuassist.fragment.GudegFragmentone;
import cn.lorvaria.miraclemuassist.fragment.GudgeFragmentwo;

/**
 * Launcher: the two menu pages side by side in a ViewPager.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.menu_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when it has no fragment for that
				// position yet, so a new instance each call is expected; any position other than 0
				// gives the second page.
				return position == 0 ? new GudegFragmentone() : new GudgeFragmentwo();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}

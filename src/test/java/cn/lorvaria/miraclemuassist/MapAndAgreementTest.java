/*
 * Robolectric tests of two pages: the map list page and the registration agreement page. The first
 * test taps tiles through MenuPagesTest.tap, checks the class and extras of the activity each tap
 * opens, then checks that back finishes the page. The second checks how the agreement text begins,
 * and that both the continue button and the back button finish the page.
 */
package cn.lorvaria.miraclemuassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.lorvaria.miraclemuassist.MenuPagesTest.tap;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapAndAgreementTest {

	@Test
	public void mapListOpensMapsAndSearchAndGoesBack() {
		MapTujianPage page = Robolectric.buildActivity(MapTujianPage.class).setup().get();
		Intent map = tap(page, R.id.textmap6);
		assertEquals(TujianPage.class.getName(), map.getComponent().getClassName());
		// The map tile passes its number as sid and its name as title. The default of 0 makes a
		// missing extra fail the check.
		assertEquals(33292, map.getIntExtra("sid", 0));
		assertEquals("亚特兰蒂斯", map.getStringExtra("title"));

		Intent search = tap(page, R.id.btn_search);
		assertEquals(SearchPage.class.getName(), search.getComponent().getClassName());
		assertEquals(4970, search.getIntExtra("typeid", 0));
		assertEquals("typeid", search.getStringExtra("type"));

		tap(page, R.id.btn_back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void agreementShowsTermsAndAgreeOrBackCloses() {
		UserRegistAgreePage page = Robolectric.buildActivity(UserRegistAgreePage.class).setup().get();
		String terms = ((TextView) page.findViewById(R.id.tv_login_regagreen)).getText().toString();
		// The terms begin with two tab characters before the first clause heading.
		assertTrue(terms.startsWith("\t\t1.服务条款的确认和接纳"));
		page.findViewById(R.id.btn_reg_contic).performClick();
		assertTrue(page.isFinishing());

		// A fresh page is built because the first one is already finishing.
		page = Robolectric.buildActivity(UserRegistAgreePage.class).setup().get();
		page.findViewById(R.id.btn_registagreen_back).performClick();
		assertTrue(page.isFinishing());
	}
}

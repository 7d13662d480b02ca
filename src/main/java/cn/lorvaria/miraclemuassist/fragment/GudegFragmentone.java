/*
 * Builds the first menu page: onCreateView inflates the layout, plays a horizontal flip animation
 * on newer devices, and then intview finds nine tile layouts and routes their clicks to onClick.
 * Each tap first goes through a click animation helper, whose callback may log an analytics event
 * and then starts the matching page activity, sometimes with a type id and title as extras. The
 * build channel, read from manifest metadata, decides whether the ninth tile is made visible and,
 * through flage, where the eighth tile leads. onResume and onPause bracket the page for analytics
 * under a fixed page name.
 */
package cn.lorvaria.miraclemuassist.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lorvaria.miraclemuassist.DataListPage;
import cn.lorvaria.miraclemuassist.DataListPage2;
import cn.lorvaria.miraclemuassist.FubenPage;
import cn.lorvaria.miraclemuassist.GGWebActivity;
import cn.lorvaria.miraclemuassist.MapTujianPage;
import cn.lorvaria.miraclemuassist.NewGiftPage;
import cn.lorvaria.miraclemuassist.NewsRaidersPage;
import cn.lorvaria.miraclemuassist.PhoneassistCollection;
import cn.lorvaria.miraclemuassist.R;
import cn.lorvaria.miraclemuassist.SYZLListPage;
import cn.lorvaria.miraclemuassist.VideoPage;
import cn.lorvaria.miraclemuassist.util.ButtonClickAnimationUtil;
import cn.lorvaria.miraclemuassist.util.StringUtils;
import cn.lorvaria.miraclemuassist.util.SwitchAnimationUtil;

import com.umeng.analytics.MobclickAgent;

public class GudegFragmentone extends Fragment implements View.OnClickListener {

	/**
	 * Tile containers looked up once in intview; onClick tells them apart only by reference.
	 */
	private LinearLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8,layout9;
	/**
	 * Root of the inflated menu; intview searches it, so it must be set before intview runs.
	 */
	private View fristView;
	/**
	 * Channel selector for the eighth tile: it is 1 by default, and intview sets it to 3 or 4 when
	 * the channel metadata matches one of the two values it checks.
	 */
	private int flage=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fristView = View.inflate(getActivity(), R.layout.first_menu, null);
		// The flip animation runs only on API 14 and later; earlier versions show the menu without
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			SwitchAnimationUtil animationUtil = new SwitchAnimationUtil();
			animationUtil.startAnimation(fristView,
					SwitchAnimationUtil.AnimationType.FLIP_HORIZON);
		}
		// Wires the tiles after inflation, so findViewById has a tree to search.
		intview();
		return fristView;
	}

	private void intview() {
		layout1 = (LinearLayout) fristView.findViewById(R.id.layout_1);
		layout2 = (LinearLayout) fristView.findViewById(R.id.layout_2);
		layout3 = (LinearLayout) fristView.findViewById(R.id.layout_3);
		layout4 = (LinearLayout) fristView.findViewById(R.id.layout_4);
		layout5 = (LinearLayout) fristView.findViewById(R.id.layout_5);
		layout6 = (LinearLayout) fristView.findViewById(R.id.layout_6);
		layout7 = (LinearLayout) fristView.findViewById(R.id.layout_7);
		layout8 = (LinearLayout) fristView.findViewById(R.id.layout_8);
		layout9 = (LinearLayout) fristView.findViewById(R.id.layout_9);
		// The metadata is read again for each test and null-checked before equals, so a build with
		// no channel entry keeps flage at 1 and leaves the ninth tile's visibility as the layout
		// set it. One value can equal only one of the two strings, so at most one of these
		// branches applies.
		if (StringUtils.getMetaValue(getActivity(), "UMENG_CHANNEL")!=null
				&&StringUtils.getMetaValue(getActivity(), "UMENG_CHANNEL").equals("lenovo")) {
			layout9.setVisibility(View.VISIBLE);
			flage=3;
		}
		if (StringUtils.getMetaValue(getActivity(), "UMENG_CHANNEL")!=null
				&&StringUtils.getMetaValue(getActivity(), "UMENG_CHANNEL").equals("jifeng")) {
			layout9.setVisibility(View.VISIBLE);
			flage=4;
		}

		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		layout4.setOnClickListener(this);
		layout5.setOnClickListener(this);
		layout6.setOnClickListener(this);
		layout7.setOnClickListener(this);
		layout8.setOnClickListener(this);
		layout9.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All launching happens inside the callback the helper invokes, not directly in this
		// listener.
		ButtonClickAnimationUtil.animateClickView(
				v,
				new ButtonClickAnimationUtil.ClickAnimation() {

					@Override
					public void onClick(View v) {
						// The callback's own view argument is compared by reference with the
						// stored tiles; a view that matches none of them starts nothing.
						if (v == layout1) {
							MobclickAgent.onEvent(getActivity(), "miraclemuassist001");
							startActivity(new Intent(getActivity(),
									DataListPage.class));
						} else if (v == layout2) {
							MobclickAgent.onEvent(getActivity(), "miraclemuassist002");
							startActivity(new Intent(getActivity(),
									DataListPage2.class));
						} else if (v == layout3) {
							MobclickAgent.onEvent(getActivity(), "miraclemuassist003");
							startActivity(new Intent(getActivity(),
									MapTujianPage.class));
						} else if (v == layout4) {
							MobclickAgent.onEvent(getActivity(), "miraclemuassist004");
							Intent intent = new Intent(getActivity(),
									FubenPage.class);
							// typeid and title travel as intent extras for the target page to
							// read; the tiles below follow the same pattern with other numbers and
							// titles.
							intent.putExtra("typeid", 30364);
							intent.putExtra("title", "副本攻略");
							startActivity(intent);
						} else if (v == layout5) {
							MobclickAgent.onEvent(getActivity(), "miraclemuassist005");
							startActivity(new Intent(getActivity(),
									SYZLListPage.class));
						} else if (v == layout6) {
							MobclickAgent.onEvent(getActivity(), "miraclemuassist006");
							Intent intent = new Intent(getActivity(),
									VideoPage.class);
							intent.putExtra("typeid", 33540);
							intent.putExtra("title", "精彩视频");
							startActivity(intent);
						} else if (v == layout7) {
							MobclickAgent.onEvent(getActivity(), "miraclemuassist007");
							Intent intent = new Intent(getActivity(),
									NewsRaidersPage.class);
							intent.putExtra("typeid", 4971);
							intent.putExtra("title", "最新资讯");
							startActivity(intent);
						} else if (v == layout8) {
							// Example: a build whose channel matched the first check has flage 3
							// and opens PhoneassistCollection. A match on the second check gives 4
							// and opens a web activity with a fixed title and address. Any other
							// build keeps 1 and opens NewsRaidersPage with typeid 4972.
							if(flage==3){
								startActivity(new Intent(getActivity(),PhoneassistCollection.class));
							}else if(flage==4){
								Intent intent=new Intent(getActivity(),GGWebActivity.class);
									intent.putExtra("webtitle","游戏推荐");
									intent.putExtra("weburl", "http://h5game.gfan.com/html.php?gid=7");
									startActivity(intent);
							}else{
								Intent intent = new Intent(getActivity(),
										NewsRaidersPage.class);
								intent.putExtra("typeid", 4972);
								intent.putExtra("title", "攻略技巧");
								startActivity(intent);
							}
						}else if(v==layout9){
							MobclickAgent.onEvent(getActivity(), "miraclemuassist009");
							//新礼包
							startActivity(new Intent(getActivity(),NewGiftPage.class));
						}
					
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing begun in onResume; the name must match the one passed to
		// onPageStart for the two calls to pair up.
		MobclickAgent.onPageEnd("GudegFragmentone");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GudegFragmentone"); // 统计页面
	}

}

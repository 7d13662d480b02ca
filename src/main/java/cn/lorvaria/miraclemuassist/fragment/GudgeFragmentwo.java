/*
 * Builds the second menu page the same way as the first: it inflates the layout, plays the flip
 * animation on API 14 and later, and then initView wires six tile layouts to onClick. Each tap
 * goes through the click animation helper, and its callback logs an analytics event and starts a
 * page activity. Three tiles open SpecialRedersPage with a typeid, a typename of "arcenumid" and a
 * title. Two open NewsRaidersPage or VideoPage with a typeid and title, and the last opens
 * PhoneassistCollection with no extras. onResume and onPause bracket the page for analytics under
 * a fixed name.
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

import cn.lorvaria.miraclemuassist.NewsRaidersPage;
import cn.lorvaria.miraclemuassist.PhoneassistCollection;
import cn.lorvaria.miraclemuassist.R;
import cn.lorvaria.miraclemuassist.SpecialRedersPage;
import cn.lorvaria.miraclemuassist.VideoPage;
import cn.lorvaria.miraclemuassist.util.ButtonClickAnimationUtil;
import cn.lorvaria.miraclemuassist.util.SwitchAnimationUtil;

import com.umeng.analytics.MobclickAgent;

public class GudgeFragmentwo extends Fragment implements View.OnClickListener {
	/**
	 * Looked up once in initView; onClick tells them apart only by reference.
	 */
	private LinearLayout layout10, layout11, layout12, layout13, layout14,layout15;
	/**
	 * Root of the inflated menu; initView searches it, so it must be assigned before that call.
	 */
	private View secondView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater and container arguments go unused; the layout is inflated with no parent
		// and returned for the fragment manager to attach.
		secondView=View.inflate(getActivity(), R.layout.second_menu, null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			SwitchAnimationUtil animationUtil = new SwitchAnimationUtil();
			animationUtil.startAnimation(secondView,
					SwitchAnimationUtil.AnimationType.FLIP_HORIZON);
		}
		// Runs after inflation so the tile lookups have a view tree to search.
		initView();
		return secondView;
	}

	private void initView() {
		layout10 = (LinearLayout) secondView.findViewById(R.id.layout_10);
		layout11 = (LinearLayout) secondView.findViewById(R.id.layout_11);
		layout12 = (LinearLayout) secondView.findViewById(R.id.layout_12);
		layout13 = (LinearLayout) secondView.findViewById(R.id.layout_13);
		layout14 = (LinearLayout) secondView.findViewById(R.id.layout_14);
		layout15=(LinearLayout) secondView.findViewById(R.id.layout_15);
		layout10.setOnClickListener(this);
		layout11.setOnClickListener(this);
		layout12.setOnClickListener(this);
		layout13.setOnClickListener(this);
		layout14.setOnClickListener(this);
		layout15.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The callback's view argument is matched against the stored tiles, and a view matching
		// none of them starts nothing.
		ButtonClickAnimationUtil.animateClickView(v,new ButtonClickAnimationUtil.ClickAnimation() {
							@Override
							public void onClick(View v) {
								 if (v == layout10) {
									MobclickAgent.onEvent(getActivity(), "miraclemuassist015");
									Intent intent = new Intent(getActivity(),
											NewsRaidersPage.class);
									// typeid and title go to the target page as intent extras.
									intent.putExtra("typeid", 4365);
									intent.putExtra("title", "游戏经验");
									startActivity(intent);
								} else if (v == layout11) {
									MobclickAgent.onEvent(getActivity(), "miraclemuassist016");
									Intent intent = new Intent(getActivity(),
											VideoPage.class);
									intent.putExtra("typeid", 4367);
									intent.putExtra("title", "高分视频");
									startActivity(intent);
								} else if (v == layout12) {
									MobclickAgent.onEvent(getActivity(), "miraclemuassist017");
									// Besides typeid and title, each of these three tiles sends a
									// typename extra with the same string, so SpecialRedersPage
									// receives all three keys on every launch from this menu.
									Intent intent = new Intent(getActivity(),SpecialRedersPage.class);
									intent.putExtra("typeid", 1707);
									intent.putExtra("typename", "arcenumid");
									intent.putExtra("title", "更新重点");
									startActivity(intent);
								} else if (v == layout13) {
									MobclickAgent.onEvent(getActivity(), "miraclemuassist018");
									Intent intent = new Intent(getActivity(),SpecialRedersPage.class);
									intent.putExtra("typeid", 1661);
									intent.putExtra("typename", "arcenumid");
									intent.putExtra("title", "新手攻略");
									startActivity(intent);
								} else if (v == layout14) {
									MobclickAgent.onEvent(getActivity(), "miraclemuassist014");
									Intent intent = new Intent(getActivity(),
											SpecialRedersPage.class);
									intent.putExtra("typeid", 1712);
									intent.putExtra("typename", "arcenumid");
									intent.putExtra("title", "装备排行");
									startActivity(intent);
								}else if(v==layout15){
									MobclickAgent.onEvent(getActivity(), "miraclemuassist014");
									// Unlike the other tiles, this launch passes no extras.
									startActivity(new Intent(getActivity(),PhoneassistCollection.class));
								}
							}
						});
				
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume; both calls must use the same page name for the page
		// timing to match up.
		MobclickAgent.onPageEnd("GudgeFragmentwo");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GudgeFragmentwo"); // 统计页面
	}

}

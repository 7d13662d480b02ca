/*
 * Shows a fixed menu of eight map entries plus back and search buttons, and sends every tap
 * through one listener. initView looks up the ten views and registers this activity as the click
 * listener for each of them. onClick wraps each tap in ButtonClickAnimationUtil.animateClickView,
 * and the real branching happens in the callback it passes. A map tap opens TujianPage with that
 * map's sid and title, search opens SearchPage with a type id, and back finishes the activity. The
 * activity registers itself with AppManager on create and hands itself back on destroy, and it
 * reports page start and end to Umeng analytics on resume and pause.
 */
package cn.lorvaria.miraclemuassist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.miraclemuassist.util.AppManager;
import cn.lorvaria.miraclemuassist.util.ButtonClickAnimationUtil;
import cn.lorvaria.miraclemuassist.util.MessageHandler;

import com.umeng.analytics.MobclickAgent;

public class MapTujianPage extends Activity implements View.OnClickListener {

	/**
	 * 该Activity中使用的控件	全部声明在这里
	 */
	private ImageView ivBack, btn_search;
	/**
	 * One view per map row. Their ids must exist in the maptujian_list layout, or findViewById
	 * returns null and the setOnClickListener calls below throw.
	 */
	private TextView textmap1,textmap2,textmap3,textmap4,textmap5,textmap6,textmap7,textmap8;
	/**
	 * 消息处理对象
	 */
	private Handler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maptujian_list);
		messageHandler = new MessageHandler(Looper.getMainLooper());
		initView();
		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * 初始化各个组件
	 */
	private void initView() {
		ivBack = (ImageView) findViewById(R.id.btn_back);
		btn_search = (ImageView) findViewById(R.id.btn_search);
		textmap1 = (TextView) findViewById(R.id.textmap1);
		textmap2 = (TextView) findViewById(R.id.textmap2);
		textmap3 = (TextView) findViewById(R.id.textmap3);
		textmap4 = (TextView) findViewById(R.id.textmap4);
		textmap5 = (TextView) findViewById(R.id.textmap5);
		textmap6 = (TextView) findViewById(R.id.textmap6);
		textmap7 = (TextView) findViewById(R.id.textmap7);
		textmap8 = (TextView) findViewById(R.id.textmap8);

		// All ten views share this activity as their listener, so onClick has to tell them apart
		// by identity.
		ivBack.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		textmap1.setOnClickListener(this);
		textmap2.setOnClickListener(this);
		textmap3.setOnClickListener(this);
		textmap4.setOnClickListener(this);
		textmap5.setOnClickListener(this);
		textmap6.setOnClickListener(this);
		textmap7.setOnClickListener(this);
		textmap8.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		ButtonClickAnimationUtil.animateClickView(v, new ButtonClickAnimationUtil.ClickAnimation() {
			@Override
			public void onClick(View v) {
				// Views are compared by reference against the fields. Any view not matched by an
				// earlier branch falls into the final else.
				if (v == ivBack) {
					MapTujianPage.this.finish();
				} else if(v==btn_search){
					Intent intent = new Intent(MapTujianPage.this, SearchPage.class);
					// SearchPage receives the number under the key typeid, and under the key type
					// it receives the name of that key.
					intent.putExtra("typeid", 4970);
					intent.putExtra("type", "typeid");
					startActivity(intent);
				}else  if(v==textmap1){
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					// Each map row sends its own fixed sid and the map title. The sids are not
					// evenly spaced (33290 is not used), so copy them as written.
					intent.putExtra("sid", 33280);
					intent.putExtra("title", "勇者大陆");
					startActivity(intent);
				}else  if(v==textmap2){
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					intent.putExtra("sid", 33282);
					intent.putExtra("title", "仙踪林");
					startActivity(intent);
				}else  if(v==textmap3){
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					intent.putExtra("sid", 33284);
					intent.putExtra("title", "冰风谷");
					startActivity(intent);
				}else  if(v==textmap4){
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					intent.putExtra("sid", 33286);
					intent.putExtra("title", "地下城");
					startActivity(intent);
				}else  if(v==textmap5){
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					intent.putExtra("sid", 33288);
					intent.putExtra("title", "失落之塔");
					startActivity(intent);
				}else  if(v==textmap6){
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					intent.putExtra("sid", 33292);
					intent.putExtra("title", "亚特兰蒂斯");
					startActivity(intent);
				}else  if(v==textmap7){
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					intent.putExtra("sid", 33294);
					intent.putExtra("title", "死亡沙漠");
					startActivity(intent);
				}else{
					Intent intent = new Intent(MapTujianPage.this, TujianPage.class);
					intent.putExtra("sid", 33296);
					intent.putExtra("title", "天空之城");
					startActivity(intent);
				}
			}
		});


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate, so AppManager is told when this activity is
		// destroyed.
		AppManager.getAppManager().finishActivity(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Page end is reported before the session pause, the reverse of the order in onResume, so
		// each page span sits inside its session span.
		MobclickAgent.onPageEnd("MapTujianPage");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MapTujianPage");
		MobclickAgent.onResume(this);
	}
}

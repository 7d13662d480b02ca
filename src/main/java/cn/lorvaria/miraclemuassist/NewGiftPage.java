/*
 * Shows a two-page gift list in a swipeable pager with a sliding tab strip and two text tabs above
 * it, plus back and search buttons. onCreate builds the fragment adapter first. initView then
 * connects the pager, adapter and strip, initClick attaches the tap and page-change listeners, and
 * setTabsValue styles the strip using the display metrics that initView stored. Tapping a text tab
 * moves the pager. Each page change moves the highlight background between the two text tabs,
 * using currentItem to remember the previous page.
 */
package cn.lorvaria.miraclemuassist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvaria.miraclemuassist.adapter.PagerSlidingTabGiftdapter;
import cn.lorvaria.miraclemuassist.view.JazzyViewPager;
import cn.lorvaria.miraclemuassist.view.PagerSlidingTabStrip;

import com.umeng.analytics.MobclickAgent;

public class NewGiftPage extends BaseActivity {

    private DisplayMetrics dm;
    private PagerSlidingTabGiftdapter adapter;
    private ImageView ivBack;
    private JazzyViewPager viewPaper;
    private PagerSlidingTabStrip tabs;
    /**
     * Index of the page that was selected before the current change. It starts at 0 to match the
     * initial setCurrentItem(0).
     */
    private int currentItem = 0;
    private RelativeLayout rl_search;
    private TextView tv_hotGift, tv_newGift;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_gift_list);
        // Built before initView, because initView attaches it to the pager.
        adapter = new PagerSlidingTabGiftdapter(getSupportFragmentManager());

        initView();
        initClick();
        setTabsValue();
    }

    private void initView() {
        // Kept in a field because setTabsValue needs it to convert dp and sp sizes to pixels.
        dm = getResources().getDisplayMetrics();

        viewPaper = (JazzyViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ivBack = (ImageView) findViewById(R.id.btn_back);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        tv_hotGift = (TextView) findViewById(R.id.tv_tab_hot);
        tv_newGift = (TextView) findViewById(R.id.tv_tab_new);


        viewPaper.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
        viewPaper.setAdapter(adapter);
        tabs.setViewPager(viewPaper);
        viewPaper.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive, so both pages here stay
        // created while swiping.
        viewPaper.setOffscreenPageLimit(2);

    }


    private void initClick() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewGiftPage.this, SearchGiftPage.class));
            }
        });
        tv_hotGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_hotGift selects page 0 and tv_newGift selects page 1. The highlight then
                // follows through onPageSelected.
                viewPaper.setCurrentItem(0);
            }
        });
        tv_newGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPaper.setCurrentItem(1);
            }
        });
        viewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 change no background but still update currentItem.
                switch (position) {
                    case 0:
                        // currentItem still holds the previous page here, so only the tab that was
                        // highlighted is cleared.
                        if (currentItem == 1) {
                            tv_newGift.setBackgroundColor(Color.TRANSPARENT);
                        }
                        tv_hotGift.setBackgroundResource(R.drawable.search_bg);
                        break;

                    case 1:
                        if (currentItem == 0) {
                            tv_hotGift.setBackgroundColor(Color.TRANSPARENT);
                        }
                        tv_newGift.setBackgroundResource(R.drawable.search_bg);
                        break;
                }
                currentItem = position;
            }
        });
    }

    /**
     * A 0 dp indicator height converts to 0 px, so the indicator has no height. Text at 16 sp on a
     * screen with density 2 and font scale 1 becomes 32 px. The int casts drop any fraction.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线颜色
        tabs.setDividerColor(Color.parseColor("#ececec"));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab标题文字的颜色
        tabs.setTextColor(Color.WHITE);
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#ff04dbfe"));
        // 设置Tab底部线的颜色
        tabs.setUnderlineColor(Color.parseColor("#ff04dbfe"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page and session tracking, paired with the calls in onResume in the opposite
        // order.
        MobclickAgent.onPageEnd("NewGiftPage");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewGiftPage");
        MobclickAgent.onResume(this);
    }

}

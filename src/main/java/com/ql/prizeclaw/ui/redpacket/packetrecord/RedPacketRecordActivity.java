/*
 * Shows red packet records in three tabs, each backed by a RedPacketRecordFragment shown through a
 * ViewPager. Each fragment is built with a type argument: 3, 1 and 0 in tab order. Two listeners
 * keep tabs and pages in step: selecting a tab moves the pager, and settling on a page selects its
 * tab. setTabSelected draws the selected state by showing or hiding a background view and
 * recoloring the tab's text. No presenter is used.
 */
package com.ql.prizeclaw.ui.redpacket.packetrecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.TabPagerAdapter;
import com.ql.prizeclaw.utils.StatusBarUtil;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecordActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;


    public static void start(Context context) {
        Intent starter = new Intent(context, RedPacketRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        //状态栏透明
        StatusBarUtil.setTranslucentStatusBar(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        tabLayout = findViewById(R.id.money_tablayout);
        viewPager = findViewById(R.id.money_viewpager);

        initTabs();
    }

    private void initTabs() {
        // Each tab uses the item_layout_two custom view. setText puts the label in its
        // android.R.id.text1 view, which setTabSelected later recolors.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.red_packet_cash));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.get));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.out));
        // The first added tab is already selected before the listener below is registered, so its
        // selected styling has to be applied here by hand.
        setTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true, R.color.dominantFontColor);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inside onTabSelected the selected position is the tab being selected, so the
                // pager moves to the matching page.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                setTabSelected(tab, true, R.color.dominantFontColor);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A tab losing selection hides its background view and switches to the secondary
                // text color.
                setTabSelected(tab, false, R.color.secondaryFontColor09);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabSelected(tab, true, R.color.dominantFontColor);
            }
        });

        // This order must match the tab order above: the cash tab gets type 3, the second tab type
        // 1 and the third tab type 0.
        List<BaseFragment> list = new ArrayList<>();
        list.add(RedPacketRecordFragment.newInstance(3));
        list.add(RedPacketRecordFragment.newInstance(1));
        list.add(RedPacketRecordFragment.newInstance(0));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                // A swipe selects the tab, and its onTabSelected then asks the pager for the page
                // it already shows, so the two listeners do not keep calling each other. getTabAt
                // is expected to find a tab because there are three tabs and three pages.
                tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Styles one tab: the background view is visible only while selected, and the text color comes
     * from the given color resource.
     */
    private void setTabSelected(TabLayout.Tab tab, boolean selected, @ColorRes int colorId) {
        if (selected) {
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.VISIBLE);
        } else {
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.GONE);
        }
        TextView cate = tab.getCustomView().findViewById(android.R.id.text1);
        cate.setTextColor(ContextCompat.getColor(getActivity(), colorId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.toolbar_back:
                finish();
                break;

        }
    }
}

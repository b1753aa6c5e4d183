/*
 * Shows a three-tab record screen in which a TabLayout and a ViewPager of CoinRecordFragment pages
 * are kept in step by two listeners, each one driving the other. initModules binds the views and
 * then calls initTabs, which builds the tabs, styles the selected one and attaches the pager
 * adapter. updateTabStyle switches one tab between its highlighted and plain look by toggling a
 * background view and the text colour. The back button finishes the activity, and start opens the
 * screen from elsewhere.
 */
package com.ql.prizeclaw.ui.user.coinrecord;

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
import com.ql.prizeclaw.utils.util;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CoinRecordActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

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
        util.applyWindowStyle(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        tabLayout = findViewById(R.id.money_tablayout);
        viewPager = findViewById(R.id.money_viewpager);
        // initTabs reads both tabLayout and viewPager, so it must run after both lookups above.
        initTabs();

    }

    private void initTabs() {
        // Each custom tab layout must contain item_layout_background and android.R.id.text1,
        // because updateTabStyle dereferences both without null checks; setText on a tab with a
        // custom view fills that text1 view.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_four).setText(R.string.my_coin_hint));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.get));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.out));
        // The first addTab already selected position 0 before any listener was attached, so the
        // initial tab is styled by hand here; without this call the first tab would start
        // unhighlighted.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true, R.color.dominantFontColor);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index i shows page i, so the fragment list below must keep the same order as
                // the tabs.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                updateTabStyle(tab, true, R.color.dominantFontColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false, R.color.secondaryFontColor09);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabStyle(tab, true, R.color.dominantFontColor);
            }
        });

        // Pages pair with tabs by position: tab 0 gets argument 3, tab 1 gets 1 and tab 2 gets 0.
        List<BaseFragment> baseFragmentList = new ArrayList<>();
        baseFragmentList.add(CoinRecordFragment.newInstance(3));
        baseFragmentList.add(CoinRecordFragment.newInstance(1));
        baseFragmentList.add(CoinRecordFragment.newInstance(0));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), baseFragmentList);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 1 selects tab 1, which fires onTabSelected and restyles it, so
                // swipes and taps end with the same highlight.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * When b is true the background view is shown; when false it is set to GONE so it takes no
     * space. resId is a colour resource resolved against the activity.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean b, @ColorRes int resId) {
        if (b) {
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.VISIBLE);
        } else {
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.GONE);
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextColor(ContextCompat.getColor(getActivity(), resId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CoinRecordActivity.class);
        context.startActivity(intent);
    }
}

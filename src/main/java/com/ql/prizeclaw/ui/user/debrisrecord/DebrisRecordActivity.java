/*
 * Presents debris records in three tabs, pairing a TabLayout with a ViewPager of
 * DebrisRecordFragment pages and keeping them synchronised through a tab listener and a page
 * listener. initModules wires the back and store buttons, finds the tab and pager views and then
 * runs initTabs. updateTabStyle highlights or dims one tab at a time. Clicks go through onClick,
 * which either finishes the activity or opens StoreActivity.
 */
package com.ql.prizeclaw.ui.user.debrisrecord;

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
import com.ql.prizeclaw.ui.store.home.StoreActivity;

import java.util.ArrayList;
import java.util.List;

public class DebrisRecordActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debris;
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
        // The store shortcut shares this activity's onClick, so its id needs its own case there.
        findViewById(R.id.debris_to_store_layout).setOnClickListener(this);
        tabLayout = findViewById(R.id.debris_tablayout);
        // Both views must be found before initTabs, which uses them at once.
        viewPager = findViewById(R.id.debris_viewpager);
        initTabs();
    }

    private void initTabs() {
        // Only the first tab uses item_layout_three; every layout passed here needs the two child
        // ids that updateTabStyle looks up.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_three).setText(R.string.debris));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.get));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.out));
        // Tab 0 was auto-selected by the first addTab before the listener existed, so its selected
        // style is applied explicitly here.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true, R.color.dominantFontColor);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tab's position, so tab order and fragment order must
                // match.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                updateTabStyle(tab, true, R.color.dominantFontColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left loses its background and takes the secondary colour, while
                // onTabSelected highlights the new one.
                updateTabStyle(tab, false, R.color.secondaryFontColor09);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting only reapplies the selected style; the page does not change.
                updateTabStyle(tab,true,R.color.dominantFontColor);
            }
        });

        List<BaseFragment> baseFragmentList = new ArrayList<>();
        // Arguments follow tab order: tab 0 shows newInstance(3), tab 1 newInstance(1) and tab 2
        // newInstance(0).
        baseFragmentList.add(DebrisRecordFragment.newInstance(3));
        baseFragmentList.add(DebrisRecordFragment.newInstance(1));
        baseFragmentList.add(DebrisRecordFragment.newInstance(0));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), baseFragmentList);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions here come from the three-page adapter, so getTabAt always finds one of
                // the three tabs.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requires the tab to have a custom view containing item_layout_background and
     * android.R.id.text1.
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
            case R.id.debris_to_store_layout:
                StoreActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen with an Intent that has no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DebrisRecordActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Hosts four record tabs over a ViewPager, with one fragment page per tab, and keeps tabs and
 * pages in step in both directions. setupTabs adds the tabs first and styles the initially
 * selected one by hand. It then builds the pages from CaptureRecordPageFactory by tab index.
 * updateTabStyle marks a tab as selected or not by showing or hiding a highlight view in its
 * custom layout and recolouring its text.
 */
package com.ql.prizeclaw.ui.user.capturerecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.TabPagerAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CaptureRecordActivity extends BaseActivity implements View.OnClickListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_doll;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, because this screen has no presenter of its own.
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.applyWindow(getWindow(),getActivity());

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        tabLayout = findViewById(R.id.mydoll_tablayout);
        viewPager = findViewById(R.id.mydoll_viewpager);
        setupTabs();
    }

    private void setupTabs(){
        // Each tab gets a custom view, the first with a different layout from the other three.
        // updateTabStyle needs every custom view to hold item_layout_background and
        // android.R.id.text1.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_four).setText(R.string.all_record));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.captured));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.fail));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.determine_fail));
        // The first tab is selected when it is added, before the listener below exists, so no
        // callback styles it; this call does.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true, R.color.dominantFontColor);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the selected tab's page.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                updateTabStyle(tab,true,R.color.dominantFontColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hides the highlight and switches to the secondary text colour.
                updateTabStyle(tab,false,R.color.secondaryFontColor09);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabStyle(tab,true,R.color.dominantFontColor);
            }
        });

        List<BaseFragment> fragmentList = new ArrayList<>();
        // One page per tab, so page i matches tab i; createPage is called with 0 through 3.
        for(int i = 0; i < tabLayout.getTabCount(); i++){
            fragmentList.add(CaptureRecordPageFactory.createPage(i));
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragmentList);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step when the user swipes. Selecting a tab that is already
                // selected reaches onTabReselected, which only restyles, so the two listeners do
                // not keep triggering each other.
                tabLayout.getTabAt(position).select();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * select true shows the highlight, and false hides it with GONE so it takes no space. color is
     * a resource id, resolved through ContextCompat before it is applied to the tab text.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean select,@ColorRes int color){
        if(select){
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.VISIBLE);
        }else{
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.GONE);
        }
        ((TextView)tab.getCustomView().findViewById(android.R.id.text1)).setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), color));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    public static void startCaptureRecord(Context context){
        Intent starter = new Intent(context,CaptureRecordActivity.class);
        context.startActivity(starter);
    }
}

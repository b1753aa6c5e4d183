/*
 * Serves a ViewPager from a fragment list and a tab list held side by side: the page count comes
 * from the fragment list, and the fragment and title for a page are read at the same index.
 */
package com.ql.prizeclaw.commen.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ql.prizeclaw.mvp.model.bean.TabBean;

import java.util.List;

/**
 * The pages of the tabbed bases (BaseVpActivity, BaseVpFragment, BaseVpDialog): one fragment per
 * tab, titled with the tab's text.
 */
class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    private final List<TabBean> tabs;

    TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects a tab at every fragment position; a tab list shorter than the fragment list
        // throws IndexOutOfBoundsException.
        return tabs.get(position).getText();
    }
}

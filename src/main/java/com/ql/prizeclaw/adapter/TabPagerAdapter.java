package com.ql.prizeclaw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ql.prizeclaw.base.BaseFragment;

import java.util.List;

/**
 * The pages of a tab screen: page i is the i-th fragment of the list.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

package com.ql.prizeclaw.commen.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.widget.STabLayout2;
import com.ql.prizeclaw.mvp.model.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the fragments with tabbed pages, like BaseVpActivity: a ViewPager (id view_pager) with a
 * tab strip (STabLayout2, id tab_layout). setTabs builds one page per tab from
 * createFragment(tab id) (the tab's game type, store classify or bag list), as child fragments;
 * onTabPageSelected tells the subclass about page changes, currentPos holds the page shown.
 */
public abstract class BaseVpFragment extends BaseFragment {

    protected ViewPager viewPager;

    protected STabLayout2 tabLayout;

    protected List<TabBean> tabs = new ArrayList<>();

    protected List<Fragment> fragments = new ArrayList<>();

    protected int currentPos;

    public abstract Fragment createFragment(int position);

    @Override
    public void initViews() {
        viewPager = findView(R.id.view_pager);
        tabLayout = findView(R.id.tab_layout);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentPos = position;
                    onTabPageSelected(position);
                }
            });
        }
    }

    /**
     * A page was selected.
     */
    public void onTabPageSelected(int position) {
    }

    /**
     * One page per tab, in order; the first page is shown.
     */
    public void setTabs(List<TabBean> tabBeans) {
        if (tabBeans == null || viewPager == null || destroyed) {
            return;
        }
        tabs = tabBeans;
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabBeans.size(); i++) {
            fragments.add(createFragment(tabBeans.get(i).getId()));
            titles.add(tabBeans.get(i).getText());
        }
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabs));
        viewPager.setOffscreenPageLimit(fragments.size());
        currentPos = 0;
        bindTabLayout(tabLayout, titles);
    }

    private void bindTabLayout(STabLayout2 layout, List<String> titles) {
        if (layout != null) {
            layout.setViewPager(viewPager);
            layout.setTitles(titles);
        }
    }
}

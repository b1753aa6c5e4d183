/*
 * Shows a view pager of bag lists with two tabs, 0 and 1, each page being a MyBagListFragment for
 * that position. The tabs are set 1200 ms after initViews, and only if the fragment is not
 * destroyed by then. Changing tabs and logging in both post the refresh event that the page
 * fragments reload on.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseVpFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

public class MyBagFragment extends BaseVpFragment implements OnTabChangeRefreshView, OnLoginRefreshView {

    public static MyBagFragment newInstance(int position) {
        MyBagFragment f = new MyBagFragment();
        Bundle b = new Bundle();
        b.putInt("extra_list_position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onTabChanged() {
        EventProxy.post(new ListRefreshEvent("notify_refresh_pakage_list"));
    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter; the pages load their own data.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();

        // The check-mode tip is shown only when AppControlManager reports check mode.
        if (AppControlManager.isCheckMode()){
            findView(R.id.tv_tips_check_mode).setVisibility(View.VISIBLE);
        }
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the fragment is gone, so it checks destroyed
                // before building the tabs.
                if (!destroyed) {
                    List<TabBean> tagBeans = new ArrayList<>();
                    tagBeans.add(new TabBean(0, UIUtil.getString(getActivity(),
                            R.string.app_tab_bag_tab1)));
                    tagBeans.add(new TabBean(1, UIUtil.getString(getActivity(),
                            R.string.app_tab_bag_tab2)));
                    setTabs(tagBeans);
                }
            }
        }, 1200);
    }

    @Override
    public void onLoginRefresh(String action) {
        // Only the "login" action triggers a reload; any other action is ignored.
        if ("login".equals(action)) {
            EventProxy.post(new ListRefreshEvent("notify_refresh_pakage_list"));
        }
    }

    @Override
    protected void loadData(boolean refresh) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_mian_vp_fragment;
    }

    @Override
    public MyBagListFragment createFragment(int position) {
        // The page position goes to the list fragment, which uses it to choose its data and its
        // detail screen.
        return MyBagListFragment.newInstance(position);
    }

}

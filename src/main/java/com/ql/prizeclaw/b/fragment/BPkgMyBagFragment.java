/*
 * Hosts the two tabs of the user's bag in a view pager, where each page is a BPkgMyBagListFragment
 * built by createFragment for its position. The tabs are set 1200 ms after view setup. Tab changes
 * and logins both post a ListRefreshEvent with the package-list code, which every list page
 * receives and answers by refreshing. In check mode an extra tips view is shown.
 */
package com.ql.prizeclaw.b.fragment;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.b.R;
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

public class BPkgMyBagFragment extends BaseVpFragment implements OnTabChangeRefreshView, OnLoginRefreshView
{
    public static BPkgMyBagFragment newInstance(int listPosition)
    {
        BPkgMyBagFragment fragment = new BPkgMyBagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_list_position", listPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onTabChanged()
    {
        EventProxy.post(new ListRefreshEvent("notify_refresh_pakage_list"));
    }

    @Override
    public void initViews()
    {
        super.initViews();

        if (AppControlManager.isCheckMode())
        {
            findView(R.id.tv_tips_check_mode).setVisibility(View.VISIBLE);
        }

        // The runnable may run after the fragment is torn down during the 1200 ms delay, hence the
        // destroyed check before touching the activity or the tabs.
        viewPager.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (destroyed)
                {
                    return;
                }
                List<TabBean> tabList = new ArrayList<>();
                // Exactly two tabs are created, with ids 0 and 1 and titles from string resources.
                tabList.add(new TabBean(0, UIUtil.getString(getActivity(), R.string.b_tab_bag_tab1)));
                tabList.add(new TabBean(1, UIUtil.getString(getActivity(), R.string.b_tab_bag_tab2)));

                setTabs(tabList);
            }
        }, 1200);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.b_my_bag_vp_fragment;
    }

    @Override
    protected void loadData(boolean isVisibleToUser)
    {

    }

    @Override
    public void onLoginRefresh(String login)
    {
        // Only the exact string "login" triggers a refresh; any other value, including null, is
        // ignored.
        if ("login".equals(login))
        {
            EventProxy.post(new ListRefreshEvent("notify_refresh_pakage_list"));
        }
    }

    @Override
    public IBasePresenter createPresenter()
    {
        return null;
    }

    @Override
    public BPkgMyBagListFragment createFragment(int position)
    {
        // The page position becomes the list's listPosition, which decides which id the list page
        // sends to the order detail screen.
        return BPkgMyBagListFragment.newInstance(position);
    }
}

/*
 * Builds the store screen: pager tabs from the store groups, plus a label with the user's score.
 * createPresenter makes two presenters and hands only the store-group one to the base class.
 * initViews shows the score layout and starts both loads. showStoreGroups turns the result into
 * tabs, and showUserInfo fills the score. An account-change event reloads the score, and tab
 * changes or logins post a store-list refresh for the child pages. onDestroy releases both
 * presenters.
 */
package com.ql.prizeclaw.b.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.BaseVpFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.StoreGroupPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IStoreView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPkgStoreFragment extends BaseVpFragment implements IStoreView,
        OnLoginRefreshView,
        IUserInfoView,
        OnTabChangeRefreshView,
        View.OnClickListener
{
    public static BPkgStoreFragment newInstance(int listPosition)
    {
        BPkgStoreFragment fragment = new BPkgStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_list_position", listPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    private StoreGroupPresenter storeGroupPresenter;
    /**
     * userInfoPresenter is not handed to the base class, so this fragment destroys it itself in
     * onDestroy.
     */
    private UserInfoPresenter userInfoPresenter;

    private TextView scoreText;

    @Override
    public void onTabChanged()
    {
        EventProxy.post(new ListRefreshEvent("notify_refresh_store_list"));
    }

    @Override
    protected void loadData(boolean isVisibleToUser)
    {

    }

    @Override
    public IBasePresenter createPresenter()
    {
        storeGroupPresenter = new StoreGroupPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);
        return storeGroupPresenter;
    }

    @Override
    public void initViews()
    {
        setEventBusEnabled(true);
        super.initViews();

        findView(R.id.layout_score).setVisibility(View.VISIBLE);
        // scoreText must be found before the loads start, because showUserInfo writes to it.
        scoreText = findView(R.id.tv_myscore);

        storeGroupPresenter.loadStoreGroups();
        userInfoPresenter.loadUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo_)
    {
        // Scores of 999999 and above are capped in the label: 1200000 shows "999999+", while
        // 999998 shows as is.
        scoreText.setText(userInfo_.getNow_score() < 999999 ? String.valueOf(userInfo_.getNow_score()) : "999999+");
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.b_store_vp_fragment;
    }

    @Override
    public void onLoginRefresh(String login)
    {
        if ("login".equals(login))
        {
            EventProxy.post(new ListRefreshEvent("notify_refresh_store_list"));
        }
    }

    @Override
    public void showStoreGroups(List<StoreListGroup> list)
    {
        List<TabBean> tabList = new ArrayList<>();
        // A null or empty group list yields an empty tab list, which is still passed to setTabs.
        if (!ListUtils.isEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                StoreListGroup group = list.get(i);
                if (AppControlManager.isCheckMode())
                {
                    // In check mode, groups named "virtual" or "digital" are hidden
                    if (group.getName().contains("虚拟") || group.getName().contains("数码"))
                    {
                        continue;
                    }
                    // Each kept group uses its classify value as the tab id and its name as the
                    // title.
                    tabList.add(new TabBean(group.getClassify(), group.getName()));
                }
                else
                {
                    tabList.add(new TabBean(group.getClassify(), group.getName()));
                }
            }
        }
        // setTabs runs even with no tabs, so a failed or empty load replaces any earlier tabs.
        setTabs(tabList);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (storeGroupPresenter != null)
        {
            storeGroupPresenter.destroy();
            // Setting the fields to null prevents a second destroy and makes onAccountInfoChanged
            // skip its reload after this point.
            storeGroupPresenter = null;
        }
        if (userInfoPresenter != null)
        {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
    }

    @Override
    public BPkgStoreListFragment createFragment(int postion)
    {
        // The tab position becomes the store list's listPosition, which the product list presenter
        // receives.
        return BPkgStoreListFragment.newInstance(postion);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChanged(AcountInfoChangeEvent event)
    {
        // Only the local user-info refresh code reloads the score; other account events are
        // ignored.
        if ("user_info_refresh_load_local".equals(event.getCode()))
        {
            if (userInfoPresenter != null)
            {
                userInfoPresenter.loadUserInfo();
            }
        }
    }


    @Override
    public void onClick(View view)
    {
    }

}

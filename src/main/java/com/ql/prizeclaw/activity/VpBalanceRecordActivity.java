/*
 * Balance record screen: a tabbed pager whose tab list comes from a presenter, a header that shows
 * the user's balance for the selected tab, and a toolbar that changes colour as the app bar
 * collapses. Tabs are requested 600 ms after setup and user info at once; each tab change reloads
 * user info, and showUserInfo reads the current tab's id to choose which balance to show.
 */
package com.ql.prizeclaw.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseVpActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.fragment.BalanceRecordListFragment;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.TabBalanceRecordPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.ITabView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

public class VpBalanceRecordActivity extends BaseVpActivity implements
        IUserInfoView, ITabView,  View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts empty so showUserInfo can run before the tabs arrive; showTabs replaces it with the
     * loaded list.
     */
    private List<TabBean> tabList = new ArrayList<>();

    private View toolbarContainer;
    private View statusBarPlace;

    private AppBarLayout appBarLayout;
    private TabBalanceRecordPresenter tabPresenter;
    private UserInfoPresenter userInfoPresenter;

    private TextView descText;
    private TextView valueText;

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        descText = findViewById(R.id.tv_desc);
        valueText = findViewById(R.id.tv_value);
        toolbarContainer = findViewById(R.id.toolbar_container);
        statusBarPlace = findViewById(R.id.statusbar_place);
        appBarLayout = findViewById(R.id.app_barlayout);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }

        // The tab request is delayed 600 ms; the destroyed check keeps a run after the screen has
        // closed from loading tabs.
        toolbarContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    tabPresenter.loadTabs();
                }
            }
        }, 600);

        // User info is requested before the tabs, so its first result usually falls into the gold
        // fallback in showUserInfo.
        userInfoPresenter.loadUserInfo();
    }

    @Override
    public IBasePresenter createPresenter() {
        userInfoPresenter = new UserInfoPresenter(this);
        tabPresenter = new TabBalanceRecordPresenter(this);
        return null;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VpBalanceRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_vp_balance_record;
    }

    @Override
    public void showTabs(List<TabBean> beans) {
        tabList = beans;
        setTabs(beans);
    }

    @Override
    public BalanceRecordListFragment createFragment(int index) {
        // One list fragment per tab, built from the tab's position index.
        return BalanceRecordListFragment.newInstance(index);
    }

    @Override
    public void onTabPageSelected(int position) {
        // Reloads user info on every tab change so the header shows the balance that fits the
        // newly selected tab.
        if (userInfoPresenter != null) {
            userInfoPresenter.loadUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Any offset short of the full scroll range counts as expanded; e.g. with a range of 300,
        // offset -120 keeps bg_color and -300 switches to white. The selected state records the
        // expanded colouring so it is applied only once per change.
        if (verticalOffset == 0 ||
                Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
            if (!appBarLayout.isSelected()) {
                if (toolbarContainer != null) {
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getContext(), R.color.bg_color));
                }
                statusBarPlace.setBackgroundColor(UIUtil.getColor(getContext(), R.color.bg_color));
                appBarLayout.setSelected(true);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            appBarLayout.setSelected(false);
            if (toolbarContainer != null) {
                toolbarContainer.setBackgroundColor(UIUtil.getColor(getContext(), R.color.white));
            }
            statusBarPlace.setBackgroundColor(UIUtil.getColor(getContext(), R.color.white));
        }
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        // Tab ids pick the balance: 1 gold, 2 score, 3 diamonds, 4 cash formatted by NumberUtil;
        // any other id leaves the header unchanged. Before tabs load, or if currentPos is past the
        // list, gold is shown.
        if (!ListUtils.isEmpty(tabList) && currentPos < tabList.size()) {
            int type = tabList.get(currentPos).getId();
            switch (type) {
                case 2:
                    descText.setText(UIUtil.getString(getContext(), R.string.app_balance_des_score));
                    valueText.setText(String.valueOf(userInfo.getNow_score()));
                    break;
                case 1:
                    descText.setText(UIUtil.getString(getContext(), R.string.app_balance_des_gold));
                    valueText.setText(String.valueOf(userInfo.getNow_gold()));
                    break;
                case 3:
                    descText.setText(UIUtil.getString(getContext(), R.string.app_balance_des_diamond));
                    valueText.setText(String.valueOf(userInfo.getNow_diamonds()));
                    break;
                case 4:
                    descText.setText(UIUtil.getString(getContext(), R.string.app_balance_des_cash));
                    valueText.setText(NumberUtil.format(userInfo.getNow_cash()));
                    break;
            }
        } else {
            descText.setText(UIUtil.getString(getContext(), R.string.app_balance_des_gold));
            valueText.setText(String.valueOf(userInfo.getNow_gold()));
        }
    }
}

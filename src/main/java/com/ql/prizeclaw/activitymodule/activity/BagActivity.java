/*
 * Shows the user's bag as a tab strip over a ViewPager of list fragments, with the gold balance in
 * the header. On start it reads a bag index from the intent and asks the user-info presenter to
 * load. The tabs are built only when showUserInfo arrives, with one BagListFragment per title.
 * Pull-to-refresh goes to the fragment on the most recently selected page, and finishRefresh turns
 * refresh back on. The activity also listens on the event bus for address-edit requests, and the
 * coin area opens recharge.
 */
package com.ql.prizeclaw.activitymodule.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.RechargeActivity;
import com.ql.prizeclaw.adapter.FragAdapter;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.widget.STabLayout;
import com.ql.prizeclaw.dialog.AddressEditDialog;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.fragment.BagListFragment;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BagActivity extends FullscreenActivity implements View.OnClickListener, IRefreshView, IUserInfoView, OnRefreshListener {

    private STabLayout tabLayout;
    private TextView goldText;
    private ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;

    private UserInfo_ userInfo;
    /**
     * Starts empty, so a refresh pulled before user info has loaded falls straight through to
     * finishRefresh; setupTabs swaps in a new list each time it runs.
     */
    private List<BagListFragment> fragments = new ArrayList<>();

    private UserInfoPresenter userInfoPresenter;

    /**
     * Comes from the "extra_bag_index" extra; the one-argument start puts 0.
     */
    private int bagIndex;

    /**
     * Set by the page-change listener and read by onRefresh to choose which fragment reloads; it
     * stays 0 until a page is selected.
     */
    private int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_store;
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is kept in a field and null is returned, so this activity releases the
        // presenter itself in onDestroy.
        userInfoPresenter = new UserInfoPresenter(this);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Needs the intent to carry extras, which both start overloads supply.
        bagIndex = getIntent().getExtras().getInt("extra_bag_index");

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.rl_container_coin).setOnClickListener(this);

        goldText = findViewById(R.id.tv_gold);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        tabLayout = findViewById(R.id.layout_tab_group);
        viewPager = findViewById(R.id.vp_store);

        // The tabs and gold text depend on this load, because only showUserInfo builds them.
        userInfoPresenter.loadUserInfo();
        setEventBusEnabled(true);
    }

    /**
     * AddressSelectDialog (opened by a won doll's detail) posts 7011 to add or edit an address, as
     * in StoreActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderEvent(StoreOrderHandlerEvent event) {
        if ("7011".equals(event.code)) {
            AddressEditDialog.newInstance(event.isModify, event.editAddrPos, event.mAddressInfo)
                    .showDialog(getSupportFragmentManager());
        }
    }

    private void setupTabs(List<String> titleArrays) {
        // A fresh list on each call, so a second showUserInfo rebuilds the adapter and onRefresh
        // then reaches the new fragments.
        fragments = new ArrayList<>();
        List<String> viewTitle = new ArrayList<>();
        viewTitle.clear();
        for (int i = 0; i < titleArrays.size(); i++) {
            viewTitle.add(titleArrays.get(i));
            // Fragment i is created from its tab position, so page 0 holds the first tab's list
            // and page 1 the second's.
            fragments.add(BagListFragment.newInstance(i));
        }
        FragAdapter mAdapter = new FragAdapter<>(getSupportFragmentManager(), fragments, viewTitle);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible page so that pull-to-refresh reloads the list the user is
                // looking at.
                currentIndex = position;
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setViewPager(viewPager);
        // The tab strip shows as many tabs as there are titles, which is two here.
        tabLayout.setShowCount(viewTitle.size());
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        this.userInfo = userInfo;
        goldText.setText(String.valueOf(this.userInfo.getNow_gold()));
        List<String> titleArray = new ArrayList<>();
        titleArray.add(getString(R.string.app_tab_bag_tab1));
        titleArray.add(getString(R.string.app_tab_bag_tab2));
        setupTabs(titleArray);
        // For example, start(context, 1) lands here and jumps to page 0 without animation, while
        // any other index leaves the pager on its current item.
        if (bagIndex == 1) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh stays disabled until finishRefresh re-enables it, so pulls cannot overlap.
        this.refreshLayout.setEnabled(false);
        // The size check keeps currentIndex inside the list. Before the tabs exist the list is
        // empty, so the else branch turns refresh back on at once rather than leaving it disabled.
        if (!ListUtils.isEmpty(fragments) && fragments.size() > currentIndex) {
            ((IListView<MyPackage>) fragments.get(currentIndex).getViewHolder()).refreshData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is null until initView runs, so a callback that comes earlier is ignored.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showError(BaseBean baseBean) {
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_container_coin:
                RechargeActivity.start(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is set to null after destroy so that a later createPresenter-free path cannot
        // use a destroyed presenter.
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
    }

    /**
     * Opens the bag with index 0.
     */
    public static void start(Context context) {
        Intent intent =new Intent(context, BagActivity.class);
        intent.putExtra("extra_bag_index", 0);
        context.startActivity(intent);
    }

    public static void start(Context context, int bagIndex) {
        Intent intent =new Intent(context, BagActivity.class);
        intent.putExtra("extra_bag_index", bagIndex);
        context.startActivity(intent);
    }
}

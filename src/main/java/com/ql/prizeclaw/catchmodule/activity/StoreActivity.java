/*
 * Store screen: a four-column category grid above a two-column goods grid, plus the balance label.
 * Three presenters load independently. StoreGroupPresent fills the categories through
 * showStoreGroups, StoreListPresent fills goods for currentClassify through showStores or
 * showStoresPage, and UserInfoPresent fills the balance through showUserInfo. A category tap
 * changes currentClassify and reloads the goods, and pull-to-refresh reloads the current category.
 * CoinChangeEvent adjusts a running debris count shown in the same label as the balance.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.adapter.StoreAdapter;
import com.ql.prizeclaw.catchmodule.adapter.StoreGroupAdapter;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.StoreInfoBean;
import com.ql.prizeclaw.catchmodule.model.bean.StoreListGroup;
import com.ql.prizeclaw.catchmodule.mvp.presenter.StoreGroupPresent;
import com.ql.prizeclaw.catchmodule.mvp.presenter.StoreListPresent;
import com.ql.prizeclaw.catchmodule.mvp.presenter.UserInfoPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.IStoreListInfoView;
import com.ql.prizeclaw.catchmodule.mvp.view.IStoreView;
import com.ql.prizeclaw.catchmodule.mvp.view.IUserInfoView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.CoinChangeEvent;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.UserInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity implements View.OnClickListener, IStoreListInfoView, IStoreView, IUserInfoView,
        OnRefreshListener {
    private static final int groupSpanCount = 4; // 商品分组grid列数
    private static final int goodsSpanCount = 2; // 商品grid列数
    private StoreListPresent storeListPresenter;
    private StoreGroupPresent storeGroupPresenter;
    private UserInfoPresent userInfoPresenter;
    private TextView goldText;
    private ImageView debrisBanner;
    private SmartRefreshLayout refreshLayout;
    private View contentLayout;
    private RecyclerView groupRecycler; // 分类列表
    private RecyclerView commodityRecycler; // 商品列表
    private StoreGroupAdapter groupAdapter;
    private StoreAdapter storeAdapter;
    /**
     * Starts at 0 and changes only through coin events, so it holds the total of the event amounts
     * received since this activity was created.
     */
    private int debrisCount; // 碎片数量
    /**
     * Every refreshStores call here passes this value, and it stays 1 because nothing in this
     * class changes it.
     */
    private int pageNum = 1; // 当前第几页

    /**
     * Category sent with each goods request. It starts at 1 and changes only when a category is
     * tapped.
     */
    private int currentClassify = 1;

    @Override
    public IBasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_store;
    }

    public BasePresenter initPresenter() {
        // All three presenters are kept in fields; null is returned to the base class.
        storeGroupPresenter = new StoreGroupPresent(this);
        storeListPresenter = new StoreListPresent(this);
        userInfoPresenter = new UserInfoPresent(this);
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);

        refreshLayout = findViewById(R.id.main_refresh_layout);
        contentLayout = findViewById(R.id.store_content_layout);
        goldText = findViewById(R.id.tv_gold);
        debrisBanner = findViewById(R.id.store_debris_banner);
        commodityRecycler = findViewById(R.id.store_commodity_recycler);
        groupRecycler = findViewById(R.id.store_group_list);
        refreshLayout.setOnRefreshListener(this);

        // Both adapters must exist before the loads below, because their callbacks write into
        // them.
        initGroupList();
        initCommodityList();

        storeGroupPresenter.loadStoreGroups();
        storeListPresenter.refreshStores(pageNum, currentClassify);
        userInfoPresenter.loadUserInfo();
    }

    /** 初始化商品分组列表 */
    private void initGroupList() {
        groupAdapter = new StoreGroupAdapter(R.layout.catch_item_store_group, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), groupSpanCount);
        groupRecycler.setNestedScrollingEnabled(false);
        groupRecycler.setLayoutManager(gridLayoutManager);
        groupRecycler.setAdapter(groupAdapter);

        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreListGroup group = groupAdapter.getItem(position);
                if (group != null) {
                    // Clears the selection on every group, then selects the tapped one, so exactly
                    // one group is marked selected.
                    for (int i = 0; i < groupAdapter.getData().size(); i++) {
                        StoreListGroup temp = groupAdapter.getItem(i);
                        temp.setSelected(false);
                    }
                    group.setSelected(true);
                    groupAdapter.notifyDataSetChanged();
                    // Stored before reloading, so a later pull-to-refresh also uses the tapped
                    // category.
                    currentClassify = group.getClassify();
                    storeListPresenter.clearSubscriptions();
                    // 清除数据显示加载
                    storeAdapter.setNewData(new ArrayList<StoreInfoBean>());
                    storeAdapter.notifyDataSetChanged();
                    // Reloads with pageNum 1 and the new category.
                    storeListPresenter.refreshStores(pageNum, currentClassify);
                }
            }
        });
    }

    /** 初始化商品列表 */
    private void initCommodityList() {
        storeAdapter = new StoreAdapter(R.layout.catch_item_store, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), goodsSpanCount);
        commodityRecycler.setNestedScrollingEnabled(false);
        commodityRecycler.setLayoutManager(gridLayoutManager);
        commodityRecycler.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreInfoBean item = storeAdapter.getItem(position);
                // The tapped item is passed straight to the details screen.
                StoreDetailsActivity.start(getActivity(), item);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Disabled until finishRefresh, which only showStores calls.
        refreshLayout.setEnabled(false);
        storeListPresenter.refreshStores(pageNum, currentClassify);
    }

    public void finishRefresh() {
        refreshLayout.setEnabled(true);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(BaseBean errorBean) { RequestDisposeUtils.showRequestError(getActivity(), errorBean); }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }

        // Shows the gold balance followed by the 喵币 suffix. A null user info leaves the label
        // unchanged.
        goldText.setText(String.valueOf(userInfo.getNow_gold()) + "喵币");
    }

    @Override
    public void showStores(List<StoreInfoBean> storeList) {
        // Replaces the goods list and ends the pull-to-refresh.
        storeAdapter.setNewData(storeList);
        finishRefresh();
    }

    @Override
    public void showStoresPage(List<StoreInfoBean> storeList, boolean hasNext) {
        // Appends a page; hasNext chooses between allowing more loads and marking the list as
        // ended.
        storeAdapter.addData(storeList);
        if (hasNext) {
            storeAdapter.loadMoreComplete();
        } else {
            storeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadFailed() {
        storeAdapter.loadMoreFail();
    }

    @Override
    public void showStoreGroups(List<StoreListGroup> storeGroupList) {
        List<StoreListGroup> groupList = new ArrayList<>();
        // 去除分类为2和3的条目，让它们不显示
        for (int i = 0; i < storeGroupList.size(); i++) {
            StoreListGroup group = storeGroupList.get(i);
            switch (group.getClassify()) {
                case 2:
                case 3:
                    break;
                default:
                    groupList.add(group);
            }
        }
        groupAdapter.setNewData(groupList);
        // The rounded banner is loaded from a local drawable each time the groups arrive.
        ImageUtil.loadRoundedResId(getActivity(), R.drawable.catch_main_banner, debrisBanner);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CoinChangeEvent event) {
        // 7022 adds the coin amount and 7023 subtracts it; other codes are ignored. Example:
        // starting from 0, a 7022 event with coin 5 gives 5, then a 7023 event with coin 2 gives
        // 3. The label is then formatted with catch_debris_number, replacing the gold text set by
        // showUserInfo.
        switch (event.getCode()) {
            case 7022:
                debrisCount += event.getCoin();
                goldText.setText(getString(R.string.catch_debris_number,debrisCount));
                break;
            case 7023:
                debrisCount -= event.getCoin();
                goldText.setText(getString(R.string.catch_debris_number,debrisCount));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    /**
     * 跳转方法
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreActivity.class));
    }
}

/*
 * Shows a list of stores, optionally narrowed to a group passed in the starting intent, with a
 * view and presenter split. initModules wires the views and asks StoreListPresenter for the first
 * page, and the presenter answers through the view methods below. showStoreList must run before
 * the append, load-more-fail and refresh callbacks, because it builds the adapter they all reuse.
 * Paging runs through the adapter's own load-more hook, which calls presenter.loadMore.
 * Pull-to-refresh calls presenter.refresh, and tapping a row opens that store's details.
 */
package com.ql.prizeclaw.ui.store.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.StoreListAdapter;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.StoreBean;
import com.ql.prizeclaw.model.bean.StoreGroupInfoBean;
import com.ql.prizeclaw.model.bean.StoreInfoBean;
import com.ql.prizeclaw.ui.store.detail.StoreDetailsActivity;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivity implements View.OnClickListener,StoreListContract.View, OnRefreshListener {

    /**
     * Intent key under which startStoreListWithGroup stores the group and initModules reads it
     * back.
     */
    private static final String EXTRA_GROUP = "group";

    /**
     * Kept after createPresenter returns it, so later callbacks can call loadStores, loadMore and
     * refresh on it.
     */
    private StoreListPresenter presenter;

    private RecyclerView recyclerView;
    private StoreListAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Null when the screen was opened through startStoreList, which puts no extra; it is still
     * passed to loadStores as is.
     */
    private StoreGroupInfoBean group;
    private View groupView;
    private TextView groupNameView;

    /**
     * Replaced in showStoreList by the first page's list; item clicks read their positions from
     * it.
     */
    private List<StoreInfoBean> storeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new StoreListPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.applyWindow(getWindow(),getActivity());

        // Read before loadStores at the end of this method, which receives it.
        group = getIntent().getParcelableExtra(EXTRA_GROUP);

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.store_list_recycler);
        refreshLayout = findViewById(R.id.store_list_refresh_layout);
        groupView = findViewById(R.id.store_list_group_view);
        groupNameView = findViewById(R.id.store_list_group_name);
        refreshLayout.setOnRefreshListener(this);
        // The refresh layout's own load-more stays off; paging comes from the adapter listener set
        // in showStoreList.
        refreshLayout.setEnableLoadMore(false);

        presenter.loadStores(group);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
        }

    }

    @Override
    public void showError(BaseBean baseBean) {
        ErrorHandler.handle(getActivity(),baseBean);
    }

    @Override
    public void setAllStoreTitle() {
        groupNameView.setText(getString(R.string.all_store));
    }

    // 确保两个view宽度一致以对齐
    @Override
    public void alignGroupViewWidth() {
        // The listener is never removed, so it runs before every draw and keeps the header width
        // following the name's width whenever the text changes. Returning true lets the frame go
        // on to draw.
        groupNameView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams params = groupView.getLayoutParams();
                // Only a changed width is set: setting the same params again asks for another
                // layout pass before every frame, without end.
                if (params.width != groupNameView.getWidth()) {
                    params.width = groupNameView.getWidth();
                    groupView.setLayoutParams(params);
                }
                return true;
            }
        });
    }

    @Override
    public void showGroupName(String groupName) {
        groupNameView.setText(groupName);
    }

    @Override
    public void showStoreList(StoreBean store) {
        // This same list object is handed to the adapter, and item-click positions index into it.
        storeList = store.getOlist();
        adapter = new StoreListAdapter(R.layout.item_store_list,storeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // Turns off nested scrolling for the list.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the tapped row's adapter position; the store at that index is opened by its
                // did.
                StoreInfoBean store = storeList.get(i);
                StoreDetailsActivity.start(getActivity(),store.getDid());
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        },recyclerView);
    }

    @Override
    public void appendStoreList(StoreBean store) {
        adapter.addData(store.getOlist());
        // Ends the current load-more, so the next scroll to the bottom can request another page.
        adapter.loadMoreComplete();
    }

    @Override
    public void appendLastStoreList(StoreBean store) {
        adapter.addData(store.getOlist());
        // Marks that no pages remain, so reaching the bottom no longer calls loadMore.
        adapter.loadMoreEnd();
    }

    @Override
    public void refreshStoreList(StoreBean store) {
        // A refresh can finish before the first page has built the adapter; in that case only the
        // indicator is stopped.
        if(adapter != null){
            adapter.replaceData(store.getOlist());
            adapter.loadMoreComplete();
        }
        // Stops the pull-to-refresh indicator whether or not the list was replaced.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void finishLoadMore() {
        // Turns off the refresh layout's load-more, which initModules already leaves off.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.refresh();
    }

    public static void startStoreList(Context context){
        Intent starter = new Intent(context,StoreListActivity.class);
        context.startActivity(starter);
    }

    /**
     * initModules reads the group back under EXTRA_GROUP with getParcelableExtra.
     */
    public static void startStoreListWithGroup(Context context,StoreGroupInfoBean group){
        Intent starter = new Intent(context,StoreListActivity.class);
        starter.putExtra(EXTRA_GROUP,group);
        context.startActivity(starter);
    }
}

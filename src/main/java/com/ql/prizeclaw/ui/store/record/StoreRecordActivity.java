/*
 * Shows a paged list of DollInfoBean records with the same view and presenter split as the store
 * list. initModules wires the views and asks StoreRecordPresenter for the first page, and the
 * presenter answers through the view methods below. showRecords builds the adapter that
 * appendRecords, appendLastRecords, refreshRecords and showLoadMoreFailed then reuse, so it has to
 * come first. Tapping a record opens the capture screen keyed by that record's coid.
 * Pull-to-refresh calls presenter.refresh.
 */
package com.ql.prizeclaw.ui.store.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.StoreRecordAdapter;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.ui.doll.details.CaptureActivity;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreRecordActivity extends BaseActivity implements View.OnClickListener,StoreRecordContract.View,OnRefreshListener {

    /**
     * Kept after createPresenter returns it, so the load-more and refresh callbacks can reach it.
     */
    private StoreRecordPresenter presenter;

    private RecyclerView recyclerView;
    private StoreRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Replaced by the first page's list in showRecords; click positions index into it.
     */
    private List<DollInfoBean> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_record;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new StoreRecordPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.applyWindow(getWindow(),getActivity());

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.store_record_recycler);
        refreshLayout = findViewById(R.id.store_record_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Paging runs through the adapter's load-more listener instead of the refresh layout.
        refreshLayout.setEnableLoadMore(false);

        presenter.loadRecords();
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
    public void showRecords(DollBean doll) {
        records = doll.getOlist();
        adapter = new StoreRecordAdapter(R.layout.item_store_record,records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // If the first page does not fill the screen, load-more is turned off, so loadMore is not
        // requested straight away for a short list.
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setNestedScrollingEnabled(false);
        // Shown in place of rows when the list is empty, for example when the first page has zero
        // records.
        adapter.setEmptyView(R.layout.item_not_store);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the tapped row's adapter position in the list handed to the adapter.
                DollInfoBean doll = records.get(i);
                // Opens the capture screen with the key "coid" and this record's coid.
                CaptureActivity.start(getActivity(),"coid",doll.getCoid());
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
    public void appendRecords(DollBean doll) {
        adapter.addData(doll.getOlist());
        // Lets the next scroll to the bottom request another page.
        adapter.loadMoreComplete();
    }

    @Override
    public void appendLastRecords(DollBean doll) {
        adapter.addData(doll.getOlist());
        // No further pages remain, so loadMore stops being requested.
        adapter.loadMoreEnd();
    }

    @Override
    public void refreshRecords(DollBean doll) {
        // A refresh can arrive before showRecords has created the adapter; in that case only the
        // indicator stops.
        if(adapter != null){
            adapter.replaceData(doll.getOlist());
            adapter.loadMoreComplete();
        }
        // Stops the pull-to-refresh indicator in both cases.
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

    public static void startStoreRecord(Context context){
        Intent starter = new Intent(context,StoreRecordActivity.class);
        context.startActivity(starter);
    }
}

/*
 * Shows the user's coin records in a paged list inside a transparent dialog. Creating the view
 * sets up the adapter with load-more and asks the presenter for the first page. showGoldRecords
 * replaces the list data, and each later page arrives through showGoldRecordsPage, which appends
 * it and stops paging when isEnd is true. The presenter is detached and released in onDestroy.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.adapter.GoldRecordDialogAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.GoldRecord;
import com.ql.prizeclaw.mvp.presenter.GoldRecordPresenter;
import com.ql.prizeclaw.mvp.view.IGoldRecordListInfoView;

import java.util.List;

public class GoldRecordDialog extends BaseDialog implements View.OnClickListener, IGoldRecordListInfoView {

    private RecyclerView recyclerView;
    private GoldRecordDialogAdapter adapter;
    private GoldRecordPresenter presenter;

    public GoldRecordDialog() {
    }

    public static GoldRecordDialog newInstance() {
        return new GoldRecordDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_dialog_gold_record, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // recyclerView must be assigned before initViews, which uses this field instead of looking
        // the view up again.
        recyclerView = view.findViewById(R.id.rv_package_list);
        initViews(view);
        presenter = new GoldRecordPresenter(this);
        presenter.loadFirstPage();
        return view;
    }

    private void initViews(View view) {
        // Starts with null data; the first page is supplied through showGoldRecords.
        adapter = new GoldRecordDialogAdapter(R.layout.act_item_dialog_gold_record, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Stops the list from passing nested scroll events to a scrolling parent, so it scrolls by
        // itself inside the dialog.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Passing recyclerView ties the load-more trigger to this list. Reaching the bottom calls
        // loadNextPage, and the presenter answers through showGoldRecordsPage.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage();
            }
        },recyclerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showGoldRecords(List<GoldRecord> records) {
        adapter.setNewData(records);
        // Resets the load-more footer so that scrolling to the end of the first page can request
        // the next one.
        adapter.loadMoreComplete();
    }

    @Override
    public void showGoldRecordsPage(List<GoldRecord> goldRecords,boolean isEnd) {
        // loadMoreEnd stops further page requests, while loadMoreComplete lets the next scroll to
        // the bottom ask again. The new page is appended either way.
        if (isEnd){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
        adapter.addData(goldRecords);
    }

    @Override
    public void handleBaseBean(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    /**
     * Left empty; the two show methods already settle the load-more state.
     */
    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks into a destroyed dialog. The null check covers a
        // second call, since the field is cleared afterwards.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}

/*
 * Shows a user's clock-in history: three summary figures (amount paid, amount awarded, days
 * signed) and a paged list of entries. initModules uses the presenter that createPresenter stored
 * and asks it for the first page, which comes back through showRecords. Scrolling to the end of
 * the list calls presenter.loadMoreRecords. Its outcome arrives in showMoreRecords,
 * showNoMoreRecords or showLoadMoreFailed, which drive the adapter's load-more footer.
 */
package com.ql.prizeclaw.ui.redpacket.clockrecord;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.ClockRecordAdapter;
import com.ql.prizeclaw.utils.AmountFormatter;
import com.ql.prizeclaw.utils.CollectionUtils;
import com.ql.prizeclaw.utils.ErrorHandler;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.ClockRecordInfo;

public class ClockRecordActivity extends BaseActivity implements View.OnClickListener, ClockRecordContract.ClockRecordView {

    private TextView devotedSum;
    private TextView obtainSum;
    private TextView signDays;
    private RelativeLayout emptyLayout;
    private RecyclerView recyclerView;

    private ClockRecordAdapter adapter;
    /**
     * Kept with its concrete type so loadRecords and loadMoreRecords can be called on it;
     * createPresenter sets it.
     */
    private ClockRecordPresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, ClockRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_record;
    }

    @Override
    public BasePresenter createPresenter() {
        this.presenter = new ClockRecordPresenter(this);
        return this.presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        devotedSum = findViewById(R.id.devoted_sum);
        obtainSum = findViewById(R.id.obtain_sum);
        signDays = findViewById(R.id.sign_days);
        emptyLayout = findViewById(R.id.rl_empty_layout);
        recyclerView = findViewById(R.id.rv_clock_record);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        // The views above must already be bound, because showRecords writes the result into them.
        presenter.loadRecords();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRecords(ClockRecordInfo info) {
        // The adapter, layout manager and load-more listener are set up only when the first page
        // has entries. Otherwise emptyLayout and the list keep the visibility the layout gives
        // them, and only the totals below are filled.
        if (!CollectionUtils.isEmpty(info.getOlist())) {
            adapter = new ClockRecordAdapter(R.layout.item_clock_record, info.getOlist());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(R.layout.item_not_data);
            // The listener is tied to recyclerView, so the adapter asks for the next page as the
            // last row comes into view.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    presenter.loadMoreRecords();
                }
            }, recyclerView);
            adapter.setNewData(info.getOlist());
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Totals are written for both empty and non-empty pages. Amounts go through
        // AmountFormatter, and the day count is shown as a plain integer.
        devotedSum.setText(AmountFormatter.format(info.getPay_cash_sum()));
        obtainSum.setText(AmountFormatter.format(info.getAward_cash_sum()));
        signDays.setText(String.valueOf(info.getSign_days()));
    }

    @Override
    public void showEmptyRecords(ClockRecordInfo info) {

    }

    @Override
    public void showMoreRecords(ClockRecordInfo info) {
        // Appends the page after the rows already shown; loadMoreComplete lets the adapter request
        // another page.
        adapter.addData(info.getOlist());
        adapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreRecords(ClockRecordInfo info) {
        adapter.addData(info.getOlist());
        // loadMoreEnd stops further load-more requests once this last page is appended.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFailed() {
        // No rows are added; the adapter only switches its footer to the failed state.
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

}

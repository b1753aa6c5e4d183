/*
 * Lists the user's withdrawal records in a single-column list with 12dp dividers, loaded by
 * WithdrawRecordListPresenter through the base list activity. onDataLoaded switches the list
 * between an empty state (a full-height transparent list showing an empty view) and a content
 * state (wrap-content height on the rect_wihte_4 background). Rows have no click action, and the
 * back button finishes the screen.
 */
package com.ql.prizeclaw.kgold;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.WithDrawRecordAdapter;
import com.ql.prizeclaw.commen.base.BaseListActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawRecord;
import com.ql.prizeclaw.mvp.presenter.WithdrawRecordListPresenter;

import java.util.List;

public class WithdrawRecordActivity extends BaseListActivity<WithdrawRecord> implements View.OnClickListener {

    @Override
    public IBasePresenter createPresenter() {

        return new WithdrawRecordListPresenter(getViewHolder());
    }

    @Override
    public void initData() {
        if (getViewHolder() != null) {
            // Layout type, column count and divider height are set on the view holder before
            // super.initData().
            getViewHolder().setLayoutType(1);
            getViewHolder().setSpanCount(1);
            getViewHolder().setDividerHeight(UIUtil.getDimensionPixelSize(getContext(), R.dimen.dp_12));
        }
        super.initData();

        findViewById(R.id.toolbar_back).setOnClickListener(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new WithDrawRecordAdapter(R.layout.act_item_dialog_withdraw_record, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    /**
     * Record rows intentionally do nothing on click.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDataLoaded(List<WithdrawRecord> dataList) {
        // Nothing changes when the adapter or context is missing.
        if (getAdapter() != null && getContext() != null) {
            if (ListUtils.isEmpty(dataList)) {
                // An empty result stretches the list to full height with a transparent background
                // so the empty view can fill it, and a fresh empty view is inflated on each empty
                // load. The cast requires the RecyclerView's parent to be a RelativeLayout, since
                // any other parent throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                getRecyclerView().setLayoutParams(params);
                getRecyclerView().setBackgroundColor(UIUtil.getColor(getContext(), R.color.transparent));

                View emptyView = View.inflate(getContext(), R.layout.app_list_game_record_empty, null);
                ((TextView)emptyView.findViewById(R.id.tv_des)).setText(UIUtil.getString(getContext(),R.string.app_message_list_empty));
                getAdapter().setEmptyView(emptyView);

            } else {
                // Non-empty data sets the height back to wrap content, undoing the empty-state
                // stretch, and restores the drawable background.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                getRecyclerView().setLayoutParams(params);
                getRecyclerView().setBackgroundResource(R.drawable.rect_wihte_4);
            }
        }

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.toolbar_back) {
            finish();
        }
    }

    public static void start(Context context) {
        // No extras are passed; the record list loads itself in initData.
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        context.startActivity(intent);
    }
}

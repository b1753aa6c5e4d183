/*
 * Shows the user's balance records as a list screen built on BaseListActivity. The view holder
 * serves as both the refresh view and the view that BalanceRecordListPresenter reports to, and
 * BalanceRecordAdapter draws the rows. initData must set the list options on the view holder
 * before the base class runs, and then it wires the toolbar back button. onDataLoaded changes the
 * RecyclerView's height and background depending on whether the loaded page is empty.
 */
package com.ql.prizeclaw.module_b;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.BalanceRecordAdapter;
import com.ql.prizeclaw.commen.base.BaseListActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;
import com.ql.prizeclaw.mvp.presenter.BalanceRecordListPresenter;

import java.util.List;

public class BalanceRecordActivity extends BaseListActivity<BalanceRecord> implements View.OnClickListener {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BalanceRecordActivity.class));
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter gets the same view holder object that createRefreshView returns.
        return new BalanceRecordListPresenter(getViewHolder());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with a null data list, and the 0 argument is passed on as it is.
        return new BalanceRecordAdapter(R.layout.act_item_dialog_gold_record, 0, null);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and every other click is ignored.
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        // list settings have to be in place before the base class builds the list
        if (getViewHolder() != null) {
            // Layout type 1 and orientation 1 are passed on as they are, and the spacing is 12dp
            // converted to pixels.
            getViewHolder().setLayoutManagerType(1);
            getViewHolder().setOrientation(1);
            getViewHolder().setItemSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
        }
        super.initData();

        findViewById(R.id.toolbar_back).setOnClickListener(this);
    }

    @Override
    public void onDataLoaded(List<BalanceRecord> data) {
        // Returns without touching any views when the adapter or the activity is not available.
        if (getAdapter() == null || getActivity() == null) return;

        if (ListUtils.isEmpty(data)) {
            // stretch the list so the empty view fills the screen
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getRecyclerView().setLayoutParams(lp);
            getRecyclerView().setBackgroundColor(UIUtil.getColor(getActivity(), R.color.transparent));
            View view = View.inflate(getActivity(), R.layout.app_list_game_record_empty, null);
            TextView tvDes = view.findViewById(R.id.tv_des);
            tvDes.setText(getString(R.string.app_message_list_empty));
            getAdapter().setEmptyView(view);

        } else {
            // Reverses the empty-state height and background, so the list shrinks to fit its rows.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getRecyclerView().setLayoutParams(lp);
            getRecyclerView().setBackgroundResource(R.drawable.rect_wihte_4);

        }
    }

    /**
     * Child clicks are ignored.
     */
    @Override
    public void onChildClick(View view, int position) {

    }
}

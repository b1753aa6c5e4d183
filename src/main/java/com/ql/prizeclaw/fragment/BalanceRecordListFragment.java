/*
 * Shows one category of balance records in a refreshable list, with the category taken from the
 * fragment arguments. newInstance stores the type, readArguments sets up the shared view holder
 * and reads the type back, and both the presenter and the adapter are built from it. onDataLoaded
 * switches the RecyclerView between a full-height, transparent empty state and a content-height
 * list with a drawable background.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.BalanceRecordFragmentAdapter;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;
import com.ql.prizeclaw.mvp.presenter.BalanceRecordClassifyListPresenter;

import java.util.List;

public class BalanceRecordListFragment extends BaseListFragment<BalanceRecord> {

    private int recordType;

    public static BalanceRecordListFragment newInstance(int type) {
        BalanceRecordListFragment fragment = new BalanceRecordListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one readArguments reads.
        bundle.putInt("extra_fragment_tag", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        return new BalanceRecordClassifyListPresenter(recordType, getViewHolder());
    }

    @Override
    public void readArguments(Bundle arguments) {
        // View holder settings are applied only when the holder already exists; the type is read
        // either way.
        if (getViewHolder() != null) {
            getViewHolder().setDividerSize(1);
            getViewHolder().setLayoutType(1);
            getViewHolder().setHeaderSpace(UIUtil.getDimen(getActivity(), R.dimen.dp_12));
        }
        // Both missing arguments and a missing key fall back to type 1.
        recordType = getArguments() == null ? 1 : getArguments().getInt("extra_fragment_tag", 1);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter receives the same type as the presenter, so its rows match the category
        // being loaded.
        return new BalanceRecordFragmentAdapter(R.layout.act_item_dialog_gold_record, recordType,null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public void onChildClick(View v, int position) {

    }

    @Override
    public void onDataLoaded(List<BalanceRecord> data) {
        BaseQuickAdapter adapter = getAdapter();
        // Data that arrives after the fragment is detached, or before the adapter exists, is
        // ignored.
        if (adapter == null || getActivity() == null) return;
        if (ListUtils.isEmpty(data)) {
            // 空数据时
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            // Full height lets the empty view fill the space, and the transparent colour replaces
            // the background set by the non-empty branch.
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            getRecyclerView().setLayoutParams(layoutParams);
            getRecyclerView().setBackgroundColor(UIUtil.getColor(getActivity(), R.color.transparent));
            View view = View.inflate(getActivity(), R.layout.app_list_game_record_empty, null);
            TextView tvDes = view.findViewById(R.id.tv_des);
            tvDes.setText(getString(R.string.app_message_list_empty));
            adapter.setEmptyView(view);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            // Restores content height and the drawable background, undoing the empty-state layout
            // from an earlier empty load.
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            getRecyclerView().setLayoutParams(layoutParams);
            getRecyclerView().setBackgroundResource(R.drawable.rect_wihte_4);

        }
    }
}

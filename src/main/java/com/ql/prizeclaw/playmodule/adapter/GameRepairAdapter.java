/*
 * Binds repair problem rows as clickable text buttons separated by a top line. The line is hidden
 * on the first row, or on every row when the initial list had one item.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class GameRepairAdapter extends BaseQuickAdapter<RepairProblem, BaseViewHolder> {

    /**
     * Taken from the list size at construction only; later data changes do not update it.
     */
    private int count;

    public GameRepairAdapter(int layoutResId, @Nullable List<RepairProblem> data) {
        super(layoutResId, data);
        if (!ListUtils.isEmpty(data)) {
            count = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairProblem item) {
        if (helper.getLayoutPosition() == 0 || count == 1) {
            helper.getView(R.id.top_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
        }
        // Registers the text button as a child click target for the adapter's item-child listener.
        helper.setText(R.id.btn_complacin_text, item.getContent()).addOnClickListener(R.id.btn_complacin_text);
    }
}

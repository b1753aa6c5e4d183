/*
 * Lists device fault options as tappable text rows. The divider above a row is hidden for the
 * first row and for a single-item list.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.model.entiy.PusherProblem;

import java.util.List;

/**
 * Desc: 设备故障 报修、投诉的适配器
 */

public class PushRepairAdapter extends BaseQuickAdapter<PusherProblem, BaseViewHolder> {

    /**
     * Taken once from the constructor's list. It stays 0 for a null or empty list and is not
     * updated if the data changes later.
     */
    private int count;

    public PushRepairAdapter(int layoutResId, @Nullable List<PusherProblem> data) {
        super(layoutResId, data);
        if(!ListUtils.isEmpty(data)) {
            count = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PusherProblem item) {
        if(helper.getLayoutPosition() == 0 || count == 1){
            helper.getView(R.id.top_line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
        }
        // Registering the text view lets the owner handle the tap through the adapter's child
        // click listener.
        helper.setText(R.id.btn_complacin_text, item.getContent())
                .addOnClickListener(R.id.btn_complacin_text);
    }
}

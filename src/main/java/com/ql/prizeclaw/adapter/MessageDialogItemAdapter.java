/*
 * Binds message entries into a dialog list, showing each title and switching the row background
 * between selected and normal drawables according to the item's selected flag.
 */
package com.ql.prizeclaw.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.entiy.MessageInfoBean;

import java.util.List;

public class MessageDialogItemAdapter extends BaseQuickAdapter<MessageInfoBean, BaseViewHolder> {

    public MessageDialogItemAdapter(List<MessageInfoBean> data) {
        super(R.layout.act_item_dialog_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfoBean item) {
        helper.setText(R.id.tv_item_name, item.getTitle());
        View flItemRoot = helper.getView(R.id.fl_item_root);
        // Registers the row's own view id as a child click, so row taps reach the adapter's
        // child-click listener.
        helper.addOnClickListener(helper.itemView.getId());
        // Both branches set a background so a recycled row never keeps a previous row's highlight.
        if (item.isSelected()) {
            flItemRoot.setBackgroundResource(R.drawable.act_bg_store_classicfy_selected);
        } else {
            flItemRoot.setBackgroundResource(R.drawable.act_bg_store_classicfy_normal);
        }
    }
}

/*
 * Binds each AppealProblem row: its content text, and a tag image whose selected state follows the
 * item's isSelected flag, so changing the flag and rebinding updates the mark.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.mvp.model.entiy.AppealProblem;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class ComplainDialogItemAdapter extends BaseQuickAdapter<AppealProblem, BaseViewHolder> {

    public ComplainDialogItemAdapter(int layoutResId, List<AppealProblem> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppealProblem item) {
        helper.setText(R.id.tv_content, item.getContent());
        ImageView statusImageView = helper.getView(R.id.iv_select_tag);
        statusImageView.setSelected(item.isSelected());
        // Registers the row's own view id as a child click target, so taps on the row reach the
        // adapter's item-child click listener.
        helper.addOnClickListener(helper.itemView.getId());
    }

}

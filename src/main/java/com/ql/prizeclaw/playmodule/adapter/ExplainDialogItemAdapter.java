/*
 * Binds ItemSeletedStatus rows as tabs. Each row shows its name and is clickable as a whole, and
 * its background depends on whether it is selected and whether it is the first row.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.bean.ItemSeletedStatus;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class ExplainDialogItemAdapter extends BaseQuickAdapter<ItemSeletedStatus, BaseViewHolder> {

    public ExplainDialogItemAdapter(int layoutResId, List<ItemSeletedStatus> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSeletedStatus item) {
        helper.setText(R.id.item_text, item.getName());
        helper.addOnClickListener(helper.itemView.getId());

        View leftTitleView = helper.getView(R.id.item_text);
        // The first layout position uses drawables with a rounded top-left corner, and the other
        // rows use flat colours. Every branch sets a background, so a recycled row never keeps the
        // previous item's look.
        if (helper.getLayoutPosition() == 0) {
            if (item.isSelected()) {
                leftTitleView.setBackgroundResource(R.drawable.bg_rect_top_left_r4_white);
            } else {
                leftTitleView.setBackgroundResource(R.drawable.bg_rect_top_left_r4_theme);
            }
        } else {
            if (item.isSelected()) {
                leftTitleView.setBackgroundColor(UIUtil.getColor(mContext, R.color.white));
            } else {
                leftTitleView.setBackgroundColor(UIUtil.getColor(mContext, R.color.bg_color));
            }
        }
    }

}

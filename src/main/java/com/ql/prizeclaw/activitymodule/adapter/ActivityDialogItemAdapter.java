/*
 * Binds each welfare entry to a list row. The row shows the entry's name, shows or hides a badge
 * pair based on the badge value, and picks a selected or normal background from the item's
 * selected flag. ActWelfareDialog sets that flag and then refreshes the adapter.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.entiy.ActWelfareInfo;

import java.util.List;

public class ActivityDialogItemAdapter extends BaseQuickAdapter<ActWelfareInfo, BaseViewHolder> {

    public ActivityDialogItemAdapter(int layoutResId, List<ActWelfareInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ActWelfareInfo item) {
        View bg = helper.getView(R.id.iv_text_bg);
        View text = helper.getView(R.id.iv_text_des);
        helper.setText(R.id.tv_item_name,item.getName());
        // Only badge value 1 shows the badge. Any other value, including 0, hides both views with
        // INVISIBLE, so they keep their layout space and every row keeps the same size.
        if (item.getBadge()==1){
            text.setVisibility(View.VISIBLE);
            bg.setVisibility(View.VISIBLE);
        }else {
            text.setVisibility(View.INVISIBLE);
            bg.setVisibility(View.INVISIBLE);
        }

        View root = helper.getView(R.id.fl_item_root);
        if (item.isSelected()) {
            root.setBackgroundResource(R.drawable.act_bg_store_classicfy_selected);
        } else {
            root.setBackgroundResource(R.drawable.act_bg_store_classicfy_normal);
        }
    }
}

/*
 * Renders store category tabs. Each tab shows the group name and a selected or normal background
 * chosen from the group's selected flag, using the same two drawables as the welfare item list.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;

import java.util.List;

public class StoreGroupAdapter extends BaseQuickAdapter<StoreListGroup, BaseViewHolder> {

    public StoreGroupAdapter(int layoutResId, @Nullable List<StoreListGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListGroup item) {
        helper.setText(R.id.tv_store_group_name, item.getName());
        View root = helper.getView(R.id.fl_item_root);
        // Both branches set a background so that a reused row never keeps the highlight of a
        // previously selected group.
        if (item.isSelected()) {
            root.setBackgroundResource(R.drawable.act_bg_store_classicfy_selected);
        } else {
            root.setBackgroundResource(R.drawable.act_bg_store_classicfy_normal);
        }
    }
}

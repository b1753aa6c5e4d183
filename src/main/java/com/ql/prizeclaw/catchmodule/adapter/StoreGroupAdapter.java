/*
 * Binds each StoreListGroup to a row of the caller's layout, writing the group's name into
 * store_group_name through convert and bindGroup.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.model.bean.StoreListGroup;

import java.util.List;

public class StoreGroupAdapter extends BaseQuickAdapter<StoreListGroup, BaseViewHolder> {
    /**
     * The layout must contain a TextView with id store_group_name, because bindGroup sets its text
     * on every bind.
     */
    public StoreGroupAdapter(int layoutResId, @Nullable List<StoreListGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StoreListGroup storeListGroup) {
        bindGroup(baseViewHolder, storeListGroup);
    }

    protected void bindGroup(BaseViewHolder holder, StoreListGroup groupInfo) {
        ImageView iconImage = holder.getView(R.id.store_group_img);
        holder.setText(R.id.store_group_name, groupInfo.getName());
    }

}

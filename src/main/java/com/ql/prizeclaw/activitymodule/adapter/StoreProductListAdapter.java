/*
 * Shows a store product card with the product's name, its cover image, and a price line built from
 * a string resource formatted with the item's gold cost.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;

import java.util.List;

public class StoreProductListAdapter extends BaseQuickAdapter<StoreInfoBean, BaseViewHolder> {

    public StoreProductListAdapter(int layoutResId, @Nullable List<StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoBean item) {
        ImageView iv = helper.getView(R.id.iv_img);

        // setText returns the helper, so the two calls chain. The push_coin_number resource takes
        // cost_gold as its format argument; a cost of 50 is inserted wherever the resource places
        // its placeholder.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price, mContext.getString(R.string.push_coin_number, item.getCost_gold()));

        ImageUtil.loadImage(mContext, item.getCover(), iv);
    }
}

/*
 * Binds store items to rows with a title, a cost line formatted from getCost_gold, and a cover
 * image loaded from its URL through the adapter's own context.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.model.bean.StoreInfoBean;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreInfoBean, BaseViewHolder> {

    public StoreAdapter(int layoutResId, @Nullable List<StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StoreInfoBean storeInfoBean) {
        bindStore(baseViewHolder, storeInfoBean);
    }

    protected void bindStore(BaseViewHolder holder, StoreInfoBean storeInfo) {
        ImageView coverImage = holder.getView(R.id.icon);
        // setText returns the holder, so both texts are set in one chain; the cost is the format
        // argument of the string resource.
        holder.setText(R.id.tv_title, storeInfo.getName()).setText(R.id.coin_number, mContext
                .getString(R.string.catch_debris_number,storeInfo.getCost_gold()));
        // Uses mContext, the adapter's context, rather than an Activity or Fragment passed in.
        ImageUtil.loadUrlFromContext(mContext, storeInfo.getCover(), coverImage);

    }
}

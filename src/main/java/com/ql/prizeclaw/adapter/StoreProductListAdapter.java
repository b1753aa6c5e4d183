/*
 * Binds StoreInfoBean products to store list rows: the name, the cover and three formatted lines
 * built from the exchange, remain and cost score values.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;

import java.util.List;

public class StoreProductListAdapter extends BaseQuickAdapter<StoreInfoBean, BaseViewHolder> {

    public StoreProductListAdapter(int layoutResId, @Nullable List<StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreInfoBean item) {
        ImageView iv_img = holder.getView(R.id.iv_img);

        // String.valueOf turns a null name into the text null instead of failing. The other three
        // lines fill format string resources through UIUtil; for example, getRemain() goes into
        // app_store_remian.
        holder.setText(R.id.tv_name,String.valueOf(item.getName()))
                .setText(R.id.tv_exchange, UIUtil.getFormattedString(mContext,R.string.app_store_exchange,item.getExchange()))
                .setText(R.id.tv_remian, UIUtil.getFormattedString(mContext,R.string.app_store_remian,item.getRemain()))
                .setText(R.id.tv_price, UIUtil.getFormattedString(mContext,R.string.app_score,item.getCost_score()));

        ImageUtil.loadImageWithFade(mContext,item.getCover(),iv_img);
    }
}

/*
 * Binds store rows with name, exchanged count, remaining stock, score price and a cover image
 * loaded with a fade.
 */
package com.ql.prizeclaw.b.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;

import java.util.List;

public class BPkgStoreProductListAdapter extends BaseQuickAdapter<StoreInfoBean, BaseViewHolder> {
    public BPkgStoreProductListAdapter(int layoutResId, @Nullable List<StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoBean item) {
        ImageView productImage = helper.getView(R.id.iv_img);
        // Each setText returns the holder, so the fields are set in one chain. The three numbers
        // are placed through format string resources.
        helper.setText(R.id.tv_name, String.valueOf(item.getName()))
                .setText(R.id.tv_exchange, UIUtil.formatString(mContext, R.string.b_store_exchange, item.getExchange()))
                .setText(R.id.tv_remian, UIUtil.formatString(mContext, R.string.b_store_remian, item.getRemain()))
                .setText(R.id.tv_price, UIUtil.formatString(mContext, R.string.b_score, item.getCost_score()));
        ImageUtil.loadImageWithFade(mContext, item.getCover(), productImage);
    }
}

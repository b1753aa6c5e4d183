/*
 * Binds store products. The name, exchange count, remaining count and score price each go into
 * their text fields, the last three formatted with their string resources, and the cover image is
 * loaded into iv_img with a fade.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class GameStoreProductListAdapter extends BaseQuickAdapter<StoreInfoBean, BaseViewHolder> {

    public GameStoreProductListAdapter(int layoutResId, @Nullable List<StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_img);
        // Each setText returns the helper, so the four text fields are set in one chain.
        helper.setText(R.id.tv_name, String.valueOf(item.getName()))
                .setText(R.id.tv_exchange, UIUtil.getFormattedString(mContext, R.string.play_store_exchange, item.getExchange()))
                .setText(R.id.tv_remian, UIUtil.getFormattedString(mContext, R.string.play_store_remian, item.getRemain()))
                .setText(R.id.tv_price, UIUtil.getFormattedString(mContext, R.string.play_score, item.getCost_score()));

        // getCover is passed as is to ImageUtil, together with this adapter's context and the
        // target view.
        ImageUtil.loadImageWithFade(mContext, item.getCover(), ivIcon);
    }
}

/*
 * Binds one recharge option per row: price and coin amount through formatted string resources, a
 * drawable picked by position, a first-recharge tag and a bonus-coin label. When activity_status
 * is 1, the tag shows and the bonus comes from activity_plus_gold. Otherwise the tag is hidden and
 * the bonus comes from plus_gold.
 */
package com.ql.prizeclaw.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

import java.util.List;

public class RechargeActivityAdapter extends BaseQuickAdapter<PaySettingInfoBean, BaseViewHolder> {
    /**
     * Drawables line up with rows by layout position, not by any field of the item.
     */
    private List<Drawable> mImageResData;

    public RechargeActivityAdapter(int layoutResId, @Nullable List<PaySettingInfoBean> data,
                                   List<Drawable> mImageResData) {
        super(layoutResId, data);
        this.mImageResData = mImageResData;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaySettingInfoBean item) {
        ImageView imageView = helper.getView(R.id.item_price_img);
        helper.setText(R.id.tv_recharge, mContext.getString(R.string.app_recharge_btn, item.getPrice()));
        helper.setText(R.id.tv_item_recharge_text, mContext.getString(R.string.app_store_p_uinit, item.getGold()));
        TextView gold_desc2 = helper.getView(R.id.tv_gold_desc2);
        // Rows past the end of the drawable list reuse the first one; with 3 drawables, position 5
        // shows drawable 0.
        if (mImageResData.size() > helper.getLayoutPosition()) {
            ImageUtil.loadDrawable(mContext, mImageResData.get(helper.getLayoutPosition()), imageView);
        } else {
            ImageUtil.loadDrawable(mContext, mImageResData.get(0), imageView);
        }
        // Activity status 1 switches both the tag and the source of the bonus amount.
        if (item.getActivity_status() == 1) {
            helper.getView(R.id.item_first_recharge_tag).setVisibility(View.VISIBLE);
            // A zero bonus clears the text and hides the whole lly_des container; a bonus of 50
            // shows "50币".
            if (item.getActivity_plus_gold() == 0) {
                gold_desc2.setText("");
                helper.getView(R.id.lly_des).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.lly_des).setVisibility(View.VISIBLE);
                gold_desc2.setText(item.getActivity_plus_gold() + "币");
            }
        } else {
            helper.getView(R.id.item_first_recharge_tag).setVisibility(View.GONE);
            // Outside the activity the regular plus_gold bonus drives the same show/hide rule.
            if (item.getPlus_gold() == 0) {
                gold_desc2.setText("");
                helper.getView(R.id.lly_des).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.lly_des).setVisibility(View.VISIBLE);
                gold_desc2.setText(item.getPlus_gold() + "币");
            }
        }


    }
}

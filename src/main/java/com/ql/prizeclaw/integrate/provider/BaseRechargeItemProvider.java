/*
 * Fills one recharge-offer row of a multi-type RecyclerView list from a PaySettingInfoBean, in
 * either a diamond or a gold form of the same views. convert writes the price first. It then uses
 * the mode fixed at construction to call bindDiamondItem or bindGoldItem. Each of these sets the
 * amount, the currency label, the bonus line with its activity tag, and a background chosen by
 * where the row sits. Subclasses supply only the layout and view type, so dialog rows and page
 * rows share this binding.
 */
package com.ql.prizeclaw.integrate.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

public abstract class BaseRechargeItemProvider extends BaseItemProvider<PaySettingInfoBean, BaseViewHolder> {
    /**
     * Fixed for the life of the provider: 2 selects the diamond binding, and any other value
     * selects the gold binding.
     */
    private int mode;

    public BaseRechargeItemProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, PaySettingInfoBean data, int position) {
        // The price is written the same way in both modes before the branch, so only the
        // currency-specific views differ below.
        holder.setText(R.id.tv_money, mContext.getString(R.string.app_recharge_money, data.getPrice()));
        if (mode == 2) {
            bindDiamondItem(holder, data);
        } else {
            bindGoldItem(holder, data);
        }
    }

    private void bindDiamondItem(BaseViewHolder holder, PaySettingInfoBean data) {
        // Every path below sets the tag and bonus-line visibility explicitly, because row views
        // are recycled and would otherwise keep the previous offer's state.
        View tvExtraValueView = holder.getView(R.id.tv_extra_value);
        ImageView ivBg = holder.getView(R.id.iv_bg);
        View tvActivityTag = holder.getView(R.id.tv_activity_status_tag);
        holder.setText(R.id.tv_value, String.valueOf(data.getDiamonds()));
        holder.setText(R.id.tv_recharge_type, UIUtil.getString(mContext, R.string.app_recharge_diamond));
        // A status of 1 takes the bonus from the activity field; any other status uses the regular
        // bonus and hides the tag.
        if (data.getActivity_status() == 1) {    //activity
            // A zero activity bonus hides the tag too, so an active offer with no extra looks like
            // a plain one. Example: status 1 with an activity bonus of 50 shows both views, with
            // the line formatted from 50; status 1 with 0 hides both.
            if (data.getActivity_plus_diamonds() == 0) {
                tvActivityTag.setVisibility(View.GONE);
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvActivityTag.setVisibility(View.VISIBLE);
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getActivity_plus_diamonds()));
            }
        } else {
            tvActivityTag.setVisibility(View.GONE);
            if (data.getPlus_diamonds() == 0) {
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getPlus_diamonds()));
            }
        }
        // Uses the holder's layout position rather than the position argument. Rows 0 to 3 get
        // images 1 to 4, while row 4 and every later or negative position fall to image 5, so a
        // sixth offer reuses the fifth's art.
        switch (holder.getLayoutPosition()) {
            case 0:
                ivBg.setImageResource(R.drawable.app_bg_recharge_diamond_img_1);
                break;
            case 1:
                ivBg.setImageResource(R.drawable.app_bg_recharge_diamond_img_2);
                break;
            case 2:
                ivBg.setImageResource(R.drawable.app_bg_recharge_diamond_img_3);
                break;
            case 3:
                ivBg.setImageResource(R.drawable.app_bg_recharge_diamond_img_4);
                break;
            case 4:
            default:
                ivBg.setImageResource(R.drawable.app_bg_recharge_diamond_img_5);
                break;
        }
    }

    /**
     * Mirrors bindDiamondItem, but with the gold amount, the gold bonus fields and its own set of
     * seven backgrounds.
     */
    private void bindGoldItem(BaseViewHolder holder, PaySettingInfoBean data) {
        View tvExtraValueView = holder.getView(R.id.tv_extra_value);
        ImageView ivBg = holder.getView(R.id.iv_bg);
        View tvActivityTag = holder.getView(R.id.tv_activity_status_tag);
        holder.setText(R.id.tv_value, String.valueOf(data.getGold()));
        holder.setText(R.id.tv_recharge_type, UIUtil.getString(mContext, R.string.app_recharge_gold));
        if (data.getActivity_status() == 1) {    //activity
            if (data.getActivity_plus_gold() == 0) {
                tvActivityTag.setVisibility(View.GONE);
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvActivityTag.setVisibility(View.VISIBLE);
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getActivity_plus_gold()));
            }
        } else {
            tvActivityTag.setVisibility(View.GONE);
            if (data.getPlus_gold() == 0) {
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getPlus_gold()));
            }
        }
        // Rows 0 to 5 get images 1 to 6, and row 6 and anything past it or negative share image 7.
        switch (holder.getLayoutPosition()) {
            case 0:
                ivBg.setImageResource(R.drawable.app_bg_recharge_img_1);
                break;
            case 1:
                ivBg.setImageResource(R.drawable.app_bg_recharge_img_2);
                break;
            case 2:
                ivBg.setImageResource(R.drawable.app_bg_recharge_img_3);
                break;
            case 3:
                ivBg.setImageResource(R.drawable.app_bg_recharge_img_4);
                break;
            case 4:
                ivBg.setImageResource(R.drawable.app_bg_recharge_img_5);
                break;
            case 5:
                ivBg.setImageResource(R.drawable.app_bg_recharge_img_6);
                break;
            case 6:
            default:
                ivBg.setImageResource(R.drawable.app_bg_recharge_img_7);
                break;
        }
    }

    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, PaySettingInfoBean data, int position) {
        return true;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, PaySettingInfoBean data, int position) {

    }
}

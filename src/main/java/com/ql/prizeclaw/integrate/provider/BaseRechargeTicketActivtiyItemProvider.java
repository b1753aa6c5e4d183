/*
 * Binds a recharge-offer row the same way as the non-ticket base provider, but for a simpler
 * layout. convert writes the price, then the mode set at construction picks bindDiamondItem or
 * bindGoldItem to fill the amount, the currency label and the bonus line. No background image is
 * chosen and no activity tag is touched. Subclasses supply only the layout and view type; long
 * presses are consumed and taps are ignored.
 */
package com.ql.prizeclaw.integrate.provider;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

public abstract class BaseRechargeTicketActivtiyItemProvider extends BaseItemProvider<PaySettingInfoBean, BaseViewHolder> {
    /**
     * 2 selects the diamond fields; any other value binds the gold fields.
     */
    private int mode;

    public BaseRechargeTicketActivtiyItemProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, PaySettingInfoBean data, int position) {
        holder.setText(R.id.tv_money, mContext.getString(R.string.app_recharge_money, data.getPrice()));
        if (mode == 2) {
            bindDiamondItem(holder, data);
        } else {
            bindGoldItem(holder, data);
        }
    }

    private void bindDiamondItem(BaseViewHolder holder, PaySettingInfoBean data) {
        // The bonus line's visibility is set on every branch, so a recycled row never keeps a
        // previous offer's state.
        View tvExtraValueView = holder.getView(R.id.tv_extra_value);
        holder.setText(R.id.tv_value, String.valueOf(data.getDiamonds()));
        holder.setText(R.id.tv_recharge_type, UIUtil.getString(mContext, R.string.app_recharge_diamond));
        // Status 1 reads the activity bonus and any other status reads the regular one, and a zero
        // bonus hides the line. Example: status 0 with a regular bonus of 20 shows the line
        // formatted from 20.
        if (data.getActivity_status() == 1) {    //activity
            if (data.getActivity_plus_diamonds() == 0) {
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getActivity_plus_diamonds()));
            }
        } else {
            if (data.getPlus_diamonds() == 0) {
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getPlus_diamonds()));
            }
        }
    }

    private void bindGoldItem(BaseViewHolder holder, PaySettingInfoBean data) {
        // Follows the same steps as bindDiamondItem, using the gold amount and the gold bonus
        // fields.
        View tvExtraValueView = holder.getView(R.id.tv_extra_value);
        holder.setText(R.id.tv_value, String.valueOf(data.getGold()));
        holder.setText(R.id.tv_recharge_type, UIUtil.getString(mContext, R.string.app_recharge_gold));
        if (data.getActivity_status() == 1) {    //activity
            if (data.getActivity_plus_gold() == 0) {
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getActivity_plus_gold()));
            }
        } else {
            if (data.getPlus_gold() == 0) {
                tvExtraValueView.setVisibility(View.GONE);
            } else {
                tvExtraValueView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_extra_value, mContext.getString(R.string.app_recharge_normal_award_add, data.getPlus_gold()));
            }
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

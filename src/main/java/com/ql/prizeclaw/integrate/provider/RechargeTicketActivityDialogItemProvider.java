/*
 * Dialog form of the ticket-activity row. Binding comes from
 * BaseRechargeTicketActivtiyItemProvider, so only the price, amount, currency label and bonus line
 * are filled, with no background or tag. This class sets the row layout and the view type.
 */
package com.ql.prizeclaw.integrate.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

public class RechargeTicketActivityDialogItemProvider extends BaseRechargeTicketActivtiyItemProvider {
    public RechargeTicketActivityDialogItemProvider(int mode) {
        super(mode);
    }

    @Override
    public void convert(BaseViewHolder holder, PaySettingInfoBean data, int position) {
        super.convert(holder, data, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, PaySettingInfoBean data, int position) {
        return super.onLongClick(baseViewHolder, data, position);
    }

    @Override
    public int layout() {
        return R.layout.app_item_activity_dialog_recharge;
    }

    @Override
    public int viewType() {
        // The adapter picks this provider for items of this type, so the value must stay unique
        // among the providers it holds.
        return 4;
    }
}

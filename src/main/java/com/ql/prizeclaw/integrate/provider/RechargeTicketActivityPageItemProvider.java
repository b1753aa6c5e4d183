/*
 * Page form of the ticket-activity row. It shares the base binding of price, amount, label and
 * bonus line without background or tag, and chooses only its own layout and view type.
 */
package com.ql.prizeclaw.integrate.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

public class RechargeTicketActivityPageItemProvider extends BaseRechargeTicketActivtiyItemProvider {
    public RechargeTicketActivityPageItemProvider(int mode) {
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
        return R.layout.app_item_activity_page_recharge;
    }

    @Override
    public int viewType() {
        // Items whose type is this number are bound by this provider, so it must not clash with
        // any other provider in the same adapter.
        return 5;
    }
}

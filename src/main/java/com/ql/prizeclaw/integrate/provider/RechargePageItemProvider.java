/*
 * Page form of the shared recharge row. Price, amount, bonus, tag and background binding all come
 * from BaseRechargeItemProvider; this class only picks the row layout and the view type.
 */
package com.ql.prizeclaw.integrate.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

public class RechargePageItemProvider extends BaseRechargeItemProvider {
    public RechargePageItemProvider(int mode) {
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
        return R.layout.app_item_activity_recharge;
    }

    @Override
    public int viewType() {
        // Used by the adapter to route items to this provider, so it must differ from every other
        // provider registered with it.
        return 2;
    }
}

/*
 * Dialog form of the shared recharge row. All binding and long-press handling come unchanged from
 * BaseRechargeItemProvider; only the row layout and the view type are chosen here.
 */
package com.ql.prizeclaw.integrate.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

public class RechargeDialogItemProvider extends BaseRechargeItemProvider {
    public RechargeDialogItemProvider(int mode) {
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
        return R.layout.app_item_dialog_recharge;
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes each item to a provider by this number, so it must differ
        // from every other provider in the same adapter.
        return 1;
    }

}

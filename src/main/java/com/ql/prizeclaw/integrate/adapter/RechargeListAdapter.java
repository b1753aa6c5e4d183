/*
 * Shows a list of PaySettingInfoBean recharge offers with four item providers. Each entry gets one
 * of four view type codes from its activity contract status and the game type. Both pageStyle and
 * gameType are assigned before finishInitialize runs, because that call registers the providers,
 * and they are built with pageStyle.
 */
package com.ql.prizeclaw.integrate.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.ql.prizeclaw.integrate.provider.RechargeDialogItemProvider;
import com.ql.prizeclaw.integrate.provider.RechargePageItemProvider;
import com.ql.prizeclaw.integrate.provider.RechargeTicketActivityDialogItemProvider;
import com.ql.prizeclaw.integrate.provider.RechargeTicketActivityPageItemProvider;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

import java.util.List;

public class RechargeListAdapter extends MultipleItemRvAdapter<PaySettingInfoBean, BaseViewHolder> {
    private int pageStyle;
    private int gameType;

    public RechargeListAdapter(List<PaySettingInfoBean> data, int pageStyle, int gameType) {
        super(data);
        this.gameType = gameType;
        this.pageStyle = pageStyle;
        finishInitialize();
    }

    /**
     * Contract status 1 gives 4 or 5, and any other status gives 1 or 2. For example, status 1
     * with game type -2 returns 5, and status 0 with game type 4 returns 1.
     */
    @Override
    protected int getViewType(PaySettingInfoBean entity) {
        // game type -2 picks the 5/2 view types, any other the 4/1 ones
        if (entity.getActivity_contract_status()==1) {
            if (gameType == -2) {
                return 5;
            } else {
                return 4;
            }
        } else {
            if (gameType == -2) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void registerItemProvider() {
        // All four providers get the same pageStyle. Which of the view type codes each one renders
        // is set inside the provider classes.
        mProviderDelegate.registerProvider(new RechargeDialogItemProvider(pageStyle));
        mProviderDelegate.registerProvider(new RechargePageItemProvider(pageStyle));
        mProviderDelegate.registerProvider(new RechargeTicketActivityDialogItemProvider(pageStyle));
        mProviderDelegate.registerProvider(new RechargeTicketActivityPageItemProvider(pageStyle));
    }
}

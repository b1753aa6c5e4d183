/*
 * Binds withdrawal user rows with a two-digit rank number, the nickname and the cash amount
 * formatted through a string resource.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.entiy.WithdrawUser;

import java.util.List;

public class WitidrawUsersAdapter extends BaseQuickAdapter<WithdrawUser, BaseViewHolder> {
    public WitidrawUsersAdapter(int layoutResId, @Nullable List<WithdrawUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawUser item) {
        // Numbers below 10 get a leading zero so that 7 shows as "07", while 12 is shown
        // unchanged.
        if (item.getNumber() < 10) {
            helper.setText(R.id.tv_number, "0" + String.valueOf(item.getNumber()));
        } else {
            helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
        }
        helper.setText(R.id.tv_name, item.getNickname());
        // The cash value is turned into a string before it is placed in the unit format.
        helper.setText(R.id.tv_money, mContext.getString(R.string.app_uinit_rmb, String.valueOf(item.getCash())));
    }
}

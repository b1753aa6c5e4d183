/*
 * Binds WithdrawInfo options to selectable cells that show a cash amount, a fee line and a
 * selection marker driven by each item's selected flag.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;

import java.util.List;

public class WithdrawCashAdapter extends BaseQuickAdapter<WithdrawInfo, BaseViewHolder> {

    public WithdrawCashAdapter(int layoutResId, @Nullable List<WithdrawInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawInfo item) {
        try {
            View layout_selected_tag = holder.getView(R.id.layout_selected_tag);

            // Price and poundage pass through NumberUtil.formatNumber, then fill the app_rmb and
            // app_kgold_withdraw_poundage format strings.
            holder.setText(R.id.tv_cash_value, UIUtil.getFormattedString(mContext, R.string.app_rmb, NumberUtil.formatNumber(item.getPrice())));

            holder.setText(R.id.tv_poundage, UIUtil.getFormattedString(mContext, R.string.app_kgold_withdraw_poundage, NumberUtil.formatNumber(item.getPoundage())));

            if (item.isSelected()) {

                layout_selected_tag.setVisibility(View.VISIBLE);

            } else {

                // INVISIBLE rather than GONE keeps the marker's space, so the cell layout does not
                // shift when selection changes.
                layout_selected_tag.setVisibility(View.INVISIBLE);

            }
        }catch (Exception e){
            // An exception anywhere in the bind is printed and skipped, leaving the cell partly
            // bound.
            e.printStackTrace();
        }
    }
}

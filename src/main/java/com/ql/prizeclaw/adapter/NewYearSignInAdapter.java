/*
 * Binds NewYearSignInItem entries to sign-in calendar cells: the award text, a day label and a
 * background that marks whether that day is signed.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInItem;
import com.ql.prizeclaw.util.SignInUtil;

import java.util.List;

public class NewYearSignInAdapter extends BaseQuickAdapter<NewYearSignInItem, BaseViewHolder> {

    public NewYearSignInAdapter(int layoutResId, @Nullable List<NewYearSignInItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewYearSignInItem item) {
        holder.setText(R.id.tv_award_gold, item.getAward());
        // The int day count is turned into a string before SignInUtil.formatSignDay formats it for
        // the label.
        holder.setText(R.id.tv_day, SignInUtil.formatSignDay(String.valueOf(item.getDays())));

        View dayLayout = holder.getView(R.id.layout_body);

        // Both branches set a background, so a recycled cell never keeps the previous item's
        // signed look.
        if (item.getIs_signed()) {
            dayLayout.setBackgroundResource(R.drawable.app_ic_new_year_sign_in_gold_has);
        } else {
            dayLayout.setBackgroundResource(R.drawable.app_ic_new_year_sign_in_gold_next);
        }
    }
}

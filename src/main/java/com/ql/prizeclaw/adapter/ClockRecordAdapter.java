/*
 * Fills one row per clock-in record with its day and its outcome. A status of 1 marks a settled
 * day, and its is_signed flag picks either success with the award amount or failure with the paid
 * amount. Any other status shows a pending title and hides the amount text.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.ClockRecord;
import com.ql.prizeclaw.util.AmountFormatter;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

/**
 * @desc: 打卡记录适配器
 */

public class ClockRecordAdapter extends BaseQuickAdapter<ClockRecord, BaseViewHolder> {
    public ClockRecordAdapter(int layoutResId, @Nullable List<ClockRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockRecord item) {
        TextView title = helper.getView(R.id.clock_title);
        TextView desText = helper.getView(R.id.clock_des);
        // The day is formatted as yyyy-MM-dd, and its dashes are then swapped for slashes, giving
        // yyyy/MM/dd.
        helper.setText(R.id.clock_time, DateUtils.formatDate(item.getLucky_day() + "",
                "yyyy-MM-dd").replace("-", "/"));
        if (item.getStatus() == 1) {
            desText.setVisibility(View.VISIBLE);
            // is_signed 1 shows a plus sign before the formatted award_cash, and any other value
            // shows a minus sign before pay_cash. Both title and amount share one color.
            if (item.getIs_signed() == 1) {
                desText.setTextColor(ContextCompat.getColor(mContext, R.color.item_tree2));
                title.setTextColor(ContextCompat.getColor(mContext, R.color.item_tree2));
                helper.setText(R.id.clock_title, "打卡成功");
                helper.setText(R.id.clock_des, "+" + AmountFormatter.format(item.getAward_cash()));
            } else {
                desText.setTextColor(ContextCompat.getColor(mContext, R.color.item_one2));
                title.setTextColor(ContextCompat.getColor(mContext, R.color.item_one2));
                helper.setText(R.id.clock_title, "打卡失败");
                helper.setText(R.id.clock_des, "-" + AmountFormatter.format(item.getPay_cash()));
            }
        } else {
            // INVISIBLE keeps the amount's space in the layout. Only visibility, title color and
            // title text are reset here, because the hidden amount needs nothing more.
            desText.setVisibility(View.INVISIBLE);
            title.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryFontColor));
            helper.setText(R.id.clock_title, "等待揭晓");
        }
    }

}

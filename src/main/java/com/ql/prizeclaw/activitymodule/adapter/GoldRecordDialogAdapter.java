/*
 * Fills a coin-history row with the record's content, its formatted timestamp, and a signed amount
 * whose color depends on the record type.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.model.entiy.GoldRecord;

import java.util.List;

public class GoldRecordDialogAdapter extends BaseQuickAdapter<GoldRecord, BaseViewHolder> {

    public GoldRecordDialogAdapter(int layoutResId, @Nullable List<GoldRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldRecord item) {
        TextView tv =helper.getView(R.id.tv_cost);
        helper.setText(R.id.tv_title, item.getContent());
        helper.setText(R.id.tv_time, DateTimeUtils.formatTimestampString(String.valueOf(item.getCreate_time()), "yyyy-MM-dd HH:mm:ss"));
        // 1是收入，其他为支出
        if (item.getType() == 1) {
            // The sign comes from the type alone, and gold is printed as stored. For example, gold
            // 30 with type 1 shows "+30", and with any other type shows "-30".
            helper.setText(R.id.tv_cost, "+" + String.valueOf(item.getGold()));
            // Each branch sets its own opaque ARGB color (alpha 0xff) because the TextView is
            // reused across rows and would otherwise keep the previous row's color.
            tv.setTextColor(0xff95ffd7);
        } else {
            helper.setText(R.id.tv_cost, "-" + String.valueOf(item.getGold()));
            tv.setTextColor(0xffff9cf3);
        }

    }
}

/*
 * Renders coin ledger rows: time, content text, a category tag and a signed amount. The classify
 * code picks the tag's text and background. The type code decides whether the gold amount appears
 * as income or as payment, and in which color.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.CoinRecord;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

/**
 * @desc: 金币记录适配器
 */

public class CoinRecordAdapter extends BaseQuickAdapter<CoinRecord, BaseViewHolder> {

    /**
     * Stored from the constructor. It is unboxed from Integer, so a null argument throws at
     * construction.
     */
    private int mStatus;

    public CoinRecordAdapter(int layoutResId, @Nullable List<CoinRecord> data, Integer status) {
        super(layoutResId, data);
        mStatus = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinRecord item) {
        TextView titleText = helper.getView(R.id.item_coin_name);
        TextView typeText = helper.getView(R.id.item_coin_tag);
        TextView goldText = helper.getView(R.id.item_coin_price);
        helper.setText(R.id.item_coin_time, DateUtils.formatDate(item.getCreate_time() + "",
                "yyyy-MM-dd HH:mm:ss"));
        titleText.setText(item.getContent());
        // Codes 1 to 5 map to recharge, order, activity, consumption and postage, each with its
        // own tag background. Any other code leaves the tag as it was bound before.
        switch (item.getClassify()) {
            case 1:
                typeText.setText(mContext.getString(R.string.recharge));
                typeText.setBackgroundResource(R.drawable.bg_tag_two);
                break;
            case 2:
                typeText.setText(mContext.getString(R.string.order));
                typeText.setBackgroundResource(R.drawable.bg_tag_three);
                break;
            case 3:
                typeText.setText(mContext.getString(R.string.activity));
                typeText.setBackgroundResource(R.drawable.bg_tag_five);
                break;
            case 4:
                typeText.setText(mContext.getString(R.string.consumption));
                typeText.setBackgroundResource(R.drawable.bg_tag_one);
                break;
            case 5:
                typeText.setText(mContext.getString(R.string.postage));
                typeText.setBackgroundResource(R.drawable.bg_tag_six);
                break;
        }
        // Type 1 is income, shown with the income format in item_tree color. Every other type
        // value, including 0, is shown as a payment in item_one color.
        if (item.getType() == 1) {
            goldText.setTextColor(ContextCompat.getColor(mContext, R.color.item_tree));
            goldText.setText(mContext.getString(R.string.income, item.getGold()));
        } else {
            goldText.setTextColor(ContextCompat.getColor(mContext, R.color.item_one));
            goldText.setText(mContext.getString(R.string.pay, item.getGold()));
        }
    }
}

/*
 * Renders fragment ledger rows using the same item layout ids as the coin records. convert sets
 * the time and content, then setType fills the tag and the signed point amount. The tag is made
 * visible on every bind before its text and background are chosen.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.DebrisRecordInfoBean;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

/**
 * @desc: 碎片记录适配器
 */

public class DebrisRecordAdapter extends BaseQuickAdapter<DebrisRecordInfoBean, BaseViewHolder> {

    public DebrisRecordAdapter(int layoutResId, @Nullable List<DebrisRecordInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebrisRecordInfoBean item) {
        // Both texts are set in one chained call on the holder, with the create time passed in as
        // its decimal string.
        helper.setText(R.id.item_coin_time, DateUtils.formatDate(item.getCreate_time() + "",
                "yyyy-MM-dd HH:mm:ss")).setText(R.id.item_coin_name, item.getContent());
        setType(item, helper);
    }

    /**
     * Classify 1 and 4 both show the game label but with different backgrounds, 2 shows resolve,
     * and 3 shows activity. Other codes keep the tag's previous text and background.
     */
    private void setType(DebrisRecordInfoBean item, BaseViewHolder helper) {
        TextView priceText = helper.getView(R.id.item_coin_price);
        TextView typeText = helper.getView(R.id.item_coin_tag);
        typeText.setVisibility(View.VISIBLE);
        switch (item.getClassify()) {
            case 1:
                typeText.setBackgroundResource(R.drawable.bg_tag_two);
                helper.setText(R.id.item_coin_tag, R.string.game);
                break;
            case 2:
                typeText.setBackgroundResource(R.drawable.bg_tag_three);
                helper.setText(R.id.item_coin_tag, R.string.resolve);
                break;
            case 3:
                typeText.setBackgroundResource(R.drawable.bg_tag_five);
                helper.setText(R.id.item_coin_tag, R.string.activity);
                break;
            case 4:
                typeText.setBackgroundResource(R.drawable.bg_tag_one);
                helper.setText(R.id.item_coin_tag, R.string.game);
                break;
        }
        // Type 1 shows the points with the income format in item_tree color. Any other type uses
        // the pay format in secondaryFontColor07.
        if (item.getType() == 1) {
            priceText.setTextColor(ContextCompat.getColor(mContext, R.color.item_tree));
            priceText.setText(mContext.getString(R.string.income, item.getPoint()));
        } else {
            priceText.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryFontColor07));
            priceText.setText(mContext.getString(R.string.pay, item.getPoint()));
        }
    }
}

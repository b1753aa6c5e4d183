/*
 * Binds a cash record row from a CashOrdersBean. It shows the formatted creation time, the
 * content, a tag whose text and background depend on classify, and the cash amount worded and
 * colored as income or payment.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.CashOrdersBean;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

public class RedPacketRecordAdapter extends BaseQuickAdapter<CashOrdersBean, BaseViewHolder> {

    private int mStatus;

    public RedPacketRecordAdapter(int layoutResId, @Nullable List<CashOrdersBean> data,Integer status) {
        super(layoutResId, data);
        mStatus = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashOrdersBean item) {
        TextView tag = helper.getView(R.id.item_record_tag);
        TextView price = helper.getView(R.id.item_record_price);

        helper.setText(R.id.item_record_time, DateUtils.formatTime(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.item_record_des, item.getContent()+"");
        // Classify values 1 to 4 each choose their own tag string and background resource. Any
        // other value sets nothing, so a recycled row keeps its earlier tag.
        switch (item.getClassify()){
            case 1:
                tag.setText(mContext.getString(R.string.reb_packet_record_rp));
                tag.setBackgroundResource(R.drawable.bg_tag_two);
                break;
            case 2:
                tag.setText(mContext.getString(R.string.reb_packet_record_clock));
                tag.setBackgroundResource(R.drawable.bg_tag_five);
                break;
            case 3:
                tag.setText(mContext.getString(R.string.reb_packet_record_withdraw));
                tag.setBackgroundResource(R.drawable.bg_tag_one);
                break;
            case 4:
                tag.setText(mContext.getString(R.string.reb_packet_record_award));
                tag.setBackgroundResource(R.drawable.bg_tag_three);
                break;
        }


        // Type 1 uses the rp_income text in the item_tree color. Every other type, including
        // unknown ones, uses the rp_pay text in the item_one color. The cash value is turned into
        // text with String.valueOf before it is formatted.
        if(item.getType() == 1){
            price.setTextColor(ContextCompat.getColor(mContext,R.color.item_tree));
            price.setText(mContext.getString(R.string.rp_income,String.valueOf(item.getCash())));
        }else {
            price.setTextColor(ContextCompat.getColor(mContext,R.color.item_one));
            price.setText(mContext.getString(R.string.rp_pay,String.valueOf(item.getCash())));
        }

    }
}

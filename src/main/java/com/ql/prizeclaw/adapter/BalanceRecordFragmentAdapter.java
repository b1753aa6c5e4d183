/*
 * Binds balance history rows for a tab that shows a single currency, chosen once by the type given
 * to the constructor. Each row gets the title, the formatted creation time and one signed amount.
 * The amount is read from the matching field: gold for 1, score for 2, diamonds for 3 and cash for
 * 4. A value of 2 in that currency's own type field means a gain ("+"), and anything else a loss
 * ("-"). Only the gold tab also fills the second value, with the cost gold amount. The divider
 * under the last row is hidden once loading more has ended, and binding errors are printed.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;

import java.util.List;

public class BalanceRecordFragmentAdapter extends BaseQuickAdapter<BalanceRecord,BaseViewHolder>{

    /**
     * Set once at construction and read for every row. Values outside 1..4 match no case, so the
     * value views keep whatever text and color the layout or a recycled row already had.
     */
    private int mBalanceType;

    public BalanceRecordFragmentAdapter(int layoutResId, int type, @Nullable List<BalanceRecord> data) {
        super(layoutResId, data);
        this.mBalanceType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecord item) {
        try{
            TextView tvValue=helper.getView(R.id.tv_value);
            TextView tvValue2 = helper.getView(R.id.tv_value2);
            helper.setText(R.id.tv_title,item.getContent());
            helper.setText(R.id.tv_time, DateTimeUtils.formatTimestampString(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
            // Both conditions are needed. While more pages can still load, the last row keeps its
            // divider because new rows will follow it.
            helper.getView(R.id.view_devider).setVisibility(helper.getLayoutPosition() == (getData().size() - 1) && isLoadMoreEnd() ? View.GONE : View.VISIBLE);

            // Each case reads only its own currency's amount and type fields; the record's other
            // fields are ignored.
            switch (mBalanceType){
                case 1:{//爪币
                    if (item.getGold_type()==2) {//收入
                        helper.setText(R.id.tv_value,"+"+UIUtil.getString(mContext,R.string.app_record_gold,item.getGold()));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.dominantColor));
                    }else{//支出
                        helper.setText(R.id.tv_value,"-"+UIUtil.getString(mContext,R.string.app_record_gold,item.getGold()));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                    }
                    // Cost gold is shown only for cost_gold_type 1 or 2: 2 gives "+" and 1 gives
                    // "-". Any other value hides the second column.
                    if(item.getCost_gold_type()==1 || item.getCost_gold_type()==2){
                        tvValue2.setVisibility(View.VISIBLE);
                        if (item.getCost_gold_type()==2) {
                            helper.setText(R.id.tv_value2,"+"+UIUtil.getString(mContext,R.string.app_record_gold,item.getCost_gold()));
                            tvValue2.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor07));
                        } else {
                            helper.setText(R.id.tv_value2,"-"+UIUtil.getString(mContext,R.string.app_record_gold,item.getCost_gold()));
                            tvValue2.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                        }
                    }else {
                        tvValue2.setVisibility(View.GONE);
                    }
                    break;
                }
                // The score, diamond and cash cases never touch tv_value2, so its visibility stays
                // as the layout sets it.
                case 2:{//积分
                    if (item.getScore_type()==2) {
                        helper.setText(R.id.tv_value,"+"+UIUtil.getString(mContext,R.string.app_record_score,item.getScore()));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor07));
                    } else {
                        helper.setText(R.id.tv_value,"-"+UIUtil.getString(mContext,R.string.app_record_score,item.getScore()));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                    }
                    break;
                }
                case 3:{//钻石
                    if (item.getDiamond_type()==2) {
                        helper.setText(R.id.tv_value,"+"+UIUtil.getString(mContext,R.string.app_record_diamond,item.getDiamonds()));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.text_color_blue));
                    } else {
                        helper.setText(R.id.tv_value,"-"+UIUtil.getString(mContext,R.string.app_record_diamond,item.getDiamonds()));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                    }
                    break;
                }
                case 4:{//现金
                    if (item.getCash_type()==2) {
                        // Unlike the other currencies, whose values go into the string resource
                        // directly, cash is passed through NumberUtil.format first.
                        helper.setText(R.id.tv_value,"+"+UIUtil.getString(mContext,R.string.app_record_cash_rmb, NumberUtil.format(item.getCash())));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor07));
                    } else {
                        helper.setText(R.id.tv_value,"-"+UIUtil.getString(mContext,R.string.app_record_cash_rmb,NumberUtil.format(item.getCash())));
                        tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                    }
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Binds balance history rows, each showing a title, a formatted creation time and up to two signed
 * amounts. The gold column appears when gold_type is non-zero: 2 means a gain shown with "+" in
 * the dominant color, and any other value a loss shown with "-". The second column shows the cost
 * gold amount when cost_gold_type is 1 or 2. Otherwise it falls back to the score amount, driven
 * by score_type under the same sign rule. The constructor's type argument is not stored, and
 * binding errors are printed.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;

import java.util.List;

public class BalanceRecordAdapter extends BaseQuickAdapter<BalanceRecord,BaseViewHolder>{
    public BalanceRecordAdapter(int layoutResId,int type,@Nullable List<BalanceRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecord item) {
        try{
            TextView tvGold=helper.getView(R.id.tv_gold);
            TextView tvScore=helper.getView(R.id.tv_score);
            helper.setText(R.id.tv_title,item.getContent());
            // create_time is concatenated into a decimal string, which is the form
            // formatTimestampString takes. It is then rendered with the full date-time pattern.
            helper.setText(R.id.tv_time,DateTimeUtils.formatTimestampString(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
            if (item.getGold_type()!=0) {
                tvGold.setVisibility(View.VISIBLE);
                if (item.getGold_type()==2) {
                    helper.setText(R.id.tv_gold,"+"+UIUtil.getString(mContext,R.string.app_gold,item.getGold()));
                    tvGold.setTextColor(UIUtil.getColor(mContext,R.color.dominantColor));
                } else {
                    helper.setText(R.id.tv_gold,"-"+UIUtil.getString(mContext,R.string.app_gold,item.getGold()));
                    tvGold.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                }
            }else{
                tvGold.setVisibility(View.GONE);
            }

            // Cost gold takes priority over score. A record with cost_gold_type 1 and score_type 2
            // shows "-" with the cost gold, and its score is not shown at all.
            if(item.getCost_gold_type()==1 || item.getCost_gold_type()==2){
                tvScore.setVisibility(View.VISIBLE);
                if (item.getCost_gold_type()==2) {
                    helper.setText(R.id.tv_score,"+"+UIUtil.getString(mContext,R.string.app_gold,item.getCost_gold()));
                    tvScore.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor07));
                } else {
                    helper.setText(R.id.tv_score,"-"+UIUtil.getString(mContext,R.string.app_gold,item.getCost_gold()));
                    tvScore.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                }
            }else {
                // Example: cost_gold_type 0 and score_type 2 give "+" followed by the app_score
                // string for the score, in secondary color 07. A score_type of 0 hides the column.
                if (item.getScore_type()!=0) {
                    tvScore.setVisibility(View.VISIBLE);
                    if (item.getScore_type()==2) {
                        helper.setText(R.id.tv_score,"+"+UIUtil.getString(mContext,R.string.app_score,item.getScore()));
                        tvScore.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor07));
                    } else {
                        helper.setText(R.id.tv_score,"-"+UIUtil.getString(mContext,R.string.app_score,item.getScore()));
                        tvScore.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
                    }
                }else{
                    tvScore.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

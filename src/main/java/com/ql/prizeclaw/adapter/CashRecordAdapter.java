/*
 * Binds cash record rows with a title, the creation time formatted as a full date-time, and the
 * cash amount run through NumberUtil.format inside the app_rmb string. Type 2 marks income, shown
 * with "+" in secondary color 08. Any other type is shown with "-" in the secondary font color.
 * The last row's divider is hidden once load-more has ended, and binding errors are printed.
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
import com.ql.prizeclaw.mvp.model.entiy.CashRecord;

import java.util.List;

public class CashRecordAdapter extends BaseQuickAdapter<CashRecord,BaseViewHolder>{
    public CashRecordAdapter(int layoutResId,@Nullable List<CashRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecord item) {
        try{
            TextView tvValue=helper.getView(R.id.tv_value);
            helper.setText(R.id.tv_title,item.getContent());
            helper.setText(R.id.tv_time, DateTimeUtils.formatTimestampString(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
            //2-收入，其他为支出
            if (item.getType()==2) {
                helper.setText(R.id.tv_value,"+"+UIUtil.getString(mContext,R.string.app_rmb, NumberUtil.format(item.getCash())));
                tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor08));
            } else {
                helper.setText(R.id.tv_value,"-"+UIUtil.getString(mContext,R.string.app_rmb,NumberUtil.format(item.getCash())));
                tvValue.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor));
            }
            // While more pages may still arrive, the last row keeps its divider, because new rows
            // will be appended under it.
            helper.getView(R.id.view_devider).setVisibility(helper.getLayoutPosition() == (getData().size() - 1) && isLoadMoreEnd() ? View.GONE : View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Binds WithdrawRecord entries to a history list: a timestamp, the amount, a colored status label
 * and a row divider. The whole bind runs inside one try block, so an exception from any step is
 * printed and the rest of that row is left as it was.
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
import com.ql.prizeclaw.mvp.model.entiy.WithdrawRecord;

import java.util.List;

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {

    public WithDrawRecordAdapter(int layoutResId, @Nullable List<WithdrawRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRecord item) {

        try {
            TextView tv_status = holder.getView(R.id.tv_status);
            // create_time is passed as a string to DateTimeUtils and shown in the pattern
            // yyyy-MM-dd HH:mm:ss.
            holder.setText(R.id.tv_time, DateTimeUtils.formatTimestampString(String.valueOf(item.getCreate_time()), "yyyy-MM-dd HH:mm:ss"));
            // The amount gets a minus sign in front and 元 after it; if formatNumber gives 10, the
            // title reads -10元.
            holder.setText(R.id.tv_title, "-" + NumberUtil.formatNumber(item.getPrice()) + "元");
            int status = item.getStatus();
            // Statuses 1, 2 and 3 show pending review, withdrawal succeeded and withdrawal failed
            // labels, each in its own color; any other value leaves the label's text and color
            // untouched.
            switch (status) {
                case 1:
                    holder.setText(R.id.tv_status, "待审核");
                    tv_status.setTextColor(UIUtil.getColor(mContext, R.color.bagBlue));
                    break;
                case 2:
                    holder.setText(R.id.tv_status, "提现成功");
                    tv_status.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
                    break;
                case 3:
                    holder.setText(R.id.tv_status, "提现失败");
                    tv_status.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor09));
                    break;

            }

            View view_devider = holder.getView(R.id.view_devider);

            // The divider is hidden only on the last data row, and only once load-more has ended.
            // With 5 records and nothing more to load, position 4 hides it; while more can still
            // load, it stays visible.
            if (holder.getLayoutPosition() == getData().size() - 1 && isLoadMoreEnd()) {
                view_devider.setVisibility(View.GONE);
            } else {
                view_devider.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

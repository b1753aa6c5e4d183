/*
 * Binds score-to-gold exchange rows. Each row is styled as already exchanged or available
 * according to whether its stored timestamp lies within today.
 */
package com.ql.prizeclaw.b.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.model.entity.ScoreExchangeBean;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;

import java.util.List;

public class BPkgScoreExchengeAdapter extends BaseQuickAdapter<ScoreExchangeBean,BaseViewHolder> {
    public BPkgScoreExchengeAdapter(int layoutResId, @Nullable List<ScoreExchangeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreExchangeBean item) {
        // Routes taps on the exchange view to the adapter's child-click callback, where the host
        // handles them by position.
        helper.addOnClickListener(R.id.layout_exchange);
        TextView exchange_tv = helper.getView(R.id.layout_exchange);
        // A score of 0 skips both amount texts, so those views keep whatever they held before.
        if(item.getScore() != 0){
            helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
            helper.setText(R.id.tv_gold, String.valueOf(item.getGold()));
        }

        // Already exchanged if the stored timestamp falls within today
        long timestamp = item.getTimestamp();
        long dayStart = DateTimeUtils.getTodayStartMillis();
        long dayEnd = DateTimeUtils.getTodayEndMillis();
        // Uses the same half-open today window as the lucky wheel. A timestamp of 0 or one from an
        // earlier day gives the red exchange style.
        if ((timestamp >= dayStart) && (timestamp < dayEnd)) {
            helper.setText(R.id.layout_exchange, "已兑换");
            exchange_tv.setBackgroundResource(R.drawable.rect_gray_stroke_16);
            exchange_tv.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor09));
        } else {
            helper.setText(R.id.layout_exchange, "兑换");
            exchange_tv.setBackgroundResource(R.drawable.rect_red_stroke_16);
            exchange_tv.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
        }
    }
}

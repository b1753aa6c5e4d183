/*
 * Binds each hand-up payment option to a list row, showing its gold cost, its duration and whether
 * it is the selected option. Durations that are a whole number of minutes are shown in minutes;
 * any other duration is shown in seconds.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.HandUpPayConfig;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class HandUpPayDialogAdapter extends BaseQuickAdapter<HandUpPayConfig,BaseViewHolder> {

    public HandUpPayDialogAdapter(int layoutResId, @Nullable List<HandUpPayConfig> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandUpPayConfig item) {
        helper.setText(R.id.tv_gold_cost, UIUtil.getString(mContext,R.string.app_pay_handup_game_gold, item.getCost_socre()));
        // A zero duration takes the minute format and shows 0 minutes.
        if(item.getSeconds() == 0)
        {
            helper.setText(R.id.tv_item_time,UIUtil.getString(mContext, R.string.play_game_minute,item.getSeconds()/60));
        }else{
            // Whole minutes are shown as minutes, so 120 seconds shows 2. Anything else is shown
            // as raw seconds, so 90 seconds shows 90 and not 1.5 minutes.
            if(item.getSeconds() % 60 == 0)
            {
                helper.setText(R.id.tv_item_time,UIUtil.getString(mContext, R.string.play_game_minute,item.getSeconds()/60));
            }else{
                helper.setText(R.id.tv_item_time,UIUtil.getString(mContext, R.string.play_game_second,item.getSeconds()));
            }
        }

        // INVISIBLE rather than GONE keeps the tag's space in the layout, so rows keep the same
        // size whether or not they are selected.
        helper.getView(R.id.layout_selected_tag).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}

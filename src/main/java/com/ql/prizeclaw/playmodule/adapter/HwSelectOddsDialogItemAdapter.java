/*
 * Binds each Halloween odds option to a row, showing its name and its gold cost per play. The
 * row's position in the list chooses one of three level backgrounds.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class HwSelectOddsDialogItemAdapter extends BaseQuickAdapter<GameHwOdds, BaseViewHolder> {

    public HwSelectOddsDialogItemAdapter(int layoutResId, List<GameHwOdds> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameHwOdds item) {
        helper.setText(R.id.tv_sub_title, item.getName());
        helper.setText(R.id.tv_odds, UIUtil.getString(mContext,R.string.play_game_cost_gold_unit_once,item.getOdds()));
        ImageView imageView = helper.getView(R.id.iv_bg);
        // The background depends on where the row sits in the list, not on the odds data. Rows 0,
        // 1 and 2 get levels 1, 2 and 3, and every row from index 3 on reuses the level 3
        // background.
        switch (helper.getLayoutPosition()){
            case 0:
                imageView.setImageResource(R.drawable.play_bg_hw_odds_level_1);
                break;
            case 1:
                imageView.setImageResource(R.drawable.play_bg_hw_odds_level_2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.play_bg_hw_odds_level_3);
                break;
            default:
                imageView.setImageResource(R.drawable.play_bg_hw_odds_level_3);
                break;
        }
    }
}

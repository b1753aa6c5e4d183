/*
 * Binds a view type 1 room to the shared machine card. It shows the per-play gold cost, the room
 * name, a status badge and a cover image that fades in. Clicks do nothing, and long presses are
 * consumed.
 */
package com.ql.prizeclaw.playmodule.provider;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.playmodule.R;

public class WWJItemProvider extends BaseItemProvider<GameRoomInfo, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.play_item_machines;
    }

    @Override
    public int viewType() {
        // Type 1 rooms reach this provider. The same layout also serves types 2 and 3.
        return 1;
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, GameRoomInfo item, int position) {
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, GameRoomInfo item, int position) {
        ImageView ivMachineBg = helper.getView(R.id.iv_machine_bg);
        TextView tvStatus = helper.getView(R.id.tv_status);

        TextView tvCostGold = helper.getView(R.id.tv_cost_gold);
        // Gold is the only cost shown. The value fills the placeholder of the per-play format
        // string.
        tvCostGold.setText(UIUtil.getFormatString(mContext,R.string.play_game_cost_gold_unit_once,item.getCost_gold()));

        String devicesTitle = item.getName();
        // A null name gives an empty title. Otherwise String.valueOf returns the name unchanged.
        helper.setText(R.id.tv_title, devicesTitle == null ? "" : String.valueOf(item.getName()));

        //根据状态显示
        switch (item.getStatus()) {
            // Only status 2, 1 and 3 update the badge. Any other status keeps the text, colour and
            // background from this holder's previous item.
            case 2:
                tvStatus.setText(UIUtil.getString(mContext,R.string.play_game_fix));
                tvStatus.setTextColor(0x88333333);
                tvStatus.setBackgroundResource(R.drawable.rect_gray);
                break;
            case 1:
                tvStatus.setText(UIUtil.getString(mContext, R.string.play_game_no_player));
                tvStatus.setTextColor(0xff027aff);
                tvStatus.setBackgroundResource(R.drawable.rect_blue);
                break;
            case 3:
                tvStatus.setText(UIUtil.getString(mContext, R.string.play_game_playing));
                tvStatus.setTextColor(0xffff5832);
                tvStatus.setBackgroundResource(R.drawable.rect_red);
                break;
        }

        // The cast throws ClassCastException unless mContext is an Activity, and nothing catches it.
        ImageUtil.loadImageWithFade((Activity) mContext, item.getCover(), ivMachineBg);
    }

    @Override
    public void onClick(BaseViewHolder helper, GameRoomInfo item, int position) {
    }
}

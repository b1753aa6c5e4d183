/*
 * Binds a view type 2 room to the shared machine card. It shows the name, subname and busid, a
 * cost in diamonds or gold with a matching colour and type icon, a status badge and a cover image
 * that fades in. Compared with the claw and pb providers, it adds the subtitle, the diamond branch
 * and a fourth status. Clicks do nothing, and long presses are consumed.
 */
package com.ql.prizeclaw.playmodule.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.playmodule.R;

public class PushItemProvider extends BaseItemProvider<GameRoomInfo, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.play_item_machines;
    }

    @Override
    public int viewType() {
        // Type 2 rooms reach this provider. Its layout is the same one used by the type 1 and type
        // 3 providers.
        return 2;
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, GameRoomInfo item, int position) {
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, GameRoomInfo item, int position) {
        ImageView ivMachineBg = helper.getView(R.id.iv_machine_bg);
        ImageView ivPushTypeIcon = helper.getView(R.id.iv_push_type_icon);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvGold = helper.getView(R.id.tv_cost_gold);

        // An empty or null name or subname is written as "", so the fields are always overwritten
        // and never left from a reused holder.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_sub_title, TextUtils.isEmpty(item.getSubname()) ? "" : item.getSubname());
        // busid is rendered with String.valueOf, so a missing object value would show as "null".
        helper.setText(R.id.tv_machice_id, String.valueOf(item.getBusid()));

        // is_kgold equal to 1 selects the diamond cost and shows the type icon. Any other value,
        // including 0, falls back to gold and hides the icon with GONE, which removes its space.
        if (item.getIs_kgold() == 1) {
            tvGold.setText(UIUtil.getFormatString(mContext, R.string.play_game_cost_diamond_unit_once, item.getCost_diamonds()));
            tvGold.setTextColor(UIUtil.getColor(mContext, R.color.text_color_blue));
            ivPushTypeIcon.setVisibility(View.VISIBLE);
        } else {
            tvGold.setText(UIUtil.getFormatString(mContext, R.string.play_game_cost_gold_unit_once, item.getCost_gold()));
            tvGold.setTextColor(UIUtil.getColor(mContext, R.color.dominantColor));
            ivPushTypeIcon.setVisibility(View.GONE);
        }


        //根据状态显示
        switch (item.getStatus()) {
            // The status codes map as 2 fix, 1 no player, 3 playing, and 4 the hand-up text with
            // the same red styling as 3. Other codes leave the badge from the previous binding.
            case 2:
                tvStatus.setText(UIUtil.getString(mContext, R.string.play_game_fix));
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
            case 4:
                tvStatus.setTextColor(0xffff5832);
                tvStatus.setText(UIUtil.getString(mContext, R.string.play_game_hand_up));
                tvStatus.setBackgroundResource(R.drawable.rect_red);
                break;
        }

        // The cast throws ClassCastException unless mContext is an Activity.
        ImageUtil.loadImageWithFade((Activity) mContext, item.getCover(), ivMachineBg);
    }

    @Override
    public void onClick(BaseViewHolder helper, GameRoomInfo item, int position) {

    }
}

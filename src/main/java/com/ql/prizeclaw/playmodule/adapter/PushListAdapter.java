/*
 * Binds each pusher room into a row. It loads the room's cover image, shows its coin cost and
 * name, and tints the name by its odds value. It maps the room status to a label, an animated
 * light-dot mode and a dot drawable. Either a fragment or an activity is supplied at construction,
 * and image loading is tied to whichever one was given.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.widget.LightDotView;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.model.entiy.PusherRoomInfo;

import java.util.List;

public class PushListAdapter extends BaseQuickAdapter<PusherRoomInfo, BaseViewHolder> {

    /**
     * Set only by the fragment constructor. When non-null, convert loads images through it;
     * otherwise it uses mActivity.
     */
    private Fragment mFragment;

    private Activity mActivity;

    private Context mContext;

    public PushListAdapter(Fragment fragment, List<PusherRoomInfo> data) {
        super(R.layout.play_item_pusher_machines, data);
        this.mFragment = fragment;
    }

    public PushListAdapter(Activity activity, List<PusherRoomInfo> data) {
        super(R.layout.play_item_pusher_machines, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PusherRoomInfo item) {
        ImageView icon = helper.getView(R.id.icon);
        ImageView status = helper.getView(R.id.status_icon);
        TextView count = helper.getView(R.id.coin_number);
        TextView statusText = helper.getView(R.id.status_text);
        LightDotView lightDotView = helper.getView(R.id.light_view);

        // Clearing first stops a recycled row from showing the previous room's cover while the new
        // one loads.
        icon.setImageDrawable(null);
        if(mFragment!=null){
            ImageUtil.loadImage(mFragment, item.getCover(), R.drawable.play_ic_push_list_defaut, icon);
        }else{
            ImageUtil.loadImage(mActivity, item.getCover(), R.drawable.play_ic_push_list_defaut, icon);
        }
        // Formats the push_coin_number string with the room's cost_gold value.
        count.setText(helper.itemView.getContext().getString(R.string.push_coin_number, item.getCost_gold()));
        helper.setText(R.id.tv_oppt, item.getName());
        TextView tvOppt = helper.getView(R.id.tv_oppt);
        // Text colour and shadow colour are both chosen from the same odds value, so each odds
        // tier gets a matching pair.
        tvOppt.setTextColor(processColor(item.getOdds()));
        // Draws a shadow of radius 1, offset 2 pixels to the right and not at all vertically.
        tvOppt.setShadowLayer(1,2,0,processShadeColor(item.getOdds()));
        // 1 空闲, 2 维护中, 3 游戏中
        switch (item.getStatus()) {
            case 3:
                statusText.setText(helper.itemView.getContext().getString(R.string.app_main_status_playing));
                lightDotView.startGo(1);
                status.setBackgroundResource(R.drawable.play_ic_red_dot);
                break;
            case 1:
                statusText.setText(helper.itemView.getContext().getString(R.string.app_main_status_idle));
                lightDotView.startGo(0);
                status.setBackgroundResource(R.drawable.play_ic_green_dot);
                break;
            case 2:
                statusText.setText(helper.itemView.getContext().getString(R.string.app_main_status_maintained));
                lightDotView.startGo(2);
                status.setBackgroundResource(R.drawable.play_ic_gray_dot);
                break;
            // Any other status sets nothing, so the status views keep whatever a recycled row last
            // showed.
            default:
                break;
        }
    }

    /**
     * Maps odds values 5, 10, 20, 2 and 3 to fixed ARGB text colours. Any other value, including
     * 0, falls through to the last colour.
     */
    protected int processColor(int colorCode){
        switch (colorCode){
            case 5:
                return 0xFFF8E71C;
            case 10:
                return 0xFFFF7493;
            case 20:
                return 0xFFFF86F9;
            case 2:
                return 0xFF73FDC9;
            case 3:
                return 0xFF74D0FF;
        }
        return 0xFFA39FFF;
    }

    /**
     * Uses the same keys as processColor to give the shadow colour for each tier, with its own
     * fallback.
     */
    protected int processShadeColor(int colorCode){
        switch (colorCode){
            case 5:
                return 0xFFFFC000;
            case 10:
                return 0xFFFF365B;
            case 20:
                return 0xFFFF6DF8;
            case 2:
                return 0xFF3600CE;
            case 3:
                return 0xFF36A0FF;
        }
        return 0xFF7781FF;
    }

}

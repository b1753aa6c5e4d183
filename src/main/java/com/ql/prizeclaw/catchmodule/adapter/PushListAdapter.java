/*
 * Binds pusher room entries to rows of a fixed layout: a cover with a placeholder, a coin cost, a
 * name whose text and shadow colours depend on the odds value, and a status shown three ways at
 * once, as text, a LightDotView mode and a dot image. getOddsColor and getOddsShadowColor cover
 * the same odds cases, so each odds value gets a matching pair of colours. Images load through the
 * fragment field when it is set and through the activity otherwise.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.commom.widget.LightDotView;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.model.bean.PusherRoomInfo;

import java.util.List;

public class PushListAdapter extends BaseQuickAdapter<PusherRoomInfo, BaseViewHolder> {
    private Context context;
    private Activity activity;
    /**
     * When non-null, cover loading uses the fragment variant of ImageUtil; when null, it uses
     * activity.
     */
    private Fragment fragment;

    public PushListAdapter(Activity activity, List<PusherRoomInfo> data) {
        // The row layout is fixed here rather than chosen by the caller.
        super(R.layout.catch_play_item_pusher_machines, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PusherRoomInfo pusherRoomInfo) {
        bindPusher(baseViewHolder, pusherRoomInfo);
    }

    protected void bindPusher(BaseViewHolder holder, PusherRoomInfo prizeInfo) {
        ImageView iconImage = holder.getView(R.id.icon);
        ImageView statusIcon = holder.getView(R.id.status_icon);
        TextView coinNumber = holder.getView(R.id.coin_number);
        TextView statusTetView = holder.getView(R.id.status_text);
        LightDotView lightDotView = holder.getView(R.id.light_view);
        // Clears the drawable so a recycled row does not hold the previous cover when the new load
        // starts.
        iconImage.setImageDrawable(null);
        if (fragment != null) {
            ImageUtil.loadUrlWithPlaceholderInFragment(fragment, prizeInfo.getCover(), R
                    .drawable.catch_play_ic_push_list_defaut, iconImage);
        } else {
            ImageUtil.loadUrlWithPlaceholder(activity, prizeInfo.getCover(), R
                    .drawable.catch_play_ic_push_list_defaut, iconImage);
        }
        // The string resource is formatted with the coin cost as its argument.
        coinNumber.setText(holder.itemView.getContext().getString
                (R.string.catch_push_coin_number, prizeInfo.getCost_gold()));
        holder.setText(R.id.tv_oppt, prizeInfo.getName());
        TextView txtOppt = holder.getView(R.id.tv_oppt);
        txtOppt.setTextColor(getOddsColor(prizeInfo.getOdds()));
        // The shadow has radius 1, is offset 2 to the right and 0 down, and uses the shadow colour
        // for the same odds.
        txtOppt.setShadowLayer(1f,2f,0f,getOddsShadowColor(prizeInfo.getOdds()));
        // Codes 1, 2 and 3 each set the text, light mode and dot together; any other code changes
        // none of the three, so a reused row keeps its previous status.
        switch (prizeInfo.getStatus()) {
            case 1:
                statusTetView.setText(holder.itemView.getContext().getString(R.string.catch_main_status_idle));
                // Light modes do not match status codes: status 1 uses mode 0, status 2 uses mode
                // 2, status 3 uses mode 1.
                lightDotView.setMode(0);
                statusIcon.setBackgroundResource(R.drawable.catch_play_ic_green_dot);
                break;
            case 2:
                statusTetView.setText(holder.itemView.getContext().getString(R.string.catch_main_status_maintained));
                lightDotView.setMode(2);
                statusIcon.setBackgroundResource(R.drawable.catch_play_ic_gray_dot);
                break;
            case 3:
                statusTetView.setText(holder.itemView.getContext().getString(R.string.catch_main_status_playing));
                lightDotView.setMode(1);
                statusIcon.setBackgroundResource(R.drawable.catch_play_ic_red_dot);
                break;
        }
    }

    /**
     * Starts from a default colour and replaces it only for odds 2, 3, 5, 10 and 20; any other
     * value, such as 1 or 4, keeps the default.
     */
    protected int getOddsColor(int oddsNum) {
        int bgcolor = 0xFFA39FFF;
        switch (oddsNum) {
            case 2:
                bgcolor = 0xFF73FDC9;
                break;
            case 3:
                bgcolor = 0xFF74D0FF;
                break;
            case 5:
                bgcolor = 0xFFF8E71C;
                break;
            case 10:
                bgcolor = 0xFFFF7493;
                break;
            case 20:
                bgcolor = 0xFFFF86F9;
                break;
        }
        return bgcolor;
    }
    /**
     * Uses the same case list as getOddsColor, so an odds value gets its own shadow exactly when
     * it gets its own text colour; odds 4, for example, gets both defaults.
     */
    protected int getOddsShadowColor(int oddsNum) {
        int bgcolor = 0xFF7781FF;
        switch (oddsNum) {
            case 2:
                bgcolor = 0xFF36FFCE;
                break;
            case 3:
                bgcolor = 0xFF36A0FF;
                break;
            case 5:
                bgcolor = 0xFFFFC000;
                break;
            case 10:
                bgcolor = 0xFFFF365B;
                break;
            case 20:
                bgcolor = 0xFFFF6DF8;
                break;
        }
        return bgcolor;
    }

}

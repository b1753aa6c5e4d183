/*
 * Binds machine entries (WaWaBean) to list rows inside a Fragment: title, price per play, an icon
 * from a drawable resource, the same GIF on the left and right, and a status label. All image
 * loads go through ImageUtil's fragment variants, using the Fragment given to the constructor.
 * DollMachinesGroupAdapter performs the same binding with an Activity instead.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.model.bean.WaWaBean;

import java.util.List;

public class DollMachinesAdapter extends BaseQuickAdapter<WaWaBean, BaseViewHolder> {
    /**
     * The Fragment passed to each ImageUtil call in bindMachine.
     */
    private Fragment fragment;

    public DollMachinesAdapter(Fragment fragment, int layoutResId, @Nullable List<WaWaBean> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WaWaBean waWaBean) {
        bindMachine(baseViewHolder, waWaBean);
    }

    protected void bindMachine(BaseViewHolder holder, WaWaBean data) {
        holder.setText(R.id.tv_title, data.getName())
                .setText(R.id.tv_coin_number, data.getGold() + "币/次");
        TextView statusText = holder.getView(R.id.tv_catch_status);
        ImageView iconImage = holder.getView(R.id.iv_icon);
        ImageView gifImageRight = holder.getView(R.id.iv_gif_right);
        ImageView gifImageLeft = holder.getView(R.id.iv_gif_left);
        ImageUtil.loadResIdInFragment(fragment, data.getResId(), iconImage);
        ImageUtil.loadGifResIdInFragment(fragment, R.drawable.catch_ic_replace, gifImageRight);
        ImageUtil.loadGifResIdInFragment(fragment, R.drawable.catch_ic_replace, gifImageLeft);
        // Status 1 shows the idle string and status 2 the maintained string; any other value
        // changes neither text nor colour, so a recycled row keeps the status of the item it
        // showed before.
        switch (data.getStatus()) {
            case 1:
                // Colours are ARGB ints with full alpha in the top byte.
                statusText.setTextColor(0xFF34DC26);
                statusText.setText(holder.itemView.getContext().getString(R.string.catch_main_status_idle));
                break;
            case 2:
                statusText.setTextColor(0xFFC2C2C2);
                statusText.setText(holder.itemView.getContext().getString(R.string.catch_main_status_maintained));
                break;
            default:
                break;
        }
    }


}

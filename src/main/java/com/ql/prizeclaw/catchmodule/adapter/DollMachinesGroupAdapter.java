/*
 * Binds machine entries (WaWaBean) to list rows from an Activity: title, price per play, a
 * resource icon, a GIF on each side and a status label. It matches DollMachinesAdapter step for
 * step, except that ImageUtil receives the constructor's Activity through loadResId and the
 * InActivity GIF method instead of a Fragment.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.model.bean.WaWaBean;

import java.util.List;

public class DollMachinesGroupAdapter extends BaseQuickAdapter<WaWaBean, BaseViewHolder> {
    /**
     * The Activity passed to the three ImageUtil calls in bindMachine.
     */
    private Activity activity;

    public DollMachinesGroupAdapter(Activity activity, int layoutResId, @Nullable List<WaWaBean> data) {
        super(layoutResId, data);
        this.activity = activity;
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
        ImageUtil.loadResId(activity, data.getResId(), iconImage);
        // Both GIF views load the same drawable resource.
        ImageUtil.loadGifResIdInActivity(activity, R.drawable.catch_ic_replace, gifImageRight);
        ImageUtil.loadGifResIdInActivity(activity, R.drawable.catch_ic_replace, gifImageLeft);
        // Only statuses 1 and 2 set anything; for other values a reused holder keeps its earlier
        // text and colour.
        switch (data.getStatus()) {
            case 1:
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

/*
 * Binds each machine row of a BaseQuickAdapter list from a DollMachinesInfoBean, showing its name,
 * cover image, gold cost and a room status as text with a colored dot. The base adapter calls
 * convert for every row it binds and may pass a recycled holder, so each call must set every view
 * again.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.DollMachinesInfoBean;

import java.util.List;

public class DollMachinesAdapter extends BaseQuickAdapter<DollMachinesInfoBean, BaseViewHolder> {

    public DollMachinesAdapter(int layoutResId, @Nullable List<DollMachinesInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DollMachinesInfoBean item) {

        ImageView imageView = helper.getView(R.id.icon);
        ImageView statusIcon = helper.getView(R.id.status_icon);
        TextView title = helper.getView(R.id.title);
        TextView coin_number = helper.getView(R.id.coin_number);
        TextView status_text = helper.getView(R.id.status_text);
        // A null or empty name clears the title text.
        if(!TextUtils.isEmpty(item.getName()))
            title.setText(item.getName());
        else
            title.setText("");

        // Clearing the drawable first stops a recycled row from showing the previous machine's
        // cover while the new one loads, and the transparent placeholder covers the gap.
        imageView.setImageDrawable(null);
        // Glide's DiskCacheStrategy.NONE is passed, so the cover is not written to the disk cache
        // and is fetched again whenever it is not held in memory.
        ImageLoader.with(mContext)
                .load(item.getCover())
                .placeholder(R.color.transparent)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

        coin_number.setText(helper.itemView.getContext().getString(R.string.main_coin_number,item.getCost_gold()));

        // Status 1 shows the idle text with a green dot, 2 the maintenance text with an orange dot
        // and 3 the playing text with a red dot. Any other value sets neither text nor icon, so
        // the row keeps whatever an earlier bind left there.
        switch (item.getRoom_status()){
            case 1:
                status_text.setText(helper.itemView.getContext().getString(R.string.main_status_idle));
                statusIcon.setBackgroundResource(R.drawable.ic_dot_green);
                break;
            case 2:
                status_text.setText(helper.itemView.getContext().getString(R.string.dialog_maintained_title));
                statusIcon.setBackgroundResource(R.drawable.ic_dot_orange);
                break;
            case 3:
                status_text.setText(helper.itemView.getContext().getString(R.string.main_status_playing));
                statusIcon.setBackgroundResource(R.drawable.ic_dot_red);
                break;
        }

    }
}

/*
 * Renders doll group cards: a rounded-corner group picture, idle and total machine counts, and the
 * minimum coin cost. The idle count is colored item_one when it is zero and item_idle otherwise.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.DollGroupInfoBean;
import com.ql.prizeclaw.other.RoundedCornersTransformation;

import java.util.List;

/**
 * @desc:公仔分组
 */

public class DollGroupAdapter extends BaseQuickAdapter<DollGroupInfoBean, BaseViewHolder> {

    public DollGroupAdapter(int layoutResId, @Nullable List<DollGroupInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DollGroupInfoBean item) {
        ImageView imgView = helper.getView(R.id.main_capture_img);
        // The counts are turned into strings once and used both for the zero test and as format
        // arguments.
        String idle = String.valueOf(item.getEmpty_room_quantity());
        String machines = String.valueOf(item.getRoom_quantity());
        if (idle.equals("0")) {
            helper.setTextColor(R.id.main_doll_group_idle,
                    ContextCompat.getColor(mContext, R.color.item_one));
        } else {
            helper.setTextColor(R.id.main_doll_group_idle,
                    ContextCompat.getColor(mContext, R.color.item_idle));
        }
        // The idle_number, machines_number and doll_coin formats each take one argument.
        helper.setText(R.id.main_doll_group_idle,
                mContext.getString(R.string.idle_number, idle))
                .setText(R.id.main_doll_machines_number,
                        mContext.getString(R.string.machines_number, machines))
                .setText(R.id.main_doll_coin_number,
                        mContext.getString(R.string.doll_coin, item.getMin_cost()));

        // A failed load falls back to the default group icon. The corners are shaped by passing 8
        // to RoundedCornersTransformation.
        ImageLoader.with(mContext).load(item.getGroup_pic())
                .error(R.drawable.main_doll_group_default_icon)
                .transform(new RoundedCornersTransformation(mContext, 8))
                .into(imgView);
    }
}

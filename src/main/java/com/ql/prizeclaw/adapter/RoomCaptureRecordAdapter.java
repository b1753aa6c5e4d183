/*
 * Binds a room's catch record row from a RoomRecordInfoBean: the player's cropped avatar with an
 * error fallback, the time, the nickname and a tappable player control.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.RoomRecordInfoBean;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

public class RoomCaptureRecordAdapter extends BaseQuickAdapter<RoomRecordInfoBean,BaseViewHolder> {
    public RoomCaptureRecordAdapter(int layoutResId, @Nullable List<RoomRecordInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRecordInfoBean item) {
        ImageView icon= helper.getView(R.id.item_capture_avatar);
        ImageLoader.with(mContext)
                .load(item.getAvatar())
                .error(R.drawable.spaceimage)
                .centerCrop()
                .into(icon);
        // create_time becomes text by concatenation and is then formatted from year down to
        // seconds.
        helper.setText(R.id.item_capture_time, DateUtils.formatTime(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.item_capture_name,item.getNickname());
        // Taps on item_capture_player reach the adapter's item-child-click listener along with
        // this row's position.
        helper.addOnClickListener(R.id.item_capture_player);
    }
}

/*
 * Binds a record row from a DollInfoBean with a cover, a name and a creation time, and shows or
 * hides the video play image according to the source fixed at construction. Unlike
 * MyParcelAdapter, it has no status badge and registers no click on the play image.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

public class OtherParcelAdapter extends BaseQuickAdapter<DollInfoBean, BaseViewHolder> {

    private int mSource;
    public OtherParcelAdapter(int layoutResId, @Nullable List<DollInfoBean> data,int source) {
        super(layoutResId, data);
        mSource = source;
    }

    @Override
    protected void convert(BaseViewHolder helper, DollInfoBean item) {

        ImageView imageView = helper.getView(R.id.item_other_record_icon);

        ImageLoader.with(mContext)
                .load(item.getCover())
                .error(R.drawable.spaceimage)
                .centerCrop()
                .into(imageView);

        helper.setText(R.id.item_other_record_title,item.getName());
        helper.setText(R.id.item_other_record_time, DateUtils.formatTime(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
        // Only source 1 shows the play image. Every other value hides it, which also clears the
        // state of a recycled row.
        if(mSource == 1){
            helper.setVisible(R.id.item_video_player_img,true);
        }else{
            helper.setVisible(R.id.item_video_player_img,false);
        }
    }
}

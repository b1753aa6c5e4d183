/*
 * Binds a parcel record row from a DollInfoBean: a status badge, a cropped cover with an error
 * fallback, the name, the formatted creation time and an optional video play button. The source
 * given at construction never changes, so all rows share the same play-button behavior.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

public class MyParcelAdapter extends BaseQuickAdapter<DollInfoBean, BaseViewHolder> {
    private int mSource;

    public MyParcelAdapter(int layoutResId, @Nullable List<DollInfoBean> data,int source) {
        super(layoutResId, data);
        mSource = source;
    }

    @Override
    protected void convert(BaseViewHolder helper, DollInfoBean item) {

        ImageView imageView = helper.getView(R.id.item_other_record_icon);
        ImageView item_type_icon = helper.getView(R.id.item_type_icon);
        item_type_icon.setVisibility(View.VISIBLE);
        // Status 1 shows the deposit badge, 3 the review badge, and 2, 4 and 5 share the
        // ic_strocks badge. Any other value leaves the badge a recycled row already had.
        switch (item.getStatus()){
            case 1:
                item_type_icon.setBackgroundResource(R.drawable.ic_grab_deposit);
                break;
            case 3:
                item_type_icon.setBackgroundResource(R.drawable.ic_review);
                break;
            case 2:
            case 4:
            case 5:
                item_type_icon.setBackgroundResource(R.drawable.ic_strocks);
                break;
        }

        ImageLoader.with(mContext)
                .load(item.getCover())
                .error(R.drawable.spaceimage)
                .centerCrop()
                .into(imageView);

        helper.setText(R.id.item_other_record_title,item.getName());
        // create_time is joined with an empty string so it reaches DateUtils.formatTime as text,
        // together with a pattern that runs from year down to seconds.
        helper.setText(R.id.item_other_record_time, DateUtils.formatTime(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
        // Only source 1 shows the play image and registers its click for the child-click listener.
        // Every other source hides it, which also resets a recycled row.
        if(mSource == 1){
            helper.setVisible(R.id.item_video_player_img,true);
            helper.addOnClickListener(R.id.item_video_player_img);
        }else{
            helper.setVisible(R.id.item_video_player_img,false);
        }
    }
}

/*
 * Binds a prize row from a DollInfoBean: a cover cropped to fill its view with a fallback image on
 * error, the name, the creation time and a status badge. The badge mapping matches
 * MyParcelAdapter's but uses different view ids, and the row has no video button.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

public class MyPrizeAdapter extends BaseQuickAdapter<DollInfoBean, BaseViewHolder> {
    public MyPrizeAdapter(int layoutResId, @Nullable List<DollInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DollInfoBean item) {
        ImageView imageView = helper.getView(R.id.icon);
        ImageLoader.with(mContext)
                .load(item.getCover())
                .error(R.drawable.spaceimage)
                .centerCrop()
                .into(imageView);
        TextView title = helper.getView(R.id.title);
        title.setText(item.getName());

        // The numeric create_time becomes text by concatenation, then DateUtils.formatTime applies
        // the year-to-seconds pattern.
        String time = DateUtils.formatTime(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss");
        TextView time_text = helper.getView(R.id.time);
        time_text.setText(time);
        ImageView item_prize_type_img = helper.getView(R.id.item_prize_type_img);
        // The badge is made visible on every bind. Status 1 gives the deposit badge, 3 the review
        // badge, and 2, 4 or 5 the ic_strocks badge. Any other status keeps the previous
        // background.
        item_prize_type_img.setVisibility(View.VISIBLE);
        switch (item.getStatus()){
            case 1:
                item_prize_type_img.setBackgroundResource(R.drawable.ic_grab_deposit);
                break;
            case 3:
                item_prize_type_img.setBackgroundResource(R.drawable.ic_review);
                break;
            case 2:
            case 4:
            case 5:
                item_prize_type_img.setBackgroundResource(R.drawable.ic_strocks);
                break;
        }

    }
}

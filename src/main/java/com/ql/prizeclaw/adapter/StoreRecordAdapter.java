/*
 * Binds a store record row from a DollInfoBean with its name, its formatted creation time and a
 * cover that shows a transparent placeholder until it loads.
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

public class StoreRecordAdapter extends BaseQuickAdapter<DollInfoBean, BaseViewHolder> {
    public StoreRecordAdapter(int layoutResId, @Nullable List<DollInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DollInfoBean item) {
        // create_time is concatenated into a String and formatted as year, month, day, hours,
        // minutes and seconds before both texts are set in a single chained call.
        String time = DateUtils.formatTime(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.item_capture_record_title,item.getName())
                .setText(R.id.item_capture_record_time,time)
                ;

        ImageView recordImage = helper.getView(R.id.record_image);
        ImageLoader.with(mContext)
                .load(item.getCover())
                .placeholder(R.color.transparent)
                .into(recordImage);
    }
}

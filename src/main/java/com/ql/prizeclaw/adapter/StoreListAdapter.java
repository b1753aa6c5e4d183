/*
 * Binds a store list row from a StoreInfoBean, putting the name and point cost into the
 * capture-record view ids and the cover into record_image.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.StoreInfoBean;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreInfoBean,BaseViewHolder> {

    public StoreListAdapter(int layoutResId, @Nullable List<StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoBean item) {
        // The point cost is converted to a String first so setText treats it as text and not as a
        // resource id.
        helper.setText(R.id.item_capture_record_title,item.getName())
                .setText(R.id.item_capture_record_type,String.valueOf(item.getCost_point()))
        ;

        ImageView recordImage = helper.getView(R.id.record_image);
        // A transparent placeholder fills the image until the cover arrives.
        ImageLoader.with(mContext)
                .load(item.getCover())
                .placeholder(R.color.transparent)
                .into(recordImage);
    }
}

/*
 * Shows each string item as an image in a single ImageView, center-cropped, with a placeholder
 * while it loads.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;

import java.util.List;

/**
 * @desc: 公仔图片
 */

public class DollImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DollImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgView = helper.getView(R.id.item_doll_img);
        // The item string itself is the load source, and no other data is read for the row.
        ImageLoader.with(mContext).load(item)
                .placeholder(R.drawable.spaceimage)
                .centerCrop().into(imgView);
    }

}

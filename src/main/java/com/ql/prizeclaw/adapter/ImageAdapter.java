/*
 * Fills each row's image view by passing the row's string to ImageLoader as the source.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // No placeholder, error image or cache option is set here, unlike most of the other
        // adapters.
        ImageView imageView = helper.getView(R.id.item_icon);
        ImageLoader.with(mContext)
                .load(item)
                .into(imageView);
    }
}

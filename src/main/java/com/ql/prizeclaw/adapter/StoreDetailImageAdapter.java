/*
 * Shows a list of image sources, one per row, each loaded into the row's item_icon view through
 * ImageUtil with a fade.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;

import java.util.List;

public class StoreDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StoreDetailImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        ImageView item_icon = holder.getView(R.id.item_icon);

       // The string item itself is the image source; nothing else in the row is bound.
       ImageUtil.loadImageWithFade(mContext,item,item_icon);
    }
}

/*
 * Displays a list of image addresses, one per row, by loading each string into the row's icon view
 * through ImageUtil with the adapter's context.
 */
package com.ql.prizeclaw.activitymodule.adapter;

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
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.item_icon);
        // The item string goes to the loader unchanged, so each entry must already be a loadable
        // image address.
        ImageUtil.loadImage(mContext, item, iv);
    }
}

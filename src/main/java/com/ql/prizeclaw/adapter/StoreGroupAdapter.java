/*
 * Binds a store category tile from a StoreGroupInfoBean with its name and cover image.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.StoreGroupInfoBean;

import java.util.List;

public class StoreGroupAdapter extends BaseQuickAdapter<StoreGroupInfoBean, BaseViewHolder> {
    public StoreGroupAdapter(int layoutResId, @Nullable List<StoreGroupInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGroupInfoBean item) {
        ImageView imageView = helper.getView(R.id.store_group_img);
        helper.setText(R.id.store_group_name,item.getName());
        // Passes Glide's DiskCacheStrategy.ALL so the cover is kept in the disk cache, whereas the
        // machine list asks for no disk caching. A transparent placeholder shows until the cover
        // loads.
        ImageLoader.with(mContext)
                .load(item.getCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.transparent)
                .into(imageView);
    }
}

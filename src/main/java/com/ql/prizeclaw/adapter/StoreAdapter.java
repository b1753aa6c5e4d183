/*
 * Binds a store item card from a StoreInfoBean with its name, point cost and cover.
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

public class StoreAdapter extends BaseQuickAdapter<StoreInfoBean,BaseViewHolder> {
    public StoreAdapter(int layoutResId, @Nullable List<StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoBean item) {
        ImageView iconView = helper.getView(R.id.icon);

        // The int point cost is converted with String.valueOf so that the text overload of setText
        // is used rather than the resource-id one.
        helper.setText(R.id.title,item.getName())
                .setText(R.id.coin_number,String.valueOf(item.getCost_point()));
        // A transparent placeholder fills the icon until the cover loads.
        ImageLoader.with(mContext)
                .load(item.getCover())
                .placeholder(R.color.transparent)
                .into(iconView);
    }
}

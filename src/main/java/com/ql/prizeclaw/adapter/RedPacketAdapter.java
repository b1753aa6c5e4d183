/*
 * Binds each red packet row from a RebPacketBean: the name as the title, a description built from
 * the quantity, and an image with a transparent placeholder.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.RebPacketBean;

import java.util.List;

public class RedPacketAdapter extends BaseQuickAdapter<RebPacketBean, BaseViewHolder> {
    public RedPacketAdapter(int layoutResId, @Nullable List<RebPacketBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebPacketBean item) {
        ImageView iconView = helper.getView(R.id.icon);
        helper.setText(R.id.title,item.getName());
        TextView textView = helper.getView(R.id.des);
        // The rp_page_item string is filled with the quantity as text and parsed by Html.fromHtml,
        // so markup in that resource styles the line. The string is read through the application's
        // resources rather than mContext.
        textView.setText(Html.fromHtml(BaseApplication.getInstance().getResources().getString(R.string.rp_page_item,String.valueOf(item.getQuantity()))));
        ImageLoader.with(mContext)
                .load(item.getImage_url())
                .placeholder(R.color.transparent)
                .into(iconView);
    }
}

/*
 * Shows a package entry's name and cover image. The cover is loaded with the fragment passed at
 * construction rather than with a context. A pair of tag images appears only when the entry's
 * status is 2.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;

import java.util.List;

public class MyPacketgeDialogAdapter extends BaseQuickAdapter<MyPackage, BaseViewHolder> {

    /**
     * Kept for the whole life of the adapter and passed to ImageUtil on every bind.
     */
    private Fragment mFragment;
    public MyPacketgeDialogAdapter(Fragment fragment, int layoutResId, @Nullable List<MyPackage> data) {
        super(layoutResId, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPackage item) {
        ImageView iv = helper.getView(R.id.iv_product_img);

        ImageView ivTag = helper.getView(R.id.iv_product_tag);
        ImageView ivTagName = helper.getView(R.id.iv_product_tag_text);
        helper.setText(R.id.tv_product_name, item.getName());
        ImageUtil.loadImage(mFragment, item.getCover(), iv);
        // Status 2 shows both tag views. Any other status uses GONE, which removes them from the
        // layout, unlike INVISIBLE, which keeps their space.
        if (item.getStatus() == 2){
            ivTag.setVisibility(View.VISIBLE);
            ivTagName.setVisibility(View.VISIBLE);
        }else {
            ivTag.setVisibility(View.GONE);
            ivTagName.setVisibility(View.GONE);
        }
    }
}

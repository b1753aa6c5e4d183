/*
 * Binds each MyPackage row with its name, its cover image loaded through the owning fragment, and
 * a status tag. The tag's text and color depend on both the status code and the tab the adapter
 * was built for.
 */
package com.ql.prizeclaw.b.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;

import java.util.List;

public class BPkgMyBagAdapter extends BaseQuickAdapter<MyPackage, BaseViewHolder> {

    /**
     * Tab 1 uses a three-step status scale, and any other value uses a two-step scale.
     */
    private int tabType = 0;
    private Fragment fragment;

    public BPkgMyBagAdapter(Fragment fragment, int layoutResId, int tabType, @Nullable List<MyPackage> data) {
        super(layoutResId, data);
        this.tabType = tabType;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPackage item) {
        ImageView productImage = helper.getView(R.id.iv_product_img);
        TextView productTag = helper.getView(R.id.tv_product_tag);
        helper.setText(R.id.tv_product_name, item.getName());

        ImageUtil.loadFragmentImage(fragment, item.getCover(), productImage);
        // Tab 1 maps status 1 to check, 2 to waiting and 3 to complete. Other tabs shift by one
        // step: 1 is waiting and 2 is complete. An unmatched status leaves the tag's text and
        // color as the view last had them.
        if (tabType == 1) {
            switch (item.getStatus()) {
                case 1:
                    productTag.setText(UIUtil.getString(mContext, R.string.b_product_status_L_check));
                    productTag.setTextColor(UIUtil.getColor(mContext, R.color.dominantColor));
                    break;
                case 2:
                    productTag.setText(UIUtil.getString(mContext, R.string.b_product_status_L_waite));
                    productTag.setTextColor(UIUtil.getColor(mContext, R.color.bagBlue));
                    break;
                case 3:
                    productTag.setText(UIUtil.getString(mContext, R.string.b_product_status_L_complete));
                    productTag.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
                    break;
            }
        } else {
            switch (item.getStatus()) {
                case 1:
                    productTag.setText(UIUtil.getString(mContext, R.string.b_product_status_L_waite));
                    productTag.setTextColor(UIUtil.getColor(mContext, R.color.bagBlue));
                    break;
                case 2:
                    productTag.setText(UIUtil.getString(mContext, R.string.b_product_status_L_complete));
                    productTag.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
                    break;
            }
        }

    }
}

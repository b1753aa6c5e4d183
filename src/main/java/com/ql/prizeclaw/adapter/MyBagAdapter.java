/*
 * Binds MyPackage items to a bag list row: the name text, the cover image and a colored status
 * tag. The int type given at construction picks which of two status-to-tag tables convert uses, so
 * the same status number can show a different tag in different lists. The cover is loaded through
 * ImageUtil with the fragment passed to the constructor, not with the adapter's context.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;

import java.util.List;

public class MyBagAdapter extends BaseQuickAdapter<MyPackage, BaseViewHolder> {

    private Fragment mFragment;
    /**
     * Only the value 1 selects the three-state status table; every other value selects the
     * two-state table.
     */
    private int mType;

    public MyBagAdapter(Fragment fragment, int layoutResId, int type, @Nullable List<MyPackage> data) {
        super(layoutResId, data);
        mType = type;
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyPackage item) {
        ImageView iv_product_img = holder.getView(R.id.iv_product_img);
        TextView tv_product_tag = holder.getView(R.id.tv_product_tag);
        holder.setText(R.id.tv_product_name,item.getName());

        ImageUtil.loadFragmentImage(mFragment,item.getCover(),iv_product_img);

        // Example: status 2 shows the app_product_status_L_waite tag in bagBlue when mType is 1,
        // but the _complete tag in secondaryFontColor07 for any other type.
        if (mType == 1) {
            int status = item.getStatus();
            // A status with no case leaves the tag's text and color as they were last set on this
            // holder.
            switch (status) {
                case 1:
                    tv_product_tag.setText(UIUtil.getString(mContext, R.string.app_product_status_L_check));
                    tv_product_tag.setTextColor(UIUtil.getColor(mContext,R.color.dominantColor));
                    break;
                case 2:
                    tv_product_tag.setText(UIUtil.getString(mContext, R.string.app_product_status_L_waite));
                    tv_product_tag.setTextColor(UIUtil.getColor(mContext,R.color.bagBlue));
                    break;
                case 3:
                    tv_product_tag.setText(UIUtil.getString(mContext, R.string.app_product_status_L_complete));
                    tv_product_tag.setTextColor(UIUtil.getColor(mContext,R.color.secondaryFontColor07));
                    break;

            }
        } else {
            int status = item.getStatus();
            // In this table only statuses 1 and 2 change the tag; status 3 falls through
            // untouched.
            switch (status) {
                case 1:
                    tv_product_tag.setText(UIUtil.getString(mContext, R.string.app_product_status_L_waite));
                    tv_product_tag.setTextColor(UIUtil.getColor(mContext, R.color.bagBlue));
                    break;
                case 2:
                    tv_product_tag.setText(UIUtil.getString(mContext, R.string.app_product_status_L_complete));
                    tv_product_tag.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
                    break;
            }
        }
    }
}

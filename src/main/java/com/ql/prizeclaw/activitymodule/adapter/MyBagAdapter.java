/*
 * Binds MyPackage items into product cards that show a name, a cover image and a status tag. The
 * tag's text and background depend on both the item's status code and the type given to the
 * adapter.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;

import java.util.List;

public class MyBagAdapter extends BaseQuickAdapter<MyPackage, BaseViewHolder> {

    /**
     * Passed to ImageUtil.loadImage as the owner of each cover load.
     */
    private Fragment mFragment;
    /**
     * Chooses the status table: 1 maps five status codes, and any other value maps two.
     */
    private int mType = 0;

    public MyBagAdapter(Fragment fragment, int layoutResId, int type, @Nullable List<MyPackage> data) {
        super(layoutResId, data);
        mType = type;
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPackage item) {
        ImageView imageView = helper.getView(R.id.iv_product_img);
        TextView tagView = helper.getView(R.id.tv_product_tag);
        helper.setText(R.id.tv_product_name, item.getName());
        ImageUtil.loadImage(mFragment, item.getCover(), imageView);
        // Type 1 maps 1 to check, 2 to exchange, 3 to waiting, 4 to complete and 5 to decompose.
        // Codes outside 1 to 5 set nothing, so the tag keeps what the reused holder last showed.
        if (mType == 1) {
            switch (item.getStatus()) {
                case 1:
                    tagView.setText(mContext.getString(R.string.app_product_status_L_check));
                    tagView.setBackgroundResource(R.drawable.bg_store_list_ec_status_farward);
                    break;
                case 2:
                    tagView.setText(mContext.getString(R.string.app_product_status_L_exchange));
                    tagView.setBackgroundResource(R.drawable.bg_store_list_ec_status_farward);
                    break;
                case 3:
                    tagView.setText(mContext.getString(R.string.app_product_status_L_waite));
                    tagView.setBackgroundResource(R.drawable.bg_store_list_ec_status_wait);
                    break;
                case 4:
                    tagView.setText(mContext.getString(R.string.app_product_status_L_complete));
                    tagView.setBackgroundResource(R.drawable.bg_store_list_ec_status_finish);
                    break;
                case 5:
                    tagView.setText(mContext.getString(R.string.app_product_status_L_decompose));
                    tagView.setBackgroundResource(R.drawable.bg_store_list_ec_status_farward);
                    break;
            }
        } else {
            // The other types read the same codes differently. Status 1 means waiting here, where
            // under type 1 it means check, and 2 means complete.
            switch (item.getStatus()) {
                case 1:
                    tagView.setText(mContext.getString(R.string.app_product_status_L_waite));
                    tagView.setBackgroundResource(R.drawable.bg_store_list_ec_status_wait);
                    break;
                case 2:
                    tagView.setText(mContext.getString(R.string.app_product_status_L_complete));
                    tagView.setBackgroundResource(R.drawable.bg_store_list_ec_status_finish);
                    break;
            }
        }
    }
}

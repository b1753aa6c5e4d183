/*
 * Lists won dolls for a shipping request. A doll is marked checked when its coid is a key in the
 * shared selection map. setType stores a doll type and redraws, after which rows of other types
 * are drawn at half opacity.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.DollInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * @desc: 申请托运适配器
 */

public class DollDeliveryAdapter extends BaseQuickAdapter<DollInfoBean, BaseViewHolder> {

    /**
     * Selection keyed by coid and owned by the caller. The adapter only reads it, so the caller
     * must redraw after changing it.
     */
    private HashMap<Integer, DollInfoBean> mSelectedData;
    private int mType;//公仔类型

    public DollDeliveryAdapter(int layoutResId, @Nullable List<DollInfoBean> data, HashMap<Integer, DollInfoBean> selectedData) {
        super(layoutResId, data);
        mSelectedData = selectedData;
    }

    @Override
    protected void convert(BaseViewHolder helper, DollInfoBean item) {
        ImageView imgView = helper.getView(R.id.item_delivery_doll_img);
        View layout = helper.getView(R.id.item_delivery_doll_layout);
        ImageLoader.with(mContext).load(item.getCover()).placeholder(R.drawable.spaceimage)
                .centerCrop().into(imgView);

        ImageView selectImg = helper.getView(R.id.item_delivery_doll_check);
        DollInfoBean dollInfoBean = mSelectedData.get(item.getCoid());
        if (dollInfoBean == null) {
            selectImg.setBackgroundResource(R.drawable.ic_select_normal);
        } else {
            selectImg.setBackgroundResource(R.drawable.ic_seleced);
        }
        //申请托运item点击
        helper.addOnClickListener(R.id.item_delivery_doll_layout);

        // mType 0, the default, keeps every row fully opaque. Otherwise only matching types stay
        // at alpha 1, and the rest drop to 0.5.
        if (item.getType() == mType) {
            layout.setAlpha(1f);
        } else {
            if (mType == 0) {
                layout.setAlpha(1f);
            } else {
                layout.setAlpha(0.5f);
            }
        }
    }

    public void setType(int type) {
        mType = type;
        notifyDataSetChanged();
    }
}

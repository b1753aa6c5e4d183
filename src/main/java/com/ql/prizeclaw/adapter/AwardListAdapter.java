/*
 * Shows winners' avatars in a list, loading each avatar URL through ImageUtil or using the default
 * avatar drawable when the URL is empty. It also sets each avatar's right margin, so items are
 * spaced by dp_12 and the last one gets no margin. The fragment passed to the constructor is not
 * kept.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.CompetitorBean;

import java.util.List;

/**
 * 中奖用户头像的列表的适配器
 */
public class AwardListAdapter extends BaseQuickAdapter<CompetitorBean,BaseViewHolder>{
    public AwardListAdapter(Fragment fragment,int layoutResId, @Nullable List<CompetitorBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitorBean item) {
        ImageView avatarIv=helper.getView(R.id.item_avatar);

        // Both branches set the image, so a recycled row never keeps the previous user's picture.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageUtil.loadAvatar(mContext, item.getAvatar(), avatarIv);
        } else {
            avatarIv.setImageResource(R.drawable.comm_ic_default_avatar);
        }

        //处理间隔
        if (!ListUtils.isEmpty(getData())) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) avatarIv.getLayoutParams();
            int size = getData().size();

            // The layout position is compared with the data size. With 3 winners, positions 0 and
            // 1 get dp_12 and position 2 gets 0. The margin is changed in place on the avatar's
            // existing params object.
            if (helper.getLayoutPosition() == size - 1) {
                layoutParams.rightMargin = 0;
            }else{
                layoutParams.rightMargin=UIUtil.getDimensionPixelSize(mContext,R.dimen.dp_12);
            }
        }

    }


}

/*
 * Binds MyUserItemBean entries to grid cells: a title, a description and an icon picked from local
 * drawables by the item's id.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.bean.MyUserItemBean;

import java.util.List;

public class MyUserGridAdapter extends BaseQuickAdapter<MyUserItemBean, BaseViewHolder> {

    public MyUserGridAdapter(int layoutResId, @Nullable List<MyUserItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyUserItemBean item) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_des,item.getDes());

        // Starts from app_ic_me_game_record, so ids without a case, such as 1 or 8, still get an
        // icon.
        int imgId = R.drawable.app_ic_me_game_record;
        // Maps ids 2 to 7 each to its own drawable; for example, id 5 loads app_ic_me_incite_code
        // and id 3 loads app_ic_me_code.
        switch (item.getId()){
            case 5:
                imgId = R.drawable.app_ic_me_incite_code;
                break;
            case 3:
                imgId = R.drawable.app_ic_me_code;
                break;
            case 2:
                imgId = R.drawable.app_ic_me_share;
                break;
            case 7:
                imgId = R.drawable.app_ic_me_duobao;
                break;
            case 4:
                imgId = R.drawable.app_ic_me_service;
                break;
            case 6:
                imgId = R.drawable.app_ic_me_red_package;
                break;
        }
        // The chosen resource id is loaded through ImageUtil with the adapter's context.
        ImageUtil.loadResource(mContext,imgId,iv_img);

    }
}

/*
 * Binds grid items with a title, a description and an icon picked by the item's id.
 */
package com.ql.prizeclaw.b.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.bean.MyUserItemBean;

import java.util.List;

public class BPkgMyUserGridAdapter extends BaseQuickAdapter<MyUserItemBean, BaseViewHolder> {

    public BPkgMyUserGridAdapter(int resId, @Nullable List<MyUserItemBean> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUserItemBean item) {
        ImageView itemImage = helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_des, item.getDes());
        // The game-record icon is the default, so ids outside 1..5 show it, as id 1 does. Ids 2 to
        // 5 each select their own drawable.
        int iconId = R.drawable.b_app_ic_me_game_record;
        switch (item.getId()) {
            case 1:
                iconId = R.drawable.b_app_ic_me_game_record;
                break;
            case 2:
                iconId = R.drawable.b_app_ic_me_code;
                break;
            case 3:
                iconId = R.drawable.b_app_ic_me_share;
                break;
            case 4:
                iconId = R.drawable.b_app_ic_me_qiandao;
                break;
            case 5:
                iconId = R.drawable.b_app_ic_me_lucky_pan;
                break;
        }
        ImageUtil.loadResource(mContext, iconId, itemImage);
    }
}

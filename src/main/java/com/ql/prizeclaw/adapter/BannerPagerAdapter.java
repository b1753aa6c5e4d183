/*
 * Supplies banner pages to the gallery library's pager adapter. setLayout names the page layout,
 * and handleView loads each bean's image URL into that page's img view, with the base class's
 * defaultImg as the placeholder.
 */
package com.ql.prizeclaw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lzj.gallery.library.adapter.BaseBannerPagerAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

import java.util.List;

/**
 * 名称:Banner项PagerAdapter
 */
public class BannerPagerAdapter extends BaseBannerPagerAdapter<BannerConfigBean> {

    public BannerPagerAdapter(List<BannerConfigBean> imgList, Context c) {
        super(imgList, c);
    }

    @Override
    public void handleView(BannerConfigBean bean, View convertView) {
        // A null bean leaves the page as it is. An empty image URL sets defaultImg as the
        // background instead of starting a load.
        if (bean!=null){
            ImageView img= convertView.findViewById(R.id.img);
            if (!TextUtils.isEmpty(bean.getImage_url())) {
                ImageUtil.loadImageWithPlaceholder(mContext,bean.getImage_url(),defaultImg,img);
            } else {
                img.setBackgroundResource(defaultImg);
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.app_banner_img_layout;
    }
}

/*
 * Supplies banner pages to a looping RollPagerView. Each page inflates an image item and loads the
 * banner's image URL into it, and the data list can be appended to or replaced, which redraws the
 * pager.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

import java.util.ArrayList;
import java.util.List;

public class RollViewPagerAdapter extends LoopPagerAdapter {

    private Context mContext;
    private List<BannerConfigBean> mData = new ArrayList();

    public RollViewPagerAdapter(RollPagerView viewPager, Context context, List<BannerConfigBean> data) {
        super(viewPager);
        // The caller's list is kept as it is, so addData and replaceData change that same list,
        // and it must allow add and clear.
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public View getView(ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.act_item_roll_view, viewGroup, false);
        // A null entry still produces a page, but its image stays empty.
        BannerConfigBean bannerInfo = mData.get(i);
        if (bannerInfo != null) {
            String imageUrl = bannerInfo.getImage_url();
            ImageView imageView = (ImageView) mView.findViewById(R.id.item_roll_img);
            ImageUtil.loadImage(mContext, imageUrl, imageView);
        }
        return mView;
    }

    public void addData(List<BannerConfigBean> data) {
        this.mData.addAll(data);
        // Notifying makes the looping pager rebuild its pages for the new count.
        notifyDataSetChanged();
    }

    public void replaceData(List<BannerConfigBean> data) {
        // Clearing first means the pager shows only the new banners, with none left from before.
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return mData.size();
    }
}

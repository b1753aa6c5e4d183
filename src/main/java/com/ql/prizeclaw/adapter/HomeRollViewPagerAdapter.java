/*
 * Provides looping pages for the home banner RollPagerView, inflating a new page on each call and
 * loading the bean's image into it with rounded corners through ImageUtil. getRealCount reports
 * the true number of banners to the looping base adapter. The adapter keeps the list passed to the
 * constructor, so addData and replaceData change that list in place and then notify the pager.
 */
package com.ql.prizeclaw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.com.jude.rollviewpager.RollPagerView;
import com.com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

import java.util.ArrayList;
import java.util.List;

public class HomeRollViewPagerAdapter extends LoopPagerAdapter {

    /**
     * This initial empty list is replaced by the constructor argument. From then on the adapter
     * and the caller share one list.
     */
    private List<BannerConfigBean> mData = new ArrayList<>();
    private Context mContext;

    public HomeRollViewPagerAdapter(RollPagerView viewPager, Context context, List<BannerConfigBean> itemDatas) {
        super(viewPager);
        mData = itemDatas;
        mContext = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View newsView = layoutInflater.inflate(R.layout.act_item_home_roll_view, container, false);
        // A null entry still returns an inflated page, with no image loaded into it.
        BannerConfigBean homeRollBean = mData.get(position);
        if (homeRollBean != null) {
            ImageView imgRollView = newsView.findViewById(R.id.item_roll_img);
            ImageUtil.loadRoundedCornersWithSize(mContext,4,homeRollBean.getImage_url(),imgRollView);
        }

        return newsView;
    }

    @Override
    public int getRealCount() {
        return mData.size();
    }

    public void addData(List<BannerConfigBean> bannerConfigBeans) {
        mData.addAll(bannerConfigBeans);
        this.notifyDataSetChanged();
    }

    public void replaceData(List<BannerConfigBean> bannerConfigBeans){
        // Clearing and refilling the same list keeps the reference shared with the caller, instead
        // of swapping in the new list.
        mData.clear();
        mData.addAll(bannerConfigBeans);
        this.notifyDataSetChanged();
    }
}

/*
 * Supplies banner pages to a RollPagerView through LoopPagerAdapter. getRealCount reports the
 * number of banners, and getView inflates one page for each banner position, loading its image.
 * addData and replaceData change the banner list and then notify the pager to redraw.
 */
package com.ql.prizeclaw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.BannerInfoBean;
import com.ql.prizeclaw.other.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class RollViewPagerAdapter extends LoopPagerAdapter {
    private List<BannerInfoBean> mData = new ArrayList<>();
    private Context mContext;

    public RollViewPagerAdapter( RollPagerView rollPagerView,Context mContext,List<BannerInfoBean> mData) {
        super(rollPagerView);
        // The caller's list replaces the initial empty one, so addData and replaceData change that
        // same list object.
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
     public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_roll_view,container, false);
        String url = mData.get(position).getImage_url();
        ImageView imageView = view.findViewById(R.id.item_roll_img);
        // Each page loads its banner with RoundedCornersTransformation given 10, and shows
        // spaceimage if the load fails.
        ImageLoader.with(mContext)
                .load(url)
                .transform(new RoundedCornersTransformation(mContext,10))
                .error(R.drawable.spaceimage)
                .into(imageView);

        return view;
    }

    public void addData(List<BannerInfoBean> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceData(List<BannerInfoBean> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return mData.size();
    }
}

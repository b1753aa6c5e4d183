// Stand-in for the GalleryBanner library's page adapter (com.lzj.gallery.library): each page is
// inflated from setLayout() and filled by handleView(item, page). When looping, the pager is given
// a very large count and positions wrap onto the data list. defaultImg is the placeholder drawable
// that subclasses show while an image loads.
package com.lzj.gallery.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzj.gallery.library.OnClickBannerListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerPagerAdapter<T> extends PagerAdapter {

    /** Page count used in loop mode; the pager starts in its middle so it can scroll both ways. */
    public static final int LOOP_COUNT = 10000;

    protected Context mContext;
    protected int defaultImg = android.R.color.darker_gray;
    protected List<T> mData;
    private boolean loop;
    private OnClickBannerListener onClickBannerListener;

    public BaseBannerPagerAdapter(List<T> data, Context context) {
        this.mData = data != null ? data : new ArrayList<T>();
        this.mContext = context;
    }

    /** Fills the inflated page view for one item. */
    public abstract void handleView(T item, View convertView);

    /** Layout resource inflated for every page. */
    public abstract int setLayout();

    public void setNewData(List<T> data) {
        this.mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public int getRealCount() {
        return mData.size();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop && getRealCount() > 1;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setOnClickBannerListener(OnClickBannerListener listener) {
        this.onClickBannerListener = listener;
    }

    /** Maps a pager position onto an index of the data list. */
    public int toRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        return isLoop() ? LOOP_COUNT : getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        View page = LayoutInflater.from(mContext).inflate(setLayout(), container, false);
        handleView(mData.get(realPosition), page);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBannerListener != null) {
                    onClickBannerListener.onBannerClick(realPosition);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setNewData.
        return POSITION_NONE;
    }
}

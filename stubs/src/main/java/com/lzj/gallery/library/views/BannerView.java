// Stand-in for the GalleryBanner library's BannerView (com.lzj.gallery.library): a ViewPager in a
// FrameLayout that shows the neighbouring pages at its sides (gallery style) and turns the pages
// automatically. Set up with the chain setAdapter(adapter, loop).setPageMargin(..).setScrollInterval(..)
// .initBanner().setOnClickBannerListener(..); notifyDataChanged() after the adapter's data changed,
// stopAutoPlay()/startAutoPlay() from the host's onPause/onResume.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzj.gallery.library.OnClickBannerListener;
import com.lzj.gallery.library.adapter.BaseBannerPagerAdapter;

public class BannerView extends FrameLayout {

    private final ViewPager viewPager;
    private BaseBannerPagerAdapter adapter;
    private int scrollIntervalMillis = 3000;
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            scheduleNext();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerView setAdapter(BaseBannerPagerAdapter adapter, boolean loop) {
        this.adapter = adapter;
        adapter.setLoop(loop);
        return this;
    }

    /**
     * @param pageMarginDp gap between two pages, in dp
     * @param sideWidthDp  width of the neighbouring pages left visible at each side, in dp
     */
    public BannerView setPageMargin(int pageMarginDp, int sideWidthDp) {
        viewPager.setPageMargin(dp(pageMarginDp));
        int side = dp(sideWidthDp);
        viewPager.setPadding(side, 0, side, 0);
        return this;
    }

    /** Seconds between two automatic page turns. */
    public BannerView setScrollInterval(int seconds) {
        this.scrollIntervalMillis = seconds * 1000;
        return this;
    }

    /** Attaches the adapter, moves to the first page (the middle of the loop) and starts turning. */
    public BannerView initBanner() {
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        moveToFirstPage();
        startAutoPlay();
        return this;
    }

    public BannerView setOnClickBannerListener(OnClickBannerListener listener) {
        if (adapter != null) {
            adapter.setOnClickBannerListener(listener);
        }
        return this;
    }

    /** Refreshes the pages after the adapter's data was replaced. */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            moveToFirstPage();
        }
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(nextPage);
    }

    public void startAutoPlay() {
        autoPlay = true;
        scheduleNext();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void moveToFirstPage() {
        if (adapter == null) {
            return;
        }
        int first = 0;
        if (adapter.isLoop()) {
            int half = adapter.getCount() / 2;
            first = half - half % adapter.getRealCount();
        }
        viewPager.setCurrentItem(first, false);
    }

    private void scheduleNext() {
        removeCallbacks(nextPage);
        if (autoPlay) {
            postDelayed(nextPage, scrollIntervalMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

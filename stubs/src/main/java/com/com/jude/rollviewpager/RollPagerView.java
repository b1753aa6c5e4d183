// Stand-in for RollViewPager (Jude95), second modified copy (com.com.jude.rollviewpager): a
// ViewPager that turns its pages automatically every few seconds, with a page indicator (HintView)
// at the bottom and a click callback giving the real page index. This copy can also set a page
// transformer for a gallery look (setGalleryTransformer).
package com.com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {

    private static final int DEFAULT_DELAY = 3000;

    private final ViewPager viewPager;
    private View hintView;
    private OnItemClickListener onItemClickListener;
    private int delay = DEFAULT_DELAY;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView instanceof HintView) {
                    ((HintView) hintView).setCurrent(realPosition(position));
                }
            }
        });
        final GestureClick click = new GestureClick();
        viewPager.setOnTouchListener(click);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    /** Called by LoopPagerAdapter after its data changed. */
    public void onDataChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof LoopPagerAdapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        initHint();
        startPlay();
    }

    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        if (hint instanceof View) {
            hintView = (View) hint;
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            addView(hintView, params);
            initHint();
        } else {
            hintView = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Page transformer for the gallery effect of this copy. */
    public void setGalleryTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setClipChildren(false);
        setClipChildren(false);
        viewPager.setPageTransformer(true, transformer);
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        startPlay();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void pause() {
        playing = false;
        removeCallbacks(nextPage);
    }

    public void resume() {
        startPlay();
    }

    private void startPlay() {
        playing = delay > 0;
        schedule();
    }

    private void schedule() {
        removeCallbacks(nextPage);
        if (playing) {
            postDelayed(nextPage, delay);
        }
    }

    private void initHint() {
        if (hintView instanceof HintView && viewPager.getAdapter() != null) {
            ((HintView) hintView).initView(realCount(), Gravity.CENTER);
            ((HintView) hintView).setCurrent(realPosition(viewPager.getCurrentItem()));
        }
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private int realPosition(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).toRealPosition(position);
        }
        return position;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /** Stops turning while touched; a short tap without movement is a click on the current page. */
    private class GestureClick implements OnTouchListener {
        private float downX;
        private float downY;
        private long downTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    removeCallbacks(nextPage);
                    break;
                case MotionEvent.ACTION_UP:
                    float slop = 10 * getResources().getDisplayMetrics().density;
                    if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                            && System.currentTimeMillis() - downTime < 500 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition(viewPager.getCurrentItem()));
                    }
                    schedule();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    schedule();
                    break;
            }
            return false;
        }
    }
}

/*
 * Reports vertical drags over this frame to an OnScrollListener: true for upward and false for
 * downward movement beyond 20 px from the touch-down point. Reports are at least 500 ms apart.
 * setCanScroll(false) stops reporting while still consuming touches.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ScrollListenerView extends FrameLayout {
    //是否已隐藏
    public boolean isHide;
    public boolean canScroll;
    private float mUpMove, mDownMove, mCurrentY;
    /**
     * Time of the last report. It starts at 0, so the first qualifying move reports at once.
     */
    private long timestap;

    public ScrollListenerView(Context context) {
        this(context, null);
    }

    public ScrollListenerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isHide = false;
        canScroll = true;
        this.mUpMove = 20;
        this.mDownMove = -20;
    }

    public interface OnScrollListener {
        void onScroll(boolean isUp);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private OnScrollListener mOnScrollListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, events are still consumed, so views underneath do not receive them.
        if (!canScroll) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a touch down at y = 300 and a move to y = 270 give 30 > 20, which
                // reports upward. mCurrentY is not reset, so the same drag can report again after
                // 500 ms.
                if (mCurrentY - event.getY() > mUpMove && System.currentTimeMillis() - timestap > 500) {
                    timestap = System.currentTimeMillis();
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScroll(true);
                    }
                }
                if (mCurrentY - event.getY() < mDownMove && System.currentTimeMillis() - timestap > 500) {
                    timestap = System.currentTimeMillis();
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScroll(false);
                    }
                }
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN keeps the move events of the gesture coming to this view.
        return true;
    }

    public boolean isCanScroll() {
        return canScroll;
    }
}

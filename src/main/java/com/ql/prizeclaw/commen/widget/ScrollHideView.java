/*
 * Hides or shows its first child in response to vertical drags over this frame. Dragging up by
 * more than 80 px from the touch-down point hides the child with the translate_up animation, and
 * dragging down by more than 80 px makes it visible again. The child is looked up on the first
 * hide or show. isHide records the last requested state.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ql.prizeclaw.playmodule.R;

/**
 * @Description: 滚动隐藏自控件
 */
public class ScrollHideView extends FrameLayout {
    //是否已隐藏
    public boolean isHide;

    /**
     * Cached first child, looked up on the first hideView or showView call.
     */
    private View mView;
    private float mUpMove, mDownMove, mCurrentX, mCurrentY;

    public ScrollHideView(Context context) {
        this(context, null);
    }

    public ScrollHideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollHideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isHide = false;
        // Thresholds in pixels, compared against the drag distance from the touch-down y.
        this.mUpMove = 80;
        this.mDownMove = -80;
        initView();
    }

    private void initView() {
        DisplayMetrics mDisplay = new DisplayMetrics();
    }

    /**
     * 隐藏控件
     */
    public void hideView() {
        if (mView != null) {
            setHide(true);
            // The animation is attached before the view is set to GONE.
            mView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.translate_up));
            mView.setVisibility(GONE);
        } else {
            // getChildView either sets mView or throws, so the retry runs at most once.
            getChildView();
            hideView();
        }
    }

    /**
     * 展示控件
     */
    public void showView() {
        if (mView != null) {
            setHide(false);
            mView.setVisibility(VISIBLE);
        } else {
            getChildView();
            showView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentX = event.getX();
                mCurrentY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so every move event past the threshold in the same
                // drag calls hideView again.
                if (mCurrentY - event.getY() > mUpMove) {
                    hideView();
                }
                if (mCurrentY - event.getY() < mDownMove) {
                    showView();
                }
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN is what makes the following move events arrive here.
        return true;
    }

    /**
     * 获取子控件
     */
    private void getChildView() {
        if (this.getChildCount() <= 0) {
            throw new IllegalStateException("ScrollHideView not have one child");
        }
        mView = getChildAt(0);
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }
}

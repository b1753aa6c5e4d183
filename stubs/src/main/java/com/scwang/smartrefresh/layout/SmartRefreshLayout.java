// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a FrameLayout around one content view
// (usually a RecyclerView or a layout holding one) that offers pull-down-to-refresh. Pulling down
// while the content is at its top moves the content down and shows a text header; releasing past
// the header height starts a refresh and calls the OnRefreshListener. finishRefresh() ends it and
// slides the content back. autoRefresh() starts a refresh from code. setEnabled(false) blocks pulls.
// Load more is only kept as a switch and a state here (no footer gesture).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;

    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is fixed at 60dp here, while the library's default header height is 100dp and
        // can be changed in XML or code.
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.GRAY);
        mHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeader.setVisibility(View.INVISIBLE);
        addView(mHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        applyOffset(0);
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // This stub only stores the switch and reports it through isEnableLoadMore. In the
        // library, turning load more on also shows a footer and allows pulling up to load.
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                mHeader.setText(success ? "刷新完成" : "刷新失败");
                animateOffsetTo(0, RefreshState.None);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                // Only turns Loading back into None. Nothing in this stub ever sets Loading, and
                // there is no footer to close, whereas the library animates its footer closed.
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---------------------------------------------------------------- refresh flow

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        mHeader.setText("正在刷新...");
        animateOffsetTo(mHeaderHeight, RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState state) {
        // Only stores the state. In the library a state change is also passed on to the header, to
        // the footer and to any multi-purpose listener.
        mState = state;
    }

    private void animateOffsetTo(int target, final RefreshState endState) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && endState == RefreshState.None && mState == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                }
            }
        });
        mAnimator.start();
    }

    /** Moves the content down by offset pixels and shows the header in the uncovered space. */
    private void applyOffset(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader) {
                child.setTranslationY(offset);
            }
        }
        mHeader.setTranslationY(offset - mHeaderHeight);
        mHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != mHeader) {
            child.setTranslationY(mOffset);
            // The header stays on top of the content it uncovers.
            mHeader.bringToFront();
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !mEnableRefresh || mState != RefreshState.None) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (dy > mTouchSlop && dy > Math.abs(dx) && !canContentScrollUp(this, ev.getX(), ev.getY())) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !mEnableRefresh) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None && mState != RefreshState.PullDownToRefresh
                        && mState != RefreshState.ReleaseToRefresh) {
                    return false;
                }
                // The pull is capped at twice the header height, while the library's default cap
                // is 2.5 times, set by its header max drag rate.
                int offset = (int) Math.max(0, Math.min((ev.getY() - mDownY) * DRAG_RATE, mHeaderHeight * 2));
                if (offset >= mHeaderHeight) {
                    setState(RefreshState.ReleaseToRefresh);
                    mHeader.setText("释放立即刷新");
                } else {
                    setState(offset > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
                    mHeader.setText("下拉可以刷新");
                }
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.PullDownToRefresh) {
                    setState(RefreshState.None);
                    animateOffsetTo(0, RefreshState.None);
                }
                return true;
            default:
                return false;
        }
    }

    /** True when a view under the touch point can still scroll towards its top. */
    private boolean canContentScrollUp(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child == mHeader || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float localX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float localY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (localX < 0 || localY < 0 || localX > child.getWidth() || localY > child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && canContentScrollUp((ViewGroup) child, localX, localY)) {
                return true;
            }
        }
        return false;
    }
}

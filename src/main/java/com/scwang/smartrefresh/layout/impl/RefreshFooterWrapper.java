/*
 * Adapts any View to RefreshFooter so SmartRefreshLayout can use it as a load-more footer. Only
 * the view and its spinner style carry meaning. The style comes from a cache, then from the view's
 * SmartRefreshLayout layout params, then from a height rule. The kernel hook forwards one value
 * from those params, and every other callback does nothing or returns false or 0.
 */
package com.scwang.smartrefresh.layout.impl;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 上拉加载{@link RefreshFooter}包装
 */
public class RefreshFooterWrapper implements RefreshFooter {
    /**
     * The wrapped view never changes after construction, while b caches the style once
     * getSpinnerStyle resolves it.
     */
    private View a;
    private SpinnerStyle b;

    public RefreshFooterWrapper(View wrapper) {
        this.a = wrapper;
    }

    @NonNull
    @Override
    public View getView() {
        return a;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The first resolved style is kept even if the layout params change later.
        if (b != null) {
            return b;
        }
        ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            b = ((SmartRefreshLayout.LayoutParams) lp).b;
            if (b != null) {
                return b;
            }
        }
        // For example, a height of 0 with no explicit style gives Scale, while WRAP_CONTENT (-2)
        // or missing params give Translate.
        if (lp != null && lp.height == 0) {
            b = SpinnerStyle.Scale;
        } else {
            b = SpinnerStyle.Translate;
        }

        return b;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        ViewGroup.LayoutParams lp = a.getLayoutParams();
        // The kernel is told anything only when the view carries SmartRefreshLayout's own params.
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            kernel.c(((SmartRefreshLayout.LayoutParams) lp).a);
        }
    }

    //<editor-fold desc="RefreshFooter">
    @Override
    public boolean a(boolean noMoreData) {
        return false;
    }

    @Override
    public void a(float percent, int offset, int height) {
    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void a(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void c(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int a(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
    //</editor-fold>

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}

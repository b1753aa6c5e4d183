// Stand-in for BaseRecyclerViewAdapterHelper's loadmore.EmptySimpleLoadMoreView: a load-more row
// that shows nothing. It still drives load more (binding it asks for the next page) but has no
// loading / failed / end parts, and the row goes away once the end is reached.
package com.chad.library.adapter.base.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class EmptySimpleLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLoadFailViewId() {
        return 0;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}

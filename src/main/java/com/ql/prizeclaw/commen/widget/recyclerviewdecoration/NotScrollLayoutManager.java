package com.ql.prizeclaw.commen.widget.recyclerviewdecoration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose list cannot be scrolled, for lists that always show all items.
 */
public class NotScrollLayoutManager extends LinearLayoutManager {

    public NotScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

package com.ql.prizeclaw.commen.widget.recyclerviewdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the items of a horizontal list: space on the left and right of every item, plus
 * startSpace before the first item and endSpace after the last one.
 */
public class HorizontalRecyclerDivider extends RecyclerView.ItemDecoration {

    private final int startSpace;
    private final int endSpace;
    private final int space;

    public HorizontalRecyclerDivider(int startSpace, int endSpace, int space) {
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = space + (position == 0 ? startSpace : 0);
        outRect.right = space + (position == count - 1 ? endSpace : 0);
    }
}

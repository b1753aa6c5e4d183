/*
 * Gives each list or grid item spacing offsets built from Builder values, which create() copies
 * into an immutable decoration. getItemOffsets first resolves the view's adapter position and
 * returns early, leaving outRect as it is, for an unknown position, a missing adapter or an
 * ignored view type. It then reads the span count from a GridLayoutManager or
 * StaggeredGridLayoutManager, and uses 1 for any other layout manager. The span count decides
 * which positions form the first row and get top space.
 */
package com.ql.prizeclaw.commen.widget.recyclerviewdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around the items of a list or grid: marginHorizontal / 2 on the left and right of each
 * item and marginVertical below it (above it too for the first row). Items whose view type is
 * ignored (e.g. headers) get no space.
 */
public class RecyclerViewSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int marginHorizontal;
    private final int marginVertical;
    /**
     * Null, meaning the ignoreTypes builder call was never made, ignores no type.
     */
    private final int[] ignoreTypes;

    private RecyclerViewSpaceItemDecoration(Builder builder) {
        this.marginHorizontal = builder.marginHorizontal;
        this.marginVertical = builder.marginVertical;
        this.ignoreTypes = builder.ignoreTypes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return;
        }
        int viewType = parent.getAdapter().getItemViewType(position);
        if (ignoreTypes != null) {
            for (int type : ignoreTypes) {
                if (type == viewType) {
                    return;
                }
            }
        }
        // With 3 spans, positions 0 to 2 get top space and position 3 does not; in a plain list
        // only position 0 does.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager) {
            spanCount = ((android.support.v7.widget.GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else if (parent.getLayoutManager() instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            spanCount = ((android.support.v7.widget.StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Integer halving drops an odd remainder: marginHorizontal 15 gives 7 on each side, so
        // neighbouring items end up 14 apart.
        outRect.left = marginHorizontal / 2;
        outRect.right = marginHorizontal / 2;
        outRect.top = position < spanCount ? marginVertical : 0;
        outRect.bottom = marginVertical;
    }

    /**
     * Until a setter is called, both margins are 0 and no type is ignored.
     */
    public static class Builder {
        private int marginHorizontal;
        private int marginVertical;
        private int[] ignoreTypes;

        public Builder(Context context) {
        }

        public Builder marginHorizontal(int marginHorizontal) {
            this.marginHorizontal = marginHorizontal;
            return this;
        }

        public Builder marginVertical(int marginVertical) {
            this.marginVertical = marginVertical;
            return this;
        }

        /**
         * View types that get no space; none when empty.
         */
        public Builder ignoreTypes(int... ignoreTypes) {
            this.ignoreTypes = ignoreTypes;
            return this;
        }

        public RecyclerViewSpaceItemDecoration create() {
            // Each call builds a new decoration from the builder's current values, so one builder
            // can produce several.
            return new RecyclerViewSpaceItemDecoration(this);
        }
    }
}

/*
 * Draws a divider drawable between RecyclerView items, either as a strip below each item or as a
 * bar to the right of each item. The drawable is read once from the theme's listDivider attribute.
 * getItemOffsets reserves room for it next to each item and onDraw paints it into that room, so
 * both rely on the same intrinsic size. The orientation is checked up front and decides both
 * steps.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CustomItemDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    public static final int  HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;
    private int mOrientation;

    public CustomItemDivider(Context context, int orientation) {
        // Reads the drawable at index 0 of ATTRS from the context's theme, then recycles the array
        // at once so it is not held.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Only HORIZONTAL_LIST and VERTICAL_LIST are accepted and anything else throws, so onDraw and
     * getItemOffsets can treat any non-vertical value as horizontal.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //绘制间隔
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Paints a strip across the list's padded width just below each attached child. For example,
     * child bottom 100, bottomMargin 4 and intrinsic height 2 give bounds from top 104 to bottom
     * 106.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        //个数
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //获取每一个Item的视图
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            //设置间隔
            mDivider.setBounds(left, top, right, bottom);
            //绘制
            mDivider.draw(c);
        }
    }

    /**
     * Mirrors drawVertical: a strip spanning the padded height that starts at each child's right
     * edge plus its rightMargin and is as wide as the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item, the last included, gets space below it equal to the divider height,
            // which matches the band drawVertical paints.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}

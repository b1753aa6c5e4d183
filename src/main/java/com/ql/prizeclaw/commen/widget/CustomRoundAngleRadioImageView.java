/*
 * Clips an image view, which keeps whatever RatioImageView already does, to a rectangle whose four
 * corners can be rounded separately. Corner sizes come from styled attributes in init, onLayout
 * caches the view's size, and onDraw builds the outline from those fields and clips the canvas
 * before the parent draws the image. If the view is too small for its corners, no clip is applied
 * and the image is drawn with square corners.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ql.prizeclaw.commen.R;

public class CustomRoundAngleRadioImageView extends RatioImageView {
    private int defaultRadius = 0;

    /**
     * Shared fallback for every corner: any corner attribute that resolves to 0 takes this value
     * instead.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    public CustomRoundAngleRadioImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleRadioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleRadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Clipping a canvas to a Path is only supported with hardware acceleration from API 18, so
        // older devices draw this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            //关闭硬件加速
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius, defaultRadius);
        rightTopRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius, defaultRadius);
        rightBottomRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius, defaultRadius);
        leftBottomRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius, defaultRadius);
        // A corner of 0, whether unset or set explicitly, is replaced by radius, so with radius 16
        // and left_top_radius 0 the top-left corner still becomes 16; no single corner can be
        // square while radius is non-zero.
        if (defaultRadius == leftTopRadius) leftTopRadius = radius;
        if (defaultRadius == rightTopRadius) rightTopRadius = radius;
        if (defaultRadius == rightBottomRadius) rightBottomRadius = radius;
        if (defaultRadius == leftBottomRadius) leftBottomRadius = radius;
        array.recycle();
    }


    /**
     * Size from the last layout; both stay 0 until onLayout runs, so nothing is clipped before
     * then.
     */
    float width, height;

    @Override
    protected void onDraw(Canvas canvas) {
        // The corners on each side must fit across the view: for left-top 10, right-top 20,
        // right-bottom 30 and left-bottom 0, the minimum width is 10 + 30 = 40 and the minimum
        // height is 20 + 30 = 50, so a 40 by 50 view passes the width test but fails the strict
        // height test and is drawn unclipped.
        int viewMinWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int viewMinHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);

        if (width >= viewMinWidth && height > viewMinHeight) {
            // Each corner is a quadratic curve whose control point is the rectangle's corner,
            // which approximates a rounded corner rather than tracing a circular arc, and a radius
            // of 0 gives a sharp corner.
            Path path = new Path();
            //左上角圆角
            path.moveTo(leftTopRadius, 0);
            //顶部
            path.lineTo(width - rightTopRadius, 0);
            //右上角圆角
            path.quadTo(width, 0, width, rightTopRadius);
            //右边
            path.lineTo(width, height - rightBottomRadius);
            //右下角圆角
            path.quadTo(width, height, width - rightBottomRadius, height);
            //底边
            path.lineTo(leftBottomRadius, height);
            //左下角圆角
            path.quadTo(0, height, 0, height - leftBottomRadius);
            //左边
            path.lineTo(0, leftTopRadius);
            //左上角圆角
            path.quadTo(0, 0, leftTopRadius, 0);

            // The clip must come before super.onDraw so that the image drawn afterwards is cut to
            // the outline.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }
}

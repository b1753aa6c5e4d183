/*
 * Draws two yellow circles: a small fixed dot at the view centre and a larger knob that the
 * direction methods move toward one edge. Each direction method sets the knob offset cX, cY from
 * the current view size and posts a redraw, and reset returns the knob to the centre. Sizes come
 * from onSizeChanged, so calls made before the first layout use a width and height of zero.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ql.prizeclaw.R;

public class ControlView extends RelativeLayout {
    private Paint mBitPaint;
    private Resources mResources;
    private Bitmap mBitmap;
    private int mBitWidth, mBitHeight;
    // 圆环路径参数
    private RectF mArcSrcRect;
    // 视图宽高
    private int mTotalWidth, mTotalHeight;
    /**
     * Knob offset from the view centre, in pixels; positive y points downward, as on the canvas.
     */
    private float cX, cY;

    private PorterDuffXfermode mXfermode;
    private float mAngle = 0;

    public ControlView(Context context) {
        super(context);
        mResources = getResources();
        initBitmap();
        initPaint();
        initXfermode();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResources = getResources();
        initBitmap();
        initPaint();
        initXfermode();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResources = getResources();
        initBitmap();
        initPaint();
        initXfermode();
    }

    private void initBitmap() {
        // 圆环
        mBitmap = ((BitmapDrawable) mResources.getDrawable(R.drawable.play_bg_pb_progress)).getBitmap();
        mBitWidth = mBitmap.getWidth();
        mBitHeight = mBitmap.getHeight();
    }

    private void initPaint() {
        // 图片画笔
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
        mBitPaint.setColor(Color.YELLOW);
    }

    private void initXfermode() {
        // 设置只显示重叠部分
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    public void bottom() {
        cX = 0;
        // The offset is half the height minus the knob radius of 20, so with a height of 200 the
        // knob centre sits 80 below centre and its edge just touches the bottom.
        cY = mTotalHeight / 2 - 20;
        postInvalidate();
    }

    public void top() {
        cX = 0;
        cY = -(mTotalHeight / 2 - 20);
        postInvalidate();
    }

    public void left() {
        // Positive x puts the knob right of centre; with a width of 200 it sits 80 to the right.
        cX = mTotalWidth / 2 - 20;
        cY = 0;
        postInvalidate();
    }

    public void reset() {
        cX = 0;
        cY = 0;
        postInvalidate();
    }

    public void right() {
        cX = -(mTotalWidth / 2 - 20);
        cY = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre so both circles and the offsets are measured from
        // there.
        canvas.translate(mTotalWidth / 2, mTotalHeight / 2);
        canvas.drawCircle(0, 0, 10, mBitPaint);
        canvas.drawCircle(cX, cY, 20, mBitPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("onSizeChanged", "onSizeChanged-->> ");
        mTotalWidth = w;
        mTotalHeight = h;
        mArcSrcRect = new RectF(0, 0, mTotalWidth, mTotalWidth);
    }
}

/*
 * Draws an energy box as two stacked images: the empty box fills the view, and the lower part of
 * the full box is drawn over it from row y down. Both images are decoded and scaled to the view
 * size on the first onSizeChanged, so onDraw relies on that call having run first. Each
 * setProgress call moves the split point down by one percent of the height and asks for a redraw,
 * and cropBitmap recomputes y from persent on every draw.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ql.prizeclaw.R;

public class BoxProgressView extends RelativeLayout {

    private int mMax = 100;
    // 进度条绘制相关
    private Paint mBitPaint;
    private int mTotalWidth, mTotalHeight;
    private int mBitmapWidth;
    private int mBtimapHeight;
    private Bitmap mNotEnergyBitmap;
    private Bitmap mFullEnergyBitmap;
    private int mProgress;
    private Rect mSrcRect;
    private RectF mDstRect;
    /**
     * Fraction of the height where the full image starts; it begins at 0.1 and only grows, up to
     * 1.
     */
    private float persent = 0.1f;
    /**
     * Row where the cropped image is drawn; cropBitmap sets it during each onDraw.
     */
    int y;

    public BoxProgressView(Context context) {
        super(context);
        initPaint();
    }

    public BoxProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BoxProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    // 截取位图从 y 开始的下半部分
    private Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: h = 200 and persent = 0.1 give y = 20, so the crop starts at row 19 and is 180
        // rows tall; at persent = 1 the height of 0 is raised to 1.
        y = (int) ((h) * persent);
        int newHeight = h - y;
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, y - 1, w, newHeight == 0 ? 1 : newHeight, null, false);
        return resizeBitmap;
    }

    private void initPaint() {
        // 进度条画笔
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
        mBitPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(mNotEnergyBitmap, 0, 0, mBitPaint);
        canvas.drawBitmap(cropBitmap(mFullEnergyBitmap), 0, y, mBitPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
        // Loads the images only once; later size changes keep the first scaled copies.
        if (mBitmapWidth == 0) {
            mNotEnergyBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(),
                    R.drawable.play_ic_box_not_energy).copy(Bitmap.Config.ARGB_4444, true), mTotalWidth, mTotalHeight);
            mFullEnergyBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(),
                    R.drawable.play_ic_box_energy).copy(Bitmap.Config.ARGB_4444, true), mTotalWidth, mTotalHeight);
            mBitmapWidth = mFullEnergyBitmap.getWidth();
            mBtimapHeight = mFullEnergyBitmap.getHeight();
            mSrcRect = new Rect(0, 0, mBitmapWidth, mBtimapHeight);
            mDstRect = new RectF(0, mBtimapHeight / 2, mBitmapWidth, mBtimapHeight);
        }
    }

    public void setProgress(int progress) {

        // Each call adds 0.01 and the cap keeps it at most 1; postInvalidate lets this be called
        // off the UI thread.
        persent += 0.01f;
        if (persent > 1) {
            persent = 1;
        }
        this.postInvalidate();
    }
}

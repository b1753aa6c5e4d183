/*
 * Draws a gauge of 20 short tick marks along an arc on a layout, with red ticks for the track and
 * yellow ticks for the progress. onSizeChanged records the view's size, and setProgress stores a
 * clamped count and requests a redraw. onDraw paints every track tick and then paints the first
 * mProgress ticks again in yellow. Child views are drawn over the ticks as usual.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;

public class GoldenProgressView extends RelativeLayout {

    private Paint mBitPaint;

    private int mTotalWidth;
    private int mTotalHeight;

    /**
     * Number of ticks; together with the 7-degree step it sets how far the arc reaches.
     */
    private int mMax = 20;
    private int mProgress;

    public GoldenProgressView(Context context) {
        super (context);
        initPaint();
    }

    public GoldenProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GoldenProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // A layout skips its own onDraw unless told otherwise, and the ticks are drawn there.
        setWillNotDraw(false);
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
        mBitPaint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw (canvas);
        // With the origin at the centre, every tick is drawn with the same rectangle and placed by
        // rotation alone, on a circle whose radius is half the width.
        canvas.translate(mTotalWidth / 2, mTotalHeight / 2);
        float sweep_default_height = UIUtil.getDimensionPixelSize(AppContextIUtil.getAppContext(), R.dimen.dp_8);
        float sweep_height =  UIUtil.getDimensionPixelSize(AppContextIUtil.getAppContext(), R.dimen.dp_2);
        mBitPaint.setColor(Color.RED);
        canvas.save();
        // Ticks start 20 degrees clockwise from the left and each one advances 7 degrees, so tick
        // i sits at 20 + 7i degrees and the 20th at 153, sweeping up over the top toward the
        // right.
        canvas.rotate(20);
        for (int i = 0; i < mMax; i++) {
            // Each tick runs dp_8 inward from the circle and is dp_2 thick, lying just above the
            // rotated radial line.
            canvas.drawRect(-mTotalWidth / 2, -sweep_height, -(mTotalWidth / 2 - sweep_default_height), 0, mBitPaint);
            canvas.rotate(7);
        }
        canvas.restore();
        // A progress of 0 or below paints no yellow ticks.
        if (mProgress > 0) {
            canvas.save();
            canvas.rotate(20);
            mBitPaint.setColor(Color.YELLOW);
            for (int i = 0; i < mProgress; i++) {
                canvas.drawRect(-mTotalWidth / 2, -sweep_height, -(mTotalWidth / 2 - sweep_default_height), 0, mBitPaint);
                canvas.rotate(7);
            }
            canvas.translate(sweep_default_height / 2, 0);

            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;

    }

    public void setProgress(int progress) {
        mProgress = progress;
        // Only the upper bound is clamped: 25 becomes 20, while a negative value is kept as it is
        // and simply paints no progress.
        if (mProgress >= mMax) {
            mProgress = mMax;
        }
        // postInvalidate lets setProgress be called from a thread other than the UI thread.
        postInvalidate ();
    }
}

/*
 * Draws an arc of small bar ticks around the view's centre to show a step count out of a fixed
 * maximum, red for empty steps and yellow for filled ones. onSizeChanged stores the size that
 * onDraw uses for centring and tick radius, and setProgress clamps the count and schedules a
 * redraw.
 */
package com.ql.prizeclaw.playmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.utils.DensityUtils;

public class GoldenProgressView extends RelativeLayout {

    private Paint paint;
    private int width;
    private int height;

    /**
     * Number of ticks in the ring; setProgress caps progress at this value.
     */
    private int maxProgress = 20;
    private int progress;

    public GoldenProgressView(Context context) {
        super(context);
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
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the centre so each tick can be placed by rotating the canvas; width
        // / 2 uses integer division.
        canvas.translate(width / 2, height / 2);

        float goldenWidth = DensityUtils.dp2px(BaseApplication.getApplicationContext(), 8);
        float goldenHeight = DensityUtils.dp2px(BaseApplication.getApplicationContext(), 2);

        // Background ring: one red segment per progress step, rotated around the centre
        paint.setColor(Color.RED);
        canvas.save();
        // Start angle of the first tick; the step below is rotate / 20 * 7 in integer arithmetic,
        // 20 / 20 * 7 = 7 degrees, so the last of 20 ticks sits at 20 + 19 * 7 = 153 degrees.
        int rotate = 20;
        canvas.rotate(rotate);
        for (int i = 0; i < maxProgress; i++) {
            // The bar runs from the left edge inward by goldenWidth, just above the horizontal
            // axis, so each rotation moves it along the view's edge.
            canvas.drawRect(-(width / 2), -goldenHeight, -(width / 2 - goldenWidth), 0, paint);
            canvas.rotate(rotate / 20 * 7);
        }
        canvas.restore();

        // Filled segments drawn in yellow over the background ring
        if (progress > 0) {
            canvas.save();
            // Same start angle and step as the red pass, so each yellow tick lands exactly on a
            // red one.
            canvas.rotate(rotate);
            paint.setColor(Color.YELLOW);
            for (int i = 0; i < progress; i++) {
                canvas.drawRect(-(width / 2), -goldenHeight, -(width / 2 - goldenWidth), 0, paint);
                canvas.rotate(rotate / 20 * 7);
            }
            canvas.translate(goldenWidth / 2, 0);
            canvas.restore();
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Only the upper bound is clamped; zero or negative values draw no yellow ticks because
        // onDraw checks progress > 0.
        if (this.progress >= maxProgress) {
            this.progress = maxProgress;
        }
        // postInvalidate queues a redraw and may be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }
}

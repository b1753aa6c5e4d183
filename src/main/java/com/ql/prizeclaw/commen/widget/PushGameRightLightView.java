/*
 * Draws an animated border of 12dp coloured dots along the bottom edge and right side of the view,
 * shifting the colour pattern every 350 ms while running. onSizeChanged derives the cell size and
 * a repeating green, blue, red, yellow list. onDraw walks the border cells and indexes that list
 * through the shared counter index_. startGo posts the first tick of a self-reposting Runnable,
 * and stopGo stops it via mStop.
 */
package com.ql.prizeclaw.commen.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.utils.DensityUtils;
import com.ql.prizeclaw.playmodule.manager.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class PushGameRightLightView extends View {

    private int mWidth;
    private int mHeight;
    private RectF mRectF;
    private int mStatus;
    private Bitmap mRedBitmap;
    private Bitmap mGreenBitmap;
    private Bitmap mBlueBitmap;
    private Bitmap mYellowBitmap;
    private Bitmap mGrayBitmap;
    private final int REFRESH_DURATION = 350;

    private Paint mPaint2 = new Paint();

    public PushGameRightLightView(Context context) {
        this(context, null);
    }

    public PushGameRightLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setColor(Color.BLACK);
        mPaint2.setAntiAlias(true);
        mRedBitmap = BitmapFactory.getDotBitmap(1);
        mGreenBitmap = BitmapFactory.getDotBitmap(2);
        mBlueBitmap = BitmapFactory.getDotBitmap(3);
        mYellowBitmap = BitmapFactory.getDotBitmap(4);
        mGrayBitmap = BitmapFactory.getDotBitmap(5);
    }

    int mOne;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // 12dp in pixels, which is also the size of the square mRectF each dot is scaled into.
        mOne = DensityUtils.dp2px(getContext(), 12);
        mRectF = new RectF(0, 0, mOne, mOne);
        initBitmap();
    }

    private List<Bitmap> mBitmaps = new ArrayList<>();
    private List<String> mBitmapsStr = new ArrayList<>();
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initBitmap() {
        mBitmaps.clear();
        int a = 0;
        // Adds one entry per drawn cell: mWidth/mOne for the bottom row plus mHeight/mOne - 2 for
        // the column, so 180x360px with 36px cells gives 13. The counter a restarts after yellow,
        // so colours repeat in fours.
        for (int i = 0; i < (mWidth) / mOne + (mHeight) / mOne - 2; i++) {
            a++;
            switch (a) {
                case 1:
                    mBitmaps.add(mGreenBitmap);
                    break;
                case 2:
                    mBitmaps.add(mBlueBitmap);
                    break;
                case 3:
                    mBitmaps.add(mRedBitmap);
                    break;
                case 4:
                    mBitmaps.add(mYellowBitmap);
                    a = 0;
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = new Rect(0, 0, 1, 1);
        canvas.drawRect(rect, mPaint2);

        canvas.save();
        //右边
        if (mStatus == 0) {
            canvas.restore();
            canvas.save();
            // Begins at the bottom-right cell and steps left, so the bottom row is painted right
            // to left.
            canvas.translate(mWidth - mOne, mHeight - mOne);
            for (int i = 0; i < mWidth / mOne; i++) {
                index_++;
                if (i == 0) {
                    canvas.drawBitmap(mBitmaps.get(getIndex()), null, mRectF, null);
                } else {
                    canvas.translate(-mOne, 0);
                    canvas.drawBitmap(mBitmaps.get(getIndex()), null, mRectF, null);
                }
            }
            canvas.restore();
            canvas.save();
            // Draws the right column from the top edge. Translating before each draw leaves the
            // top-right cell empty and ends just above the bottom row.
            canvas.translate(mWidth - mOne, 0);
            for (int i = 0; i < mHeight / mOne - 2; i++) {
                index_++;
                canvas.translate(0, mOne);
                canvas.drawBitmap(mBitmaps.get(getIndex()), null, mRectF, null);
            }
            // Adds one beyond the cell count, so index_ rises by the list size + 1 (14 in the
            // example) and the pattern moves one list position per frame.
            index_++;
        }
    }

    int index_ = 0;

    /**
     * Needs mBitmaps non-empty, meaning onSizeChanged has run with a size that yields a positive
     * count; otherwise the modulo divides by zero.
     */
    private int getIndex() {
        return index_ % mBitmaps.size();
    }

    public boolean mStop;
    /**
     * Status 0 is the only value that paints dots. refresh cancels any queued tick first, so
     * calling this again does not start a second loop.
     */
    public void startGo(int status) {
        mStatus = status;
        try {
            mStop = false;
            refresh();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Does not remove the queued tick; that tick sees the flag and exits without redrawing or
     * reposting.
     */
    public void stopGo() {
        mStop = true;
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStop) {
                invalidate();
                refresh();
            }
        }
    };

    /**
     * postDelayed runs the Runnable on the view's UI thread after REFRESH_DURATION milliseconds.
     */
    private void refresh() {
        if (mRunnable != null) {
            removeCallbacks(mRunnable);
        }
        postDelayed(mRunnable, REFRESH_DURATION);
    }
}

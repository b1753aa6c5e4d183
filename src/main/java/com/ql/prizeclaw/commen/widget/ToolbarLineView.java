/*
 * Draws a horizontal line across the middle of the view with sixteen coloured 18dp dots on it,
 * moving the colour sequence one slot every 350 ms while the redraw loop runs. onSizeChanged sets
 * the dot size and the colour list, and onDraw paints the dots using index_ as a rotating offset.
 * startGo begins the self-reposting loop, and stopGo ends it through mStop.
 */
package com.ql.prizeclaw.commen.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

public class ToolbarLineView extends View {

    private int mWidth;
    private int mHight;
    private RectF mRectF;
    private Paint mPaint2;

    private Bitmap mRedBitmap;
    private Bitmap mGreenBitmap;
    private Bitmap mBlueBitmap;
    private Bitmap mYellowBitmap;
    private final int REFRESH_DURATION = 350;

    public ToolbarLineView(Context context) {
        this(context, null);
    }

    public ToolbarLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint2 = new Paint();
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setColor(Color.BLACK);
        mPaint2.setAntiAlias(true);
        mRedBitmap = BitmapFactory.getDotBitmap(1);
        mGreenBitmap = BitmapFactory.getDotBitmap(2);
        mBlueBitmap = BitmapFactory.getDotBitmap(3);
        mYellowBitmap = BitmapFactory.getDotBitmap(4);
    }

    int mOne;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHight = h;
        // Dot edge: 18dp converted with the application context's density.
        mOne = DensityUtils.dp2px(BaseApplication.getInstance().getApplicationContext(), 18);
        mRectF = new RectF(0, 0, mOne, mOne);
        initBitmap();
    }

    private List<Bitmap> mBitmaps = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initBitmap() {
        // Appends without clearing, so each size change adds another green, blue, red, yellow
        // group. Because the groups repeat, (index_ + i) % size still yields the same four-colour
        // cycle.
        mBitmaps.add(mGreenBitmap);
        mBitmaps.add(mBlueBitmap);
        mBitmaps.add(mRedBitmap);
        mBitmaps.add(mYellowBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Replaces the black set in the constructor before every frame.
        mPaint2.setColor(0xFFA4271D);
        canvas.drawLine(0, mHight / 2, mWidth, mHight / 2, mPaint2);
        // The vertical offset uses the green bitmap's own pixel height, while each dot is drawn
        // scaled into the mOne square.
        canvas.translate(0, (mHight - mGreenBitmap.getHeight()) / 2);
        for (int i = 0; i < 16; i++) {
            canvas.drawBitmap(mBitmaps.get((index_ + i) % mBitmaps.size()), null, mRectF, null);
            // Step is mWidth / 16 with integer division: 1080px gives 67px, so dot i starts at
            // 67*i.
            canvas.translate(mWidth / 16, 0);
        }
        // Dot i shows entry (index_ + i), so on the next frame every dot takes the colour its
        // right-hand neighbour had.
        index_ += 1;
    }

    int index_ = 0;

    public boolean mStop;
    public void startGo() {
        try {
            mStop = false;
            refresh();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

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
     * Cancels a queued tick before posting, which keeps one pending tick so repeated startGo calls
     * do not speed up the animation.
     */
    private void refresh() {
        if (mRunnable != null) {
            removeCallbacks(mRunnable);
        }
        postDelayed(mRunnable, REFRESH_DURATION);
    }
}

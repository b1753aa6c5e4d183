/*
 * Draws an animated ring of dot bitmaps around the view's edge. onSizeChanged fixes a 16 dp cell
 * size and builds a list with one bitmap per border cell in a repeating four-colour cycle. In
 * status 0, onDraw walks the cells and takes each cell's bitmap from that list at a rolling index,
 * so each frame shifts the pattern by one cell; other statuses paint every cell with one bitmap.
 * startGo starts a self-reposting runnable that redraws every 350 ms until stopGo sets mStop.
 */
package com.ql.prizeclaw.commen.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.utils.DensityUtils;
import com.ql.prizeclaw.playmodule.manager.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class LightDotView extends View {

    /**
     * Side length of one dot cell in pixels, set in onSizeChanged; drawing needs it to be
     * non-zero.
     */
    int mOne;
    private final int REFRESH_DURATION = 350;
    private int mWidth;
    private int mHeight;
    private Paint mPaint2 = new Paint();
    public boolean mStop;
    private int mStatus;
    private Bitmap mRedBitmap, mGreenBitmap, mBlueBitmap, mYellowBitmap,  mGrayBitmap;
    private List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Running counter raised once for each drawn cell and once more per frame; getIndex reduces it
     * modulo the list size.
     */
    int index_ = 0;
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Once mStop is set, the runnable neither redraws nor reposts, so the chain ends at
            // the next tick.
            if (!mStop) {
                invalidate();
                refresh();
            }
        }
    };

    public LightDotView(Context context) {
        this(context, null);
    }

    public LightDotView(Context context, AttributeSet attrs) {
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // At density 2, 16 dp gives 32 px cells.
        mOne = DensityUtils.dp2px(getContext(), 16.0f);
        initBitmap();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initBitmap() {
        mBitmaps.clear();
        int count = 0;
        // Adds one entry per border cell: the full top and bottom rows plus the left and right
        // columns without their corners. For 160x96 px with 32 px cells, (5 + 3) * 2 - 4 = 12
        // entries: green, blue, red and yellow repeated three times.
        for (int i = 0; i < (mWidth / mOne + mHeight / mOne) * 2 - 4; i++) {
            switch (++count) {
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
                    count = 0;
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Thin black outline of the whole view, drawn beneath the dots.
        canvas.drawRect(new Rect(0, 0, mWidth, mHeight), mPaint2);
        canvas.save();

        // Cells are visited as the top row left to right, the bottom row left to right, the right
        // column top to bottom, then the left column top to bottom. The columns skip the corner
        // cells the rows already drew.
        if(mStatus == 0){
            for (int i = 0; i < mWidth / mOne; i++) {
                index_++;
                if(i == 0){
                    canvas.drawBitmap(mBitmaps.get(getIndex()), 0, 0, null);
                }else{
                    canvas.translate(mOne, 0);
                    canvas.drawBitmap(mBitmaps.get(getIndex()), 0, 0, null);
                }
            }
            canvas.restore();
            canvas.save();
            // restore/save returns the canvas to the origin before each side, then this translate
            // moves to the bottom row.
            canvas.translate(0, mHeight - mOne);
            for (int i = 0; i < mWidth / mOne; i++) {
                index_++;
                if(i == 0){
                    canvas.drawBitmap(mBitmaps.get(getIndex()), 0, 0, null);
                }else{
                    canvas.translate(mOne, 0);
                    canvas.drawBitmap(mBitmaps.get(getIndex()), 0, 0, null);
                }
            }
            canvas.restore();
            canvas.save();
            canvas.translate(mWidth - mOne, 0);
            // Starts at the corner and steps down one cell before each draw, so rows 1 through
            // height/mOne - 2 are covered.
            for (int i = 0; i < mHeight / mOne - 2; i++) {
                index_++;
                canvas.translate(0, mOne);
                canvas.drawBitmap(mBitmaps.get(getIndex()), 0, 0, null);
            }
            canvas.restore();
            canvas.save();
            for (int i = 0; i < mHeight / mOne - 2; i++) {
                index_++;
                try {
                    canvas.translate(0, mOne);
                    canvas.drawBitmap(mBitmaps.get(getIndex()), 0, 0, null);
                } catch (Exception e) {

                }
            }
            // With this extra step a frame advances index_ by the cell count plus one. With 12
            // cells, frame k starts its first cell at index (k + 1) % 12, so the colours move one
            // cell per frame.
            index_++;

        }else{
            Bitmap bitmap ;
            // Status 1 gives all-red dots and any other non-zero status all-gray; index_ keeps
            // counting but is not used in this branch.
            if(mStatus ==1) {
                bitmap = mRedBitmap;
            } else{
                bitmap =mGrayBitmap;
            }

            for (int i = 0; i < mWidth / mOne; i++) {
                index_++;
                if(i == 0){
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }else{
                    canvas.translate(mOne, 0);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }
            }
            canvas.restore();
            canvas.save();
            canvas.translate(0, mHeight - mOne);
            for (int i = 0; i < mWidth / mOne; i++) {
                index_++;
                if(i == 0){
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }else{
                    canvas.translate(mOne, 0);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }
            }
            canvas.restore();
            canvas.save();
            canvas.translate(mWidth - mOne, 0);
            for (int i = 0; i < mHeight / mOne - 2; i++) {
                index_++;
                canvas.translate(0, mOne);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            canvas.restore();
            canvas.save();
            for (int i = 0; i < mHeight / mOne - 2; i++) {
                index_++;
                canvas.translate(0, mOne);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            index_++;

        }
    }

    private  int getIndex(){
        // Requires onSizeChanged to have filled mBitmaps, since the modulus is the list size.
        return  index_%mBitmaps.size();
    }

    /**
     * onDraw reads the status: 0 gives the moving colour cycle, any other value a single colour.
     */
    public void startGo(int status) {
        mStatus =status;
        try {
            mStop = false;
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void stopGo(){
        mStop = true;
    }
    private void refresh() {
        if (mRunnable != null) {
            // Clears any pending post first, so repeated startGo calls keep one 350 ms chain
            // instead of stacking several.
            removeCallbacks(mRunnable);
        }
        postDelayed(mRunnable, REFRESH_DURATION);
    }
}

/*
 * Draws a ring of 18 dp dot bitmaps around the view's border, inside a black outline, and redraws
 * every 350 ms while running. onSizeChanged sizes the dots and builds a repeating four-bitmap
 * pattern, one entry per border cell. onDraw walks the top row, bottom row, right column and left
 * column, picking each bitmap with a running frameCounter modulo the pattern length, so the
 * pattern shifts from frame to frame. setMode chooses the animated pattern (0) or a fixed bitmap
 * (1 for dot 1, any other non-zero value for dot 5) and starts the redraw loop, which stop ends.
 */
package com.ql.prizeclaw.catchmodule.commom.widget;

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

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.catchmodule.manager.BitmapFactory;
import com.ql.prizeclaw.commen.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LightDotView extends View {

    /**
     * Five dot images fetched by index in the constructor: dots 2, 3, 1 and 4 make up the animated
     * pattern, and dots 1 and 5 are used by the fixed modes.
     */
    private Bitmap dotBitmap1;
    private Bitmap dotBitmap2;
    private Bitmap dotBitmap3;
    private Bitmap dotBitmap4;
    private Bitmap dotBitmap5;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    /**
     * Read by refreshRunnable on every tick; setMode clears it and stop sets it.
     */
    public boolean stopped;
    private RectF dotRect;
    /**
     * The pixel side of one dot cell (18 dp), set in onSizeChanged.
     */
    int itemSize;
    /**
     * 0 draws the shifting pattern; any other value draws a single fixed bitmap.
     */
    private int mode;
    private List<Bitmap> bitmaps;
    /**
     * Grows by one for every cell drawn and once more per frame; its remainder modulo the pattern
     * length picks each cell's bitmap.
     */
    int frameCounter;
    /**
     * Milliseconds between redraws in the refresh loop.
     */
    private final int refreshDelay = 350;

    public LightDotView(Context context) {
        this(context, null);
    }

    public LightDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        bitmaps = new ArrayList<>();
        frameCounter = 0;
        // A stroked black paint used only for the one-pixel outline of the whole view.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        dotBitmap1 = BitmapFactory.getDotBitmap(1);
        dotBitmap2 = BitmapFactory.getDotBitmap(2);
        dotBitmap3 = BitmapFactory.getDotBitmap(3);
        dotBitmap4 = BitmapFactory.getDotBitmap(4);
        dotBitmap5 = BitmapFactory.getDotBitmap(5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        itemSize = DensityUtils.dp2px(BaseApplication.getInstance().getApplicationContext(), 18);
        // The destination rect stays at the origin; canvas translations move it to each cell.
        dotRect = new RectF(0, 0, itemSize, itemSize);
        buildBitmapList();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void buildBitmapList() {
        bitmaps.clear();
        int mode = 0;
        // The count is the number of border cells: two full rows plus two columns without their
        // corners. For a 360x180 px view with 45 px cells, (8 + 4) * 2 - 4 = 20, which is 8 top +
        // 8 bottom + 2 right + 2 left.
        for (int i = 0; i < (viewWidth / itemSize + viewHeight / itemSize) * 2 - 4; i++) {
            // This local mode only tracks the position in the 2, 3, 1, 4 cycle; it shadows the
            // field of the same name.
            mode++;
            switch (mode) {
                case 1:
                    bitmaps.add(dotBitmap2);
                    break;
                case 2:
                    bitmaps.add(dotBitmap3);
                    break;
                case 3:
                    bitmaps.add(dotBitmap1);
                    break;
                case 4:
                    bitmaps.add(dotBitmap4);
                    mode = 0;
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(new Rect(0, 0, viewWidth, viewHeight), paint);
        // Each edge is drawn from a saved state and restored, so every edge starts its
        // translations from the view's origin.
        canvas.save();
        if (mode == 0) {
            for (int i = 0; i < viewWidth / itemSize; i++) {
                // The counter is incremented before each draw, so neighbouring cells take
                // consecutive pattern entries.
                frameCounter++;
                if (i == 0) {
                    // The first cell draws at the origin; each later cell first moves one itemSize
                    // to the right.
                    canvas.drawBitmap(bitmaps.get(getIndex()), null, dotRect, null);
                } else {
                    canvas.translate(itemSize, 0);
                    canvas.drawBitmap(bitmaps.get(getIndex()), null, dotRect, null);
                }
            }
            canvas.restore();
            canvas.save();
            // The bottom row starts one cell height above the bottom edge.
            canvas.translate(0, viewHeight - itemSize);
            for (int i = 0; i < viewWidth / itemSize; i++) {
                frameCounter++;
                if (i == 0) {
                    canvas.drawBitmap(bitmaps.get(getIndex()), null, dotRect, null);
                } else {
                    canvas.translate(itemSize, 0);
                    canvas.drawBitmap(bitmaps.get(getIndex()), null, dotRect, null);
                }
            }
            canvas.restore();
            canvas.save();
            // The right column starts at the last cell's x and moves down before its first draw,
            // so it skips the top corner; the count of height/itemSize - 2 also leaves out the
            // bottom corner.
            canvas.translate(viewWidth - itemSize, 0);
            for (int i = 0; i < viewHeight / itemSize - 2; i++) {
                frameCounter++;
                canvas.translate(0, itemSize);
                canvas.drawBitmap(bitmaps.get(getIndex()), null, dotRect, null);
            }
            canvas.restore();
            canvas.save();
            // The left column uses the same corner skipping at x 0; an exception on any one cell
            // is swallowed and the loop goes on to the next cell.
            for (int i = 0; i < viewHeight / itemSize - 2; i++) {
                frameCounter++;
                try {
                    canvas.translate(0, itemSize);
                    canvas.drawBitmap(bitmaps.get(getIndex()), null, dotRect, null);
                } catch (Exception e) {
                    continue;
                }
            }
            // This extra step makes each frame advance the counter by the cell count plus one.
            // With 20 cells and a pattern of 4, the next frame's first index moves by 21 mod 4 =
            // 1, so the lights step one position per frame.
            frameCounter++;
        } else {
            // In fixed modes every cell gets the same bitmap; frameCounter still advances but is
            // not read.
            Bitmap test = mode == 1 ? dotBitmap1 : dotBitmap5;
            for (int i = 0; i < viewWidth / itemSize; i++) {
                frameCounter++;
                if (i == 0) {
                    canvas.drawBitmap(test, null, dotRect, null);
                } else {
                    canvas.translate(itemSize, 0);
                    canvas.drawBitmap(test, null, dotRect, null);
                }
            }
            canvas.restore();
            canvas.save();
            canvas.translate(0, viewHeight - itemSize);
            for (int i = 0; i < viewWidth / itemSize; i++) {
                frameCounter++;
                if (i == 0) {
                    canvas.drawBitmap(test, null, dotRect, null);
                } else {
                    canvas.translate(itemSize, 0);
                    canvas.drawBitmap(test, null, dotRect, null);
                }
            }
            canvas.restore();
            canvas.save();
            canvas.translate(viewWidth - itemSize, 0);
            for (int i = 0; i < viewHeight / itemSize - 2; i++) {
                frameCounter++;
                canvas.translate(0, itemSize);
                canvas.drawBitmap(test, null, dotRect, null);
            }
            canvas.restore();
            canvas.save();
            for (int i = 0; i < viewHeight / itemSize - 2; i++) {
                frameCounter++;
                canvas.translate(0, itemSize);
                canvas.drawBitmap(test, null, dotRect, null);
            }
            frameCounter++;
        }
    }

    private int getIndex() {
        // Wraps the running counter into the pattern list.
        return frameCounter % bitmaps.size();
    }

    public void setMode(int pattern) {
        mode = pattern;
        try {
            // Clearing stopped before scheduling lets a stopped view be restarted by calling
            // setMode again.
            stopped = false;
            scheduleRedraw();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        stopped = true;
    }

    /**
     * Each run invalidates the view and reposts itself, forming a loop every refreshDelay ms until
     * stopped is set.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!stopped) {
                invalidate();
                scheduleRedraw();
            }
        }
    };

    private void scheduleRedraw() {
        if (refreshRunnable != null) {
            // Removing any pending post first keeps a single callback queued, so repeated setMode
            // calls do not stack parallel loops.
            removeCallbacks(refreshRunnable);
        }
        postDelayed(refreshRunnable, refreshDelay);
    }

}

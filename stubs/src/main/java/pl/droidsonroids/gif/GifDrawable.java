// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable. The real library decodes GIF
// frames natively; here the resource is loaded as a plain (still) drawable and drawn as it is. The
// loop count and the position sought are only kept; recycling drops nothing but marks it.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class GifDrawable extends Drawable {

    private final Drawable frame;
    private int loopCount;

    public GifDrawable(Resources res, int id) throws IOException {
        Drawable drawable;
        try {
            drawable = res.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            throw new IOException(e);
        }
        this.frame = drawable;
    }

    /**
     * How many times the animation plays; 0 means forever.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    private int position;
    private boolean recycled;

    /** Seeks the animation to the position in milliseconds. */
    public void seekTo(int position) {
        this.position = position;
    }

    public int getCurrentPosition() {
        return position;
    }

    /** Frees the native frame buffers; the drawable is not used after it. */
    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void draw(Canvas canvas) {
        frame.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

// Stand-in for the Highlight library's zhy.com.highlight.shape.BaseLightShape: cuts a shape for
// the highlighted view out of the mask bitmap (the paint clears what it draws).
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import zhy.com.highlight.HighLight;

public abstract class BaseLightShape implements HighLight.LightShape {

    @Override
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        drawShape(new Canvas(bitmap), paint, viewPosInfo);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, HighLight.ViewPosInfo viewPosInfo);
}

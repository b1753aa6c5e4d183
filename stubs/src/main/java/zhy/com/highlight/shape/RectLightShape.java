// Stand-in for the Highlight library's zhy.com.highlight.shape.RectLightShape: the highlighted
// view's own rectangle.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import zhy.com.highlight.HighLight;

public class RectLightShape extends BaseLightShape {

    @Override
    protected void drawShape(Canvas canvas, Paint paint, HighLight.ViewPosInfo viewPosInfo) {
        canvas.drawRect(viewPosInfo.rectF, paint);
    }
}

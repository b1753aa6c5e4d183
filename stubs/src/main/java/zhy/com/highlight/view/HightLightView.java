// Stand-in for the Highlight library's zhy.com.highlight.view.HightLightView: the overlay that
// HighLight.show() puts over its anchor: a mask of maskColor with the highlighted views cut out,
// and each guide layout placed by its margins.
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import zhy.com.highlight.HighLight;

public class HightLightView extends FrameLayout {

    private final HighLight highLight;
    private final int maskColor;
    private final List<HighLight.ViewPosInfo> viewRects;

    public HightLightView(Context context, HighLight highLight, int maskColor, List<HighLight.ViewPosInfo> viewRects) {
        super(context);
        this.highLight = highLight;
        this.maskColor = maskColor;
        this.viewRects = viewRects;
        setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (HighLight.ViewPosInfo info : viewRects) {
            View decor = inflater.inflate(info.layoutId, this, false);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            HighLight.MarginInfo m = info.marginInfo;
            lp.leftMargin = (int) m.leftMargin;
            lp.topMargin = (int) m.topMargin;
            lp.rightMargin = (int) m.rightMargin;
            lp.bottomMargin = (int) m.bottomMargin;
            lp.gravity = (m.rightMargin != 0 && m.leftMargin == 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (m.bottomMargin != 0 && m.topMargin == 0 ? Gravity.BOTTOM : Gravity.TOP);
            addView(decor, lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mask.eraseColor(maskColor);
            for (HighLight.ViewPosInfo info : viewRects) {
                info.lightShape.shape(mask, info);
            }
            canvas.drawBitmap(mask, 0, 0, null);
        }
        super.onDraw(canvas);
    }
}

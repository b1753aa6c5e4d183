// Stand-in for the Highlight guide overlay library (isanwenyu/Highlight 1.8.0, package
// zhy.com.highlight), which no registry serves: only the members the app calls. A HighLight is
// made on an activity; its anchor is the activity's content view. Once the anchor is laid out the
// layout callback runs. addHighLight finds a view of the anchor and places a guide layout beside
// it (the OnPosCallback computes the margins, the LightShape cuts the view's hole in the mask);
// show() puts the overlay (HightLightView) over the anchor, remove() takes it away. With
// intercept(true) a tap on the overlay is consumed, and with autoRemove(true) it removes it.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

public class HighLight implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Computes where a guide layout goes, from the highlighted view's place in the anchor. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Cuts the highlighted view's shape out of the mask. */
    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public static class ViewPosInfo {
        public int layoutId = -1;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    private final Context context;
    private final View anchor;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private HightLightView hightLightView;
    private HighLightInterface.OnLayoutCallback onLayoutCallback;
    private boolean autoRemove = true;
    private boolean intercept = true;
    private int maskColor = 0xCC000000;
    private boolean showing;

    public HighLight(Context context) {
        this.context = context;
        this.anchor = ((Activity) context).findViewById(android.R.id.content);
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight setOnLayoutCallback(HighLightInterface.OnLayoutCallback callback) {
        this.onLayoutCallback = callback;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewGroup parent = (ViewGroup) anchor;
        View view = parent.findViewById(viewId);
        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.view = view;
        info.rectF = locationInAnchor(view);
        info.marginInfo = new MarginInfo();
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        onPosCallback.getPos(parent.getWidth() - info.rectF.right, parent.getHeight() - info.rectF.bottom,
                info.rectF, info.marginInfo);
        viewRects.add(info);
        return this;
    }

    public HighLight show() {
        if (hightLightView != null) {
            return this;
        }
        hightLightView = new HightLightView(context, this, maskColor, viewRects);
        if (intercept) {
            hightLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoRemove) {
                        remove();
                    }
                }
            });
        }
        ((ViewGroup) anchor).addView(hightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        return this;
    }

    public HighLight remove() {
        if (hightLightView != null) {
            ((ViewGroup) anchor).removeView(hightLightView);
            hightLightView = null;
        }
        showing = false;
        return this;
    }

    public HightLightView getHightLightView() {
        return hightLightView;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onGlobalLayout() {
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (onLayoutCallback != null) {
            onLayoutCallback.onLayouted();
        }
    }

    private RectF locationInAnchor(View view) {
        RectF rect = new RectF();
        if (view == null) {
            return rect;
        }
        int[] anchorAt = new int[2];
        int[] viewAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        view.getLocationInWindow(viewAt);
        rect.set(viewAt[0] - anchorAt[0], viewAt[1] - anchorAt[1],
                viewAt[0] - anchorAt[0] + view.getWidth(), viewAt[1] - anchorAt[1] + view.getHeight());
        return rect;
    }
}

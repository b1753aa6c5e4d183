/*
 * Draws danmaku on a translucent dark rounded background with no text stroke, building on the
 * library's spanned cache stuffer. measure sets a dp_8 padding before the parent measures, so the
 * painted size includes that padding. drawBackground then fills that painted area, inset by dp_3
 * on each side.
 */
package com.ql.prizeclaw.commen.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.playmodule.R;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class DanmakuBackgroundCacheStuffer extends SpannedCacheStuffer {

    /**
     * Reused for every background draw; its color is reset on each call.
     */
    final Paint backgroundPaint = new Paint();

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        danmaku.padding = UIUtil.getDimensionPixelSize(AppContextIUtil.getAppContext(), R.dimen.dp_8);
        super.measure(danmaku, paint, fromWorkerThread);
    }

    /**
     * Left empty so no outline is drawn around the text.
     */
    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        // Black with alpha 0x66, which is about 40% opaque.
        backgroundPaint.setColor(0x66000000);
        RectF rect = new RectF();
        // The background is inset by dp_3 on every side of the danmaku's paintWidth by paintHeight area.
        rect.left = left + UIUtil.getDimension(AppContextIUtil.getAppContext(), R.dimen.dp_3) ;
        rect.right = left + danmaku.paintWidth  - UIUtil.getDimension(AppContextIUtil.getAppContext(), R.dimen.dp_3) ;
        rect.top = top + UIUtil.getDimension(AppContextIUtil.getAppContext(), R.dimen.dp_3);
        rect.bottom = top + danmaku.paintHeight - UIUtil.getDimension(AppContextIUtil.getAppContext(), R.dimen.dp_3);
        // A dp_80 radius on both axes rounds the ends of the background strongly.
        canvas.drawRoundRect(rect, UIUtil.getDimension(AppContextIUtil.getAppContext(), R.dimen.dp_80), UIUtil.getDimension(AppContextIUtil.getAppContext(), R.dimen.dp_80), backgroundPaint);
    }
}

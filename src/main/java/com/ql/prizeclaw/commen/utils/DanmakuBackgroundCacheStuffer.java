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

/**
 * Draws each danmaku over a translucent rounded background.
 */
public class DanmakuBackgroundCacheStuffer extends SpannedCacheStuffer {

    final Paint backgroundPaint = new Paint();

    @Override
    public void a(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        danmaku.y = UIUtil.b(AppContextIUtil.a(), R.dimen.dp_8);
        super.a(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void a(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

    }

    @Override
    public void a(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        // 0x66000000 is black with alpha 0x66, which is about 40% opaque.
        backgroundPaint.setColor(0x66000000);
        RectF rect = new RectF();
        // The background is inset by dp_3 on every side of the danmaku's A by B area.
        rect.left = left + UIUtil.b(AppContextIUtil.a(), R.dimen.dp_3) ;
        rect.right = left + danmaku.A  - UIUtil.b(AppContextIUtil.a(), R.dimen.dp_3) ;
        rect.top = top + UIUtil.b(AppContextIUtil.a(), R.dimen.dp_3);
        rect.bottom = top + danmaku.B - UIUtil.b(AppContextIUtil.a(), R.dimen.dp_3);
        // The dp_80 corner radius is clamped to half the height, so short items get fully rounded
        // ends.
        canvas.drawRoundRect(rect, UIUtil.b(AppContextIUtil.a(), R.dimen.dp_80), UIUtil.b(AppContextIUtil.a(), R.dimen.dp_80), backgroundPaint);
    }
}

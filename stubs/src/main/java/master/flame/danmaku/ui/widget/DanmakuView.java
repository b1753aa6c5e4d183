// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView. There is no
// scrolling renderer: the view keeps every added danmaku item in a list (getDanmakus(), so the chat
// shown can be read) and, while started, draws the newest items as lines of text, newest at the
// bottom, with the context's cache stuffer when it has one. prepare() reports prepared() to the
// callback on the main thread; the clock runs from start().
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /**
     * How many of the newest items are drawn.
     */
    private static final int MAX_SHOWN_LINES = 4;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean drawingCacheEnabled;
    private long startUptime;

    public DanmakuView(Context context) {
        super(context);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        if (parser != null) {
            parser.setConfig(config);
            Danmakus initial = parser.getDanmakus();
            if (initial != null) {
                danmakus.addAll(initial.getItems());
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        if (!started) {
            started = true;
            startUptime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    @Override
    public void stop() {
        started = false;
        invalidate();
    }

    @Override
    public void release() {
        stop();
        danmakus.clear();
        callback = null;
    }

    /**
     * danmakuShown is reported at once when an item is added, whatever its time, whereas the
     * library reports it when the item first appears on screen.
     */
    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        danmakus.add(item);
        if (callback != null) {
            callback.danmakuShown(item);
        }
        invalidate();
    }

    /**
     * The flag is ignored, and list and screen are always cleared together, whereas with false the
     * library lets items already on screen finish.
     */
    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        invalidate();
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        this.drawingCacheEnabled = enable;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : 0;
    }

    /**
     * Every item added since the last clear, oldest first.
     */
    public List<BaseDanmaku> getDanmakus() {
        return danmakus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || danmakus.isEmpty()) {
            return;
        }
        SpannedCacheStuffer fallback = null;
        float top = getPaddingTop();
        int from = Math.max(0, danmakus.size() - MAX_SHOWN_LINES);
        for (int i = from; i < danmakus.size(); i++) {
            BaseDanmaku item = danmakus.get(i);
            if (config != null && config.cacheStuffer != null) {
                config.cacheStuffer.measure(item, textPaint, false);
                config.cacheStuffer.drawDanmaku(item, canvas, getPaddingLeft(), top, textPaint);
            } else {
                if (fallback == null) {
                    fallback = new SpannedCacheStuffer();
                }
                fallback.measure(item, textPaint, false);
                fallback.drawDanmaku(item, canvas, getPaddingLeft(), top, textPaint);
            }
            top += item.paintHeight + (config != null ? config.margin : 0);
        }
        // Ticks come only from a draw with items while started, so an empty list gives the
        // callback none, unlike the library, whose clock runs on its own draw loop.
        if (callback != null) {
            timer.update(getCurrentTime());
            callback.updateTimer(timer);
            callback.drawingFinished();
        }
    }
}

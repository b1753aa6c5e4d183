// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuContext: the
// display settings of a danmaku view and its item factory. The settings are kept; the stand-in
// DanmakuView uses the text scale, the margin and the cache stuffer, and not the line limits or the
// overlap settings.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public float transparency = 1f;
    public float scaleTextSize = 1f;
    public int margin = 0;
    public int danmakuStyle = -1;
    public float[] danmakuStyleValues;
    public boolean isTextBold;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public BaseCacheStuffer cacheStuffer;
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public Map<Integer, Integer> maximumLines;
    public Map<Integer, Boolean> overlappingPrevented;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuTransparency(float p) {
        this.transparency = p;
        return this;
    }

    public DanmakuContext setScaleTextSize(float p) {
        this.scaleTextSize = p;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int m) {
        this.margin = m;
        return this;
    }

    public DanmakuContext setDanmakuBold(boolean bold) {
        this.isTextBold = bold;
        return this;
    }

    /**
     * This only stores the flag, whereas the library's setter also adds or removes its
     * duplicate-merging filter.
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        this.duplicateMergingEnabled = enable;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float p) {
        this.scrollSpeedFactor = p;
        return this;
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.danmakuStyle = style;
        this.danmakuStyleValues = values;
        return this;
    }

    /**
     * This only stores the map, whereas the library installs a line-limit filter, or removes it
     * for null.
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        this.maximumLines = maxLinesPair;
        return this;
    }

    /**
     * This is likewise only stored, and no overlap filter is installed.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        this.overlappingPrevented = preventPair;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        if (cacheStuffer != null) {
            cacheStuffer.setProxy(proxy);
        }
        return this;
    }
}

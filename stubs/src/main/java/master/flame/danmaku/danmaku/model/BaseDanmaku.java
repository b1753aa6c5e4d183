// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku: one danmaku item
// (text, colours, size, padding, priority, live flag, measured size and time).
package master.flame.danmaku.danmaku.model;

/**
 * In this stub the class is concrete and keeps the type passed to its constructor, whereas the
 * library's BaseDanmaku is abstract and each subclass reports its own type.
 */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_FIX_BOTTOM = 4;

    private final int type;
    private long time;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public int underlineColor = 0;
    public float textSize = -1;
    public int borderColor = 0;
    public int padding = 0;
    public byte priority = 0;
    public boolean isLive;
    public float paintWidth = -1;
    public float paintHeight = -1;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

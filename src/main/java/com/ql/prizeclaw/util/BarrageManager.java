/*
 * bindView gives each newly bound view a fresh context and an empty parser, so nothing is
 * preloaded. The view calls prepared when ready, which starts it, and addBarrage then inserts live
 * lines at the view's current time. Lines added before any bindView are dropped.
 */
package com.ql.prizeclaw.util;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The game room's barrage: chat lines and game results scroll over the camera picture. One
 * manager for the app; bindView hands it the room's danmaku view, which starts once prepared.
 */
public class BarrageManager implements DrawHandler.Callback {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static BarrageManager instance;

    private IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;

    private final BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected Danmakus parse() {
            // An empty collection: the view starts with no lines and gets all of them through
            // addBarrage.
            return new Danmakus();
        }
    };

    private BarrageManager() {
    }

    public static synchronized BarrageManager getInstance() {
        if (instance == null) {
            instance = new BarrageManager();
        }
        return instance;
    }

    public void bindView(IDanmakuView view) {
        danmakuView = view;
        danmakuContext = DanmakuContext.create();
        // A margin of 3 between lines; merging is off so identical lines, e.g. the same chat text
        // twice, both scroll.
        danmakuContext.setDanmakuMargin(3);
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.setCallback(this);
        danmakuView.prepare(parser, danmakuContext);
    }

    /**
     * Adds one line in the given text colour.
     */
    public void addBarrage(String text, int color) {
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.isLive = true;
        // 14 scaled by screen density, e.g. density 3 gives 42 pixels.
        danmaku.textSize = parser.getDisplayer().getDensity() * 14;
        danmaku.textColor = color;
        // Timed at the view's present position so the line appears now rather than being
        // scheduled.
        danmaku.setTime(danmakuView.getCurrentTime());
        danmakuView.addDanmaku(danmaku);
    }

    @Override
    public void prepared() {
        if (danmakuView != null) {
            danmakuView.start();
        }
    }

    @Override
    public void updateTimer(DanmakuTimer timer) {
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {
    }

    @Override
    public void drawingFinished() {
    }
}

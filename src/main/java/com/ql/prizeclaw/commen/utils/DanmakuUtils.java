package com.ql.prizeclaw.commen.utils;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕工具类
 */
public class DanmakuUtils implements DrawHandler.Callback {


    /**
     * This is a holder-class singleton: the JVM creates the instance on the first getInstance
     * call, and that creation is thread-safe.
     */
    public static DanmakuUtils getInstance() {
        return Danmaku.instance;
    }

    private static class Danmaku {
        private static DanmakuUtils instance = new DanmakuUtils();

    }
    private DanmakuUtils() {

    }

    @Override
    public void a(DanmakuTimer timer) {

    }

    @Override
    public void m() {
        // Uses the view stored by setDanmakuView.
        danmakuView.start();
    }

    @Override
    public void b(BaseDanmaku danmaku) {

    }

    @Override
    public void l() {

    }

    private IDanmakuView danmakuView;

    /**
     * 弹幕配置
     */
    private DanmakuContext danmakuContext;

    /**
     * 行数
     */
    private int maxLines = 4;


    private BaseDanmakuParser parser = new BaseDanmakuParser() {

        @Override
        protected Danmakus e() {
            return new Danmakus();
        }
    };

    /**
     * 设置持有弹幕view
     * @param danmakuView
     */
    public void setDanmakuView(IDanmakuView danmakuView) {

        // A null view is rejected with a RuntimeException before any field is touched.
        if (danmakuView != null) {
            this.danmakuView = danmakuView;
        } else {
            throw new RuntimeException("DanmakuView not is null!");
        }

        // 设置最大显示行数
        HashMap<Integer, Integer> maxViewCountOverLapMap = new HashMap<>();
        maxViewCountOverLapMap.put(1, maxLines);

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overLappingEnableMap = new HashMap<>();
        overLappingEnableMap.put(6, true);
        overLappingEnableMap.put(4, true);

        this.danmakuView.c(true);
        this.danmakuView.setCallback(this);

        danmakuContext = DanmakuContext.a();
        danmakuContext.b(0.5f);
        danmakuContext.c(2f);
        danmakuContext.a(3);
        danmakuContext.i(true);
        danmakuContext.d(false);
        danmakuContext.a(1, new float[]{3F});

        danmakuContext.a(2, new float[]{3F}).d(false).a(new DanmakuBackgroundCacheStuffer(), null);

        // The parser and the configured context are handed over last, so every setting above is in
        // place first.
        this.danmakuView.a(parser, danmakuContext);
    }

    /**
     * Requires setDanmakuView to have run, because danmakuContext is read before the null check.
     */
    public void addDanmaku(String msg) {
        BaseDanmaku danmaku = danmakuContext.A.a(1);
        if (danmaku != null && danmakuView != null) {
            danmaku.n = msg;
            danmaku.y = 5;
            danmaku.z = 0;
            danmaku.K = true;
            // w scales with parser.b().e(). A value of 1.6 gives 32, and 0.6 gives 0.
            danmaku.w = (parser.b().e() - 0.6f) * 32;
            // The text is opaque white.
            danmaku.r = 0xFFFFFFFF;
            danmaku.u = 0;
            danmaku.x = 0;
            danmaku.c(danmakuView.getCurrentTime());
            danmakuView.a(danmaku);
        }

    }

    /**
     * Same as addDanmaku, except that r and u both take the given color.
     */
    public void addColoredDanmaku(String msg, int color) {
        BaseDanmaku danmaku = danmakuContext.A.a(1);
        if (danmaku != null && danmakuView != null) {
            danmaku.n = msg;
            danmaku.y = 5;
            danmaku.z = 0;
            danmaku.K = true;
            danmaku.w = (parser.b().e() - 0.6f) * 32;
            danmaku.r = color;
            danmaku.u = color;
            danmaku.x = 0;
            danmaku.c(danmakuView.getCurrentTime());
            danmakuView.a(danmaku);
        }

    }

}

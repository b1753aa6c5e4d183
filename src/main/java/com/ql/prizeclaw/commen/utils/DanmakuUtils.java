/*
 * Holds one process-wide danmaku view, configures it and feeds it live scrolling comments.
 * setDanmakuView must run first. It stores the view, builds a DanmakuContext with line limits,
 * overlap rules and the rounded-background stuffer, registers this object as draw callback and
 * prepares the view with an empty parser. When the library reports prepared, the view is started.
 * addDanmaku and addColoredDanmaku then create type 1 danmaku from the stored context, stamp them
 * with the view's current time and push them onto the view.
 */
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
     * The instance is created when the nested holder class is first loaded, which the JVM does
     * only once.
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
    public void updateTimer(DanmakuTimer timer) {

    }

    @Override
    public void prepared() {
        // Called back after the prepare call made in setDanmakuView; playback begins only here.
        danmakuView.start();
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {

    }

    @Override
    public void drawingFinished() {

    }

    /**
     * Set only by setDanmakuView, which refuses null.
     */
    private IDanmakuView danmakuView;

    /**
     * 弹幕配置
     */
    private DanmakuContext danmakuContext;

    /**
     * 行数
     */
    private int maxLines = 4;


    /**
     * Supplies an empty Danmakus set, so the view shows only what the add methods push; its
     * displayer also gives the density used for text size.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {

        @Override
        protected Danmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * 设置持有弹幕view
     * @param danmakuView
     */
    public void setDanmakuView(IDanmakuView danmakuView) {

        // A null view throws before any configuration, so whatever an earlier call set stays in
        // place.
        if (danmakuView != null) {
            this.danmakuView = danmakuView;
        } else {
            throw new RuntimeException("DanmakuView not is null!");
        }

        // 设置最大显示行数
        HashMap<Integer, Integer> maxViewCountOverLapMap = new HashMap<>();
        // Type 1 danmaku are limited to maxLines rows, 4 by default.
        maxViewCountOverLapMap.put(1, maxLines);

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overLappingEnableMap = new HashMap<>();
        // Only types 6 and 4 are listed; other types keep the library's default.
        overLappingEnableMap.put(6, true);
        overLappingEnableMap.put(4, true);

        this.danmakuView.enableDanmakuDrawingCache(true);
        this.danmakuView.setCallback(this);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuTransparency(0.5f);
        danmakuContext.setScaleTextSize(2f);
        danmakuContext.setDanmakuMargin(3);
        danmakuContext.setDanmakuBold(true);
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setDanmakuStyle(1, new float[]{3F});
        danmakuContext.setMaximumLines(maxViewCountOverLapMap);
        danmakuContext.preventOverlapping(overLappingEnableMap);

        // This setDanmakuStyle call replaces the style set just above, and the rounded-background
        // stuffer is installed with no proxy.
        danmakuContext.setDanmakuStyle(2, new float[]{3F}).setDuplicateMergingEnabled(false).setCacheStuffer(new DanmakuBackgroundCacheStuffer(), null);

        // Preparation ends in the prepared callback, which starts the view.
        this.danmakuView.prepare(parser, danmakuContext);
    }

    public void addDanmaku(String msg) {
        // danmakuContext is null until setDanmakuView has run, so this call depends on that order.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku != null && danmakuView != null) {
            danmaku.text = msg;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = true;
            // textSize scales with the display density. A value of 1.6 gives 32, and 0.6 gives 0.
            danmaku.textSize = (parser.getDisplayer().getDensity() - 0.6f) * 32;
            danmaku.textColor = 0xFFFFFFFF;
            danmaku.textShadowColor = 0;
            danmaku.underlineColor = 0;
            // Stamping with the view's current time places the danmaku at the present playback
            // position.
            danmaku.setTime(danmakuView.getCurrentTime());
            danmakuView.addDanmaku(danmaku);
        }

    }

    /**
     * Same as addDanmaku, except that the text and its shadow both take the given color.
     */
    public void addColoredDanmaku(String msg, int color) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku != null && danmakuView != null) {
            danmaku.text = msg;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = true;
            danmaku.textSize = (parser.getDisplayer().getDensity() - 0.6f) * 32;
            danmaku.textColor = color;
            danmaku.textShadowColor = color;
            danmaku.underlineColor = 0;
            danmaku.setTime(danmakuView.getCurrentTime());
            danmakuView.addDanmaku(danmaku);
        }

    }

}

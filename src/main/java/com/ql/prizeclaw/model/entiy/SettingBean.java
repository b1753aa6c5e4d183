/*
 * Holds app settings as boolean switches and a cache-size string. No defaults are assigned, so
 * every boolean starts false and totalCache starts null.
 */
package com.ql.prizeclaw.model.entiy;

public class SettingBean {
    //是否开启声音
    private boolean sound;
    //是否开启背景音乐
    private boolean background_music;
    //是否开启屏幕峰范围
    private boolean screen;
    //总的缓存大小
    private String totalCache;

    /**
     * vibrator is one more on/off switch. Like the others, it stays false until setVibrator(true)
     * is called.
     */
    private boolean vibrator;

    public boolean isVibrator() {
        return vibrator;
    }

    public void setVibrator(boolean vibrator) {
        this.vibrator = vibrator;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public String getTotalCache() {
        return totalCache;
    }

    public void setTotalCache(String totalCache) {
        this.totalCache = totalCache;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isBackground_music() {
        return background_music;
    }

    public void setBackground_music(boolean background_music) {
        this.background_music = background_music;
    }
}

/*
 * Holds user setting flags plus a cache-size text. The booleans start false and totalCache starts
 * null.
 */
package com.ql.prizeclaw.model.bean;

public class SettingBean {
    private boolean sound;
    private boolean background_music;
    /**
     * A String rather than a number, so any size formatting happens before setTotalCache.
     */
    private String totalCache;
    private boolean screen;
    /**
     * Defaults to false, as do sound, background_music and screen.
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

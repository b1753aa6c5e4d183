/*
 * A mutable set of user settings: sound, vibration, a separate pb_ sound and vibration pair,
 * background music, a simple-layout switch and a cache-size text. Every boolean starts false and
 * totalCache starts null until a setter runs.
 */
package com.ql.prizeclaw.mvp.model.bean;

/**
 * 描述：设置Bean
 */
public class SettingBean {

    //音乐
    private boolean sound;
    //震动
    private boolean vibrator;

    /**
     * A second sound and vibration pair, kept apart from sound and vibrator above. Each has its
     * own accessors.
     */
    private boolean pb_sound;
    private boolean pb_vibrator;

    //背景音乐
    private boolean background_music;
    /**
     * The field keeps its is prefix, so its accessors are isSimpleLayout and setSimpleLayout.
     */
    private boolean isSimpleLayout;

    /**
     * Kept as a String, not a number, so this class does no arithmetic on the cache size.
     */
    private String totalCache;





    public String getTotalCache() {
        return totalCache;
    }

    public boolean isBackground_music() {
        return background_music;
    }

    public boolean isPb_sound() {
        return pb_sound;
    }

    public boolean isPb_vibrator() {
        return pb_vibrator;
    }

    public boolean isSimpleLayout() {
        return isSimpleLayout;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isVibrator() {
        return vibrator;
    }

    public void setBackground_music(boolean background_music) {
        this.background_music = background_music;
    }

    public void setPb_sound(boolean pb_sound) {
        this.pb_sound = pb_sound;
    }

    public void setPb_vibrator(boolean pb_vibrator) {
        this.pb_vibrator = pb_vibrator;
    }

    public void setSimpleLayout(boolean simpleLayout) {
        isSimpleLayout = simpleLayout;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setTotalCache(String totalCache) {
        this.totalCache = totalCache;
    }

    public void setVibrator(boolean vibrator) {
        this.vibrator = vibrator;
    }
}

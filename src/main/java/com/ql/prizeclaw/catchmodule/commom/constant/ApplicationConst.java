/*
 * String keys for stored app settings: user info, sound effects, background music and the
 * vibration toggle.
 */
package com.ql.prizeclaw.catchmodule.commom.constant;

public class ApplicationConst {

    public final static String USERS_KEY = "users";//用户信息
    public final static String SOUND_KEY = "sound";//音效
    public final static String BACKGROUND_MUSIC_KEY = "background_music";//背景音效
    public final static String VIBRATOR_KEY = "vibrator";//震动

}

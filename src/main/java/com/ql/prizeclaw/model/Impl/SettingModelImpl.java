/*
 * Reads and writes user settings as booleans in the "setting" preferences file. getSettings reads
 * back exactly four keys: sound, background_music, vibrator and screen.
 */
package com.ql.prizeclaw.model.Impl;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.model.SettingModel;
import com.ql.prizeclaw.model.entiy.SettingBean;

/**
 * 类名称：SettingModelImpl
 * 类描述：用户设置数据接口实现
 */
public class SettingModelImpl implements SettingModel {

    /**
     * 获取用户设置
     * @return
     */
    @Override
    public SettingBean getSettings() {
        SettingBean entity = new SettingBean();
        SharedPreferences pref = PreferencesUtils.getPreferences("setting");
        // Any key that was never saved defaults to true, so with nothing stored all four settings
        // come back on.
        entity.setSound(pref.getBoolean("sound",true));
        entity.setBackground_music(pref.getBoolean("background_music",true));
        entity.setVibrator(pref.getBoolean("vibrator",true));
        entity.setScreen(pref.getBoolean("screen",true));
        return entity;
    }

    /**
     * 保存用户设置
     * @param key
     * @param value
     */
    @Override
    public void saveSetting(@NonNull String key, @NonNull boolean value) {
        // Writes whatever key it is given, but only the four keys read by getSettings come back.
        // For example, saveSetting("sound", false) makes getSettings report sound off.
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("setting");
        editor.putBoolean(key,value);
        editor.commit();
    }
}

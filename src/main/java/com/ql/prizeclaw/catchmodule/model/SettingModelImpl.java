/*
 * Keeps the user's toggles as booleans in the setting preferences file.
 */
package com.ql.prizeclaw.catchmodule.model;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;

public class SettingModelImpl implements ISettingModel {
    @Override
    public SettingBean getSettings() {
        SettingBean settingBean =  new SettingBean();
        SharedPreferences prefs = PreferencesUtils.getPreferences("setting");
        // Each of the four keys defaults to true, so before anything is saved every option reads
        // as on.
        settingBean.setSound(prefs.getBoolean("sound",true));
        settingBean.setBackground_music(prefs.getBoolean("background_music",true));
        settingBean.setVibrator(prefs.getBoolean("vibrator",true));
        settingBean.setScreen(prefs.getBoolean("screen",true));
        return settingBean;
    }

    @Override
    public void saveSetting(@NonNull String key, @NonNull boolean value) {
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("setting");
        // Any key is accepted, but getSettings reads back only sound, background_music, vibrator
        // and screen; commit writes synchronously.
        editor.putBoolean(key,value);
        editor.commit();
    }
}

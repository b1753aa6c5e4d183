/*
 * Keeps app settings as booleans in the "setting_file" SharedPreferences. loadSettings reads four
 * fixed keys into a new SettingBean, and saveSetting writes any single key to the same file.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.mvp.model.SettingModel;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;

public class SettingModelImpl implements SettingModel {


    @Override
    public SettingBean loadSettings() {
        SettingBean setingBean = new SettingBean();
        SharedPreferences settingsFile = PreferencesUtils.getPreferences("setting_file");
        // Defaults apply when a key was never saved: music and sound on, vibrator and simple
        // layout off.
        setingBean.setBackground_music(settingsFile.getBoolean("bg_music",true));
        setingBean.setSound(settingsFile.getBoolean("sound",true));
        setingBean.setVibrator(settingsFile.getBoolean("vibrator",false));
        setingBean.setSimpleLayout(settingsFile.getBoolean("simple_layout",false));
        return setingBean;
    }

    @Override
    public void saveSetting(@NonNull String key, @NonNull boolean value) {
        SharedPreferences.Editor  settingApply= PreferencesUtils.getPreferencesEditor("setting_file");
        // Only bg_music, sound, vibrator and simple_layout are read back by loadSettings. A key
        // under any other name is stored but never loaded here.
        settingApply.putBoolean(key,value);
        // commit writes synchronously, so a loadSettings call that follows sees the new value.
        settingApply.commit();
    }

}

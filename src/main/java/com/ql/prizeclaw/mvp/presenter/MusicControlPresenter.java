/*
 * Reads the background music switch from the setting_file preferences. It counts as on until a
 * value has been saved under bg_music.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.content.SharedPreferences;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;

public class MusicControlPresenter extends BasePresenter {

    public boolean isMusicOn() {
        SharedPreferences sp = PreferencesUtils.getPreferences("setting_file");
        return sp.getBoolean("bg_music", true);
    }
}

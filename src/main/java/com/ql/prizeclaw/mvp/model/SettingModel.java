/*
 * Loads all settings at once and saves a single boolean setting by its key, with no observer.
 */
package com.ql.prizeclaw.mvp.model;

import android.support.annotation.NonNull;

import com.ql.prizeclaw.mvp.model.bean.SettingBean;

public interface SettingModel {

    SettingBean loadSettings();

    void saveSetting(@NonNull String key, @NonNull boolean data);
}

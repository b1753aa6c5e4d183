/*
 * Declares settings storage: saving one boolean per key, and reading all settings back as a
 * SettingBean.
 */
package com.ql.prizeclaw.model;

import android.support.annotation.NonNull;

import com.ql.prizeclaw.model.entiy.SettingBean;

public interface SettingModel {

    void saveSetting(@NonNull String key, @NonNull boolean value);

    SettingBean getSettings();

}

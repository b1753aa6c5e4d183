/*
 * Declares reading all settings as one SettingBean and saving a single boolean setting by key.
 */
package com.ql.prizeclaw.catchmodule.model;

import android.support.annotation.NonNull;

import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;

public interface ISettingModel {
    SettingBean getSettings();

    void saveSetting(@NonNull String key,@NonNull boolean value);
}

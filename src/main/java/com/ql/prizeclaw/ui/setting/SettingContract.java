package com.ql.prizeclaw.ui.setting;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.entiy.SettingBean;

/**
 * The settings screen: the four switches (sound, background music, vibration, screen recording)
 * as saved, and the logout's outcome.
 */
public interface SettingContract {

    interface SettingView {
        void showSettings(SettingBean settingBean);

        void onLogoutSuccess();

        void showError(BaseBean base);
    }
}

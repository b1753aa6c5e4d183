/*
 * View that shows one SettingBean and is told when the settings have been saved.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.commen.base.IBaseView;

public interface ISettingView extends IBaseView {
    void showSetting(SettingBean settingBean);
    void onSettingSaved();
}

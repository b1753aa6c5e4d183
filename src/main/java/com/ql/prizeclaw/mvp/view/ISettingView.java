/*
 * View callback that shows a SettingBean and is told, without data, when settings are saved.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;

public interface ISettingView extends IBaseView {
    void showSettings(SettingBean setting);

    void onSettingSaved();
}

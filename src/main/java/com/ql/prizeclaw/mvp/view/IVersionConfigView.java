/*
 * View callback used by VersionConfigPresenter, which calls it only with a config holding both
 * version infos.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.VersionConfig;

public interface IVersionConfigView extends IBaseView {
    void showVersionConfig(VersionConfig versionConfig);
}

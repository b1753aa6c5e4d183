/*
 * View callback that reports an API mode change as a single boolean flag.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IApiModeSwitchView extends IBaseView {
    void onChange(boolean isV2);
}

/*
 * View callback that receives a ConfigInfoBean to display configuration information.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;

public interface IConfigInfoView extends IBaseView {
    void showConfigInfo(ConfigInfoBean configInfoBean);
}

/*
 * View callback that receives an activity's configuration together with a string type.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;

public interface IActivityConfigView extends IBaseView {
    void showActivityConfig(ActConfigBean configBean, String type);
}

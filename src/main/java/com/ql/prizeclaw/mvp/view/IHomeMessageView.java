/*
 * View callback that receives one HomeMessageBean for the home message.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.HomeMessageBean;

public interface IHomeMessageView extends IBaseView {
    void showHomeMessage(HomeMessageBean messageBean);
}

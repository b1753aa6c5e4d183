/*
 * View callback that receives the StartPageInfoBean describing the start page.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.StartPageInfoBean;

public interface IStartPageInfoView extends IBaseView {
    void showStartPage(StartPageInfoBean startPage);
}

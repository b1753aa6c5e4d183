/*
 * View callback for payment: it shows either a PayBean or a PayInfoBean, each passed with an int
 * type.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;

public interface IPayView extends IBaseView {
    void showPayBean(PayBean payBean,int type);
    void showPayInfo(PayInfoBean payInfoBean,int type);
}

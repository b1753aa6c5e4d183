/*
 * View callback that receives a PayInfoBean payment result plus an int type.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;

public interface IPayResultView extends IBaseView {
    void showPayResult(PayInfoBean payInfoBean, int type);
}

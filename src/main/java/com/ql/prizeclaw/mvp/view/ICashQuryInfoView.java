/*
 * View callback that receives one UserCash object to display.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.UserCash;

public interface ICashQuryInfoView  extends IBaseView{
    void showCashInfo(UserCash cash);
}

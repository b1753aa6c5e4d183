/*
 * View callback that receives a balance, as a double, to show.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface ICashWithDrawView extends IBaseView {

    void showBalance(double balance);
}

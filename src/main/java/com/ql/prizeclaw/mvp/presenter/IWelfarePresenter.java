/*
 * Contract for claiming welfare with the single string n.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IWelfarePresenter extends IBasePresenter{

    void claimWelfare(String n);
}

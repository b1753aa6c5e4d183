/*
 * Contract for four ways to pay: with an Activity and Handler, by PayBean and type, by key with
 * money and coin amounts, or by code with a pay party.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.app.Activity;
import android.os.Handler;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.mvp.model.entiy.PayBean;

public interface IPayPresenter extends IBasePresenter {

    void payBeanWithActivity(PayBean info, Activity activity, int payType, int rid, Handler mHandler);

    void payBean(PayBean info, int type);

    void payWithParams(int type, String key, int money, int coin);

    void payWithCode(String code, int payParty);
}

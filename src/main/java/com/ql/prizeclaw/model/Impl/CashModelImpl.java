/*
 * Implements CashModel with no state: each method builds its cash request from Api.getService()
 * and hands it, with the caller's Observer, to Api.subscribe.
 */
package com.ql.prizeclaw.model.Impl;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.CashModel;

import io.reactivex.Observer;

public class CashModelImpl implements CashModel {


    @Override
    public void loadCashInfo(Observer o) {
        Api.subscribe(Api.getService().getCashInfo(), o);
    }

    @Override
    public void loadCashRecords(int page, int pagesize, Observer o) {
        Api.subscribe(Api.getService().getCashRecords(page, pagesize), o);
    }

    @Override
    public void loadCashBalance(Observer o) {
        Api.subscribe(Api.getService().getCashBalance(), o);
    }

    @Override
    public void withdraw(double amount, Observer o) {
        // The amount stays a double here, whereas applyCash sends an int amount.
        Api.subscribe(Api.getService().withdraw(amount), o);
    }


    @Override
    public void applyCash(String account, int type, int channel, int amount, Observer o) {
        // The arguments go to the request in the order received, with no checks.
        Api.subscribe(Api.getService().applyCash(
                account,
                type,
                channel,
                amount),
                o);
    }
}

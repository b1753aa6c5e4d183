/*
 * Declares cash operations (applying, info, paged records, balance and withdrawal), each reporting
 * the server's response to an Observer.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface CashModel {

    void applyCash(String susername, int type, int channel, int amount, Observer o);

    void loadCashInfo(Observer o);

    void loadCashRecords(int page, int pagesize, Observer o);

    void loadCashBalance(Observer o);

    void withdraw(double amount, Observer o);
}

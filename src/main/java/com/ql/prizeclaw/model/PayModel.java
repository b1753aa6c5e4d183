/*
 * Declares payment calls (verifying a payment, creating an order, loading payment info), each
 * answered through an Observer.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface PayModel {

    void verifyPay(String plat, String data, Observer o);

    void createPayOrder(int payment, String type, String exinfo, Observer o);

    void loadPayInfo(String id, Observer o);
}

package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Payment calls. Results, including pay status, come back through the observer.
 */
public interface PayModel {

    void createPayOrder(int id, int type, Observer observer);

    void payWithChannel(int id, String code, int type, String token, Observer observer);

    void bindPayAccount(String country, String paymode, Observer observer);

    void queryPayStatus(int id, int type, Observer observer);
}

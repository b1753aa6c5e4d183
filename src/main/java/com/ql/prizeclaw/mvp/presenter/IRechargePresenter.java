/*
 * Presenter contract for recharge: listing options, querying an order by id and submitting a
 * payment with a card.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.model.entiy.Card;

public interface IRechargePresenter extends IBasePresenter {
    public void loadRechargeOptions();

    public void queryRechargeOrder(String orderId);

    public void submitRecharge(int payMethod, String rechargeId, Card card);
}

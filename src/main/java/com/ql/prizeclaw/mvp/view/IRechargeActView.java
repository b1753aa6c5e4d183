/*
 * View callbacks for showing and selecting a Card, an empty or failed load, and a PayBean that
 * arrives together with its Card.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.Card;
import com.ql.prizeclaw.model.entiy.PayBean;

public interface IRechargeActView extends IBaseView {
    void showEmptyCards();

    void showCard(Card card);

    void onPayReady(PayBean bean, Card card);

    void showLoadError();

    void showSelectedCard(Card card);

}

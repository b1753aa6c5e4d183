/*
 * ScoreExchangeCoinPresenter calls it with score and amount after a successful exchange.
 */
package com.ql.prizeclaw.b.presenter;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IScoreExchangeCoinGoldView extends IBaseView {
    void onScoreExchangeFailed(int score, int amount);
}

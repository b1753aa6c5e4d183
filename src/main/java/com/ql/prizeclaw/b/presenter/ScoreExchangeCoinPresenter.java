/*
 * Sends a score-to-coin exchange through TestGoldModelImpl and reports the result to an
 * IScoreExchangeCoinGoldView, one request at a time.
 */
package com.ql.prizeclaw.b.presenter;

import com.ql.prizeclaw.b.model.TestGoldModelImpl;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;

public class ScoreExchangeCoinPresenter extends BasePresenter {

    private IScoreExchangeCoinGoldView view;
    /**
     * True when no exchange is in flight; each accepted call clears it and both callbacks set it
     * again, so overlapping calls return early.
     */
    private boolean requesting = true;
    private TestGoldModelImpl model = new TestGoldModelImpl();

    public ScoreExchangeCoinPresenter(IScoreExchangeCoinGoldView view) {
        this.view = view;
    }


    /**
     * Only amount goes into the request; score is passed back to the view with amount on success.
     */
    public void exchangeScoreForCoin(int score, int amount) {
        if (!requesting) {
            return;
        }
        requesting = false;
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> baseResp) {
                view.onScoreExchangeFailed(score, amount);
                requesting = true;
            }

            @Override
            public void onFailure(BaseBean errorResp) {
                view.showError(errorResp);
                requesting = true;
            }
        };
        model.exchangeScoreForCoin(amount, observer);
        addDisposable(observer);
    }
}

/*
 * Sends a test gold request through TestGoldModelImpl and reports the outcome to an IGainGoldView,
 * allowing only one request at a time.
 */
package com.ql.prizeclaw.b.presenter;

import com.ql.prizeclaw.b.model.TestGoldModelImpl;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;

public class GainGoldPresenter extends BasePresenter {

    private IGainGoldView view;
    /**
     * True when no request is in flight; gainGold clears it and both observer callbacks set it
     * again, so calls made in between return without effect.
     */
    private boolean requesting = true;
    private TestGoldModelImpl model = new TestGoldModelImpl();

    public GainGoldPresenter(IGainGoldView view) {
        this.view = view;
    }


    public void gainGold(int count) {
        if (!requesting) {
            return;
        }
        requesting = false;
        // On success the view receives the requested count; on failure it receives the error bean.
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> baseResp) {
                view.onGainGoldFailed(count);
                requesting = true;
            }

            @Override
            public void onFailure(BaseBean errorResp) {
                view.showError(errorResp);
                requesting = true;
            }
        };
        model.gainGold(count, observer);
        addDisposable(observer);
    }
}

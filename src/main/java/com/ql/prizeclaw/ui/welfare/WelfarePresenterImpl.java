/*
 * Trims the code both for the check and for the request, so the server never gets surrounding
 * spaces. The answer's data goes to showRemind and any other outcome to showBaseBean.
 */
package com.ql.prizeclaw.ui.welfare;

import android.text.TextUtils;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;

/**
 * Sends a gift code (trimmed); an empty one is not sent.
 */
public class WelfarePresenterImpl extends WelfareContract.WelfarePresenter {

    private final WelfareContract.WelfareView view;

    public WelfarePresenterImpl(WelfareContract.WelfareView view) {
        this.view = view;
    }

    @Override
    public void submitGiftCode(String code) {
        // A null, empty or blank code (e.g. "  ") is refused here without a request; the null test
        // keeps trim() from being called on null.
        if (TextUtils.isEmpty(code == null ? null : code.trim())) {
            view.showInputGiftError();
            return;
        }
        request(ApiClient.create(UserRecordApi.class).useGiftCode(code.trim()), new NetworkObserver<BaseBean<RemindBean>>() {
            @Override
            public void onSuccess(BaseBean<RemindBean> bean) {
                view.showRemind(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showBaseBean(result);
            }
        });
    }
}

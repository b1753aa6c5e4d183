package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;
import com.ql.prizeclaw.mvp.view.IBindWxOpenIdView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Binds the user's WeChat openid for withdrawals. The WeChat auth code is first exchanged for the
 * openid at WeChat's OAuth service, then the openid is bound on the server.
 */
public class BindWxOpeIdPresenter extends BasePresenter {

    private static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    private IBindWxOpenIdView view;
    private PayModel payModel;

    public BindWxOpeIdPresenter(IBindWxOpenIdView view) {
        this.view = view;
        payModel = new PayModelImpl();
    }

    /**
     * The exchange runs on an io thread, and showWxOpenId is called there; binding and the
     * following callbacks run on the main thread.
     */
    public void bindWxOpenId(final String appId, final String appSecret, final String code) {
        DisposableObserver<String> exchangeObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String openId) {
                bindOpenId(openId);
            }

            @Override
            public void onError(Throwable e) {
                view.showError(new BaseBean(-1));
            }

            @Override
            public void onComplete() {
            }
        };
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String url = WX_ACCESS_TOKEN_URL + "?appid=" + appId + "&secret=" + appSecret
                        + "&code=" + code + "&grant_type=authorization_code";
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                String openId = new JSONObject(response.body().string()).getString("openid");
                view.showWxOpenId(openId);
                e.onNext(openId);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeObserver);
        addDisposable(exchangeObserver);
    }

    private void bindOpenId(String openId) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                WithdrawAccount account = new WithdrawAccount();
                account.setWx_openId_bind_status(1);
                view.showWxAccount(account);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        payModel.bindWxOpenId(openId, observer);
        addDisposable(observer);
    }
}

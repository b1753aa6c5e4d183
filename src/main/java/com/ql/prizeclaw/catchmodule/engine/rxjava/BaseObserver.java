/*
 * Turns any RxJava stream error into a BaseBean failure. onError picks an error code from the
 * exception's type, stores it with setC on a fresh BaseBean and hands that bean to the subclass's
 * onFailure, so callers handle transport errors and server errors through one callback. onComplete
 * does nothing.
 */
package com.ql.prizeclaw.catchmodule.engine.rxjava;

import com.ql.prizeclaw.engine.http.ApiException;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {


    @Override
    public void onError(Throwable e) {
        // Each branch below calls onFailure exactly once, and exception types not listed fall to
        // the else branch with code -1.
        BaseBean result = new BaseBean();
        //网络超时
        if (e instanceof SocketTimeoutException) {
            result.setC(100015);
            onFailure(result);

        } else if (e instanceof ConnectException) { //链接错误
            result.setC(100012);
            onFailure(result);
        } else if (e instanceof HttpException) {  //HTTP异常
            result.setC(1);
            onFailure(result);
        } else if (e instanceof ApiException) {
            result.setC(((ApiException) e).getTypeCode());
            onFailure(result);
        } else if (e instanceof UnknownHostException) {
            // Unresolved hosts share 100012 with connection errors, so onFailure cannot tell the
            // two apart.
            result.setC(100012);
            onFailure(result);
        } else {
            result.setC(-1);
            onFailure(result);
        }

    }

    @Override
    public void onComplete() {

    }

    public abstract void onFailure(BaseBean result);
}

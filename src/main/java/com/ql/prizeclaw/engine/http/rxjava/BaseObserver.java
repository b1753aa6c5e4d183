/*
 * Turns an RxJava stream's outcome into two callbacks: onData for each item, and onFailure with a
 * BaseBean whose code classifies the error. A timeout gives -3, an HTTP error status 1, an unknown
 * host or refused connection -2. An ApiException gives its own type code and message, and anything
 * else -1. Once cancelled, both data and errors are dropped silently.
 */
package com.ql.prizeclaw.engine.http.rxjava;

import com.ql.prizeclaw.engine.http.ApiException;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    /**
     * Only suppresses callbacks; it does not dispose the subscription, so the request itself keeps
     * running.
     */
    private boolean cancelled;

    public abstract void onFailure(BaseBean errMsg);

    public abstract void onData(T t);

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onError(Throwable e) {
        if (cancelled)
            return;
        BaseBean bb = new BaseBean();
        // Default for any throwable not matched below. For example, a NullPointerException reaches
        // onFailure with code -1 and no error text.
        bb.setC(-1);
        if (e instanceof SocketTimeoutException) {
            bb.setC(-3);
        } else if (e instanceof HttpException) {
            bb.setC(1);
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            bb.setC(-2);
        } else if (e instanceof ApiException) {
            // If reading the ApiException fails, the code it had before stays in place and
            // onFailure is still called.
            try {
                ApiException ex = (ApiException) e;
                bb.setC(ex.getTypeCode());
                bb.setErr(ex.getErr());
            } catch (Exception je) {
                je.printStackTrace();
            }
        }
        onFailure(bb);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T r) {
        if (cancelled)
            return;
        onData(r);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

/*
 * Turns every stream error into a BaseBean whose code names the kind of failure, then passes it to
 * the subclass's handleError, so subclasses handle transport and API failures in one place.
 * Completion is ignored.
 */
package com.ql.prizeclaw.engine.rxjava;

import com.ql.prizeclaw.engine.http.ApiException;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 需要统一处理请求结果时，使用此类
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        BaseBean baseBean = new BaseBean();
        if (throwable instanceof SocketTimeoutException) {//网络超时
            baseBean.setC(100015);
            handleError(baseBean);
        } else if (throwable instanceof ConnectException) {//均视为网络错误
            baseBean.setC(100012);
            handleError(baseBean);
        }else if (throwable instanceof HttpException) {
            // Any HTTP status error is reduced to code 1, and the status itself is not kept.
            baseBean.setC(1);
            handleError(baseBean);
        } else if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            baseBean.setC(apiException.getTypeCode());
            handleError(baseBean);
        } else if (throwable instanceof UnknownHostException) {
            baseBean.setC(100012);
            handleError(baseBean);
        } else {  //未知错误
            baseBean.setC(-1);
            handleError(baseBean);
        }
    }

    public abstract void handleError(BaseBean error);
}

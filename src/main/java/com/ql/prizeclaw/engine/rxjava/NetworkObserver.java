/*
 * Routes each emitted BaseBean by its code: 0 goes to onSuccess, and every other code goes to
 * handleError.
 */
package com.ql.prizeclaw.engine.rxjava;

import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.model.entiy.BaseBean;

import org.greenrobot.eventbus.EventBus;

public abstract class NetworkObserver<T extends BaseBean> extends BaseObserver {
    @Override
    public void onNext(Object result) {
        // Unchecked cast: an item that is not a BaseBean fails here with ClassCastException.
        T t = (T) result;
        dispatchResult(t);
    }

    public void dispatchResult(T result) {
        int code = result.getC();
        switch (code) {
            case 0://请求成功
                onSuccess(result);
                break;
            case -2005:
                // -2005 also posts MainMessageEvent(-1) on the default bus before the error is
                // handled.
                EventBus.getDefault().post(new MainMessageEvent(-1));
                handleError(result);
                break;
            default:
                handleError(result);
                break;
        }
    }

    public abstract void onSuccess(T result);
}

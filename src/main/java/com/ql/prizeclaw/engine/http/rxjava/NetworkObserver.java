package com.ql.prizeclaw.engine.http.rxjava;

import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;

/**
 * Splits successful responses by the BaseBean code: 0 goes to onSuccess, anything else to
 * onFailure. -2005 first posts a "main_relogin" event and then falls through without a break into
 * the failure path.
 */
public abstract class NetworkObserver<T extends BaseBean> extends BaseObserver<T> {


    public abstract void onSuccess(T t);

    @Override
    public void onData(T t) {
        int errno = t.getC();
        switch (errno) {
            case 0: // 成功
                onSuccess(t);
                break;
            case -2005: // 需要重新登录, 之后继续按失败处理
                EventProxy.post(new MainMessageEvent("main_relogin"));
            default: // 给出错误码和错误内容
                onFailure(t);
                break;
        }
    }

}

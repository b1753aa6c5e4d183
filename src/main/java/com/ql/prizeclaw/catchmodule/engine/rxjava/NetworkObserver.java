/*
 * Routes each stream item by its server code: 0 goes to onSuccess and anything else goes to the
 * inherited onFailure, while stream errors still go through BaseObserver.onError.
 */
package com.ql.prizeclaw.catchmodule.engine.rxjava;

import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.model.entiy.BaseBean;

import org.greenrobot.eventbus.EventBus;

public abstract class NetworkObserver<T extends BaseBean> extends BaseObserver {

    @Override
    public void onNext(Object o) {
        T baseResult = (T) o;
        dispatchResult(baseResult);
    }

    public void dispatchResult(T result) {
        switch (result.getC()) {
            case 0: //请求成功
                onSuccess(result);
                break;
            // For -2005, subscribers of MainMessageEvent are notified before this observer's
            // onFailure runs.
            case -2005:
                EventBus.getDefault().post(new MainMessageEvent(-1));
                // 发送消息后继续按失败处理
            default:
                onFailure(result);
        }
    }


    public abstract void onSuccess(T result);
}

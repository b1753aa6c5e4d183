package com.ql.prizeclaw.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one old-line request. An answer with c == 0 goes to onSuccess; any other answer
 * goes to onResult. A request that fails (no answer, bad body) goes to onResult with a bean
 * whose c is -1 and whose err message is the failure's.
 */
public abstract class NetworkObserver<T extends BaseBean> implements Observer<T> {

    private Disposable disposable;

    public abstract void onSuccess(T t);

    public abstract void onResult(BaseBean result);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        if (t.getC() == 0) {
            onSuccess(t);
        } else {
            onResult(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        BaseBean failed = new BaseBean(-1);
        failed.getErr().setMsg(String.valueOf(e.getMessage()));
        onResult(failed);
    }

    @Override
    public void onComplete() {
    }

    public Disposable getDisposable() {
        return disposable;
    }
}

package com.ql.prizeclaw.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Leaves onSubscribe, onError and onComplete empty, so a subclass overrides only what it needs;
 * errors are ignored unless onError is overridden.
 */
public abstract class MyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}

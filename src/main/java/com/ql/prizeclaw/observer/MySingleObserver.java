/*
 * SingleObserver base whose onSubscribe and onError do nothing, so subclasses need to supply only
 * onSuccess.
 */
package com.ql.prizeclaw.observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class MySingleObserver<T> implements SingleObserver<T>{

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable t) {
    }

}

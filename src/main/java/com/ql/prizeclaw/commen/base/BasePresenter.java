package com.ql.prizeclaw.commen.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base that keeps its requests in one container, so destroy() cancels all of them.
 */
public class BasePresenter implements IBasePresenter {

    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps the request (an observer) so destroy() can cancel it.
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels the requests added here, then runs the subclass' own release hooks.
     */
    @Override
    public void destroy() {
        disposables.clear();
        IBasePresenter.super.destroy();
    }
}

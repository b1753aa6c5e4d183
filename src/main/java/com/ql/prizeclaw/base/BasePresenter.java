package com.ql.prizeclaw.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the old line's presenters: the requests a presenter makes are kept here, and
 * onDestroy (called by BaseActivity/BaseFragment when the screen goes) cancels them, so no
 * answer reaches a screen that is gone.
 */
public class BasePresenter {

    protected CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Sends the request on an io thread and hands the answer to the observer on the main
     * thread; the request is cancelled with the presenter.
     */
    protected <T extends BaseBean> void request(Observable<T> observable, NetworkObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        if (observer.getDisposable() != null) {
            addDisposable(observer.getDisposable());
        }
    }

    public void onDestroy() {
        disposables.clear();
    }
}

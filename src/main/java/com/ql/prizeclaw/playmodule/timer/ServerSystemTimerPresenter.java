/*
 * Counts up elapsed seconds and shows them. One one-second interval adds to the count and another
 * pushes the count to the view, both on the main thread. start sets the count and launches both.
 * pause and resume only stop and restart the display ticks, so counting goes on while the display
 * is paused. destroy stops both.
 */
package com.ql.prizeclaw.playmodule.timer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ServerSystemTimerPresenter implements IServerSystemTimer {
    private IServerSystemTimerView view;
    // 制爪计时
    private Disposable notifyDisposable; // 正计时界面刷新显示
    private Disposable elapsedDisposable;  // 已用时间计时器
    /**
     * Whole seconds, passed to the view as they are.
     */
    private long elapsedSeconds;
    private boolean paused = false;

    public ServerSystemTimerPresenter(IServerSystemTimerView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // paused is set first, so ticks already queued on the main thread are ignored.
        paused = true;
        if (notifyDisposable != null && !notifyDisposable.isDisposed()) {
            notifyDisposable.dispose();
        }
        if (elapsedDisposable != null && !elapsedDisposable.isDisposed()) {
            elapsedDisposable.dispose();
        }
    }

    @Override
    public void resume() {
        paused = false;
        startNotifyTimer();
    }

    @Override
    public void pause() {
        // Only the display interval is disposed and paused stays false, so elapsedSeconds keeps
        // growing and resume shows the caught-up value.
        if (notifyDisposable != null && !notifyDisposable.isDisposed()) {
            notifyDisposable.dispose();
        }
    }

    @Override
    public void start(int elapsedSeconds) {
        // The count is also shown at the end because the first display tick comes only after one
        // second. For example, start(10) shows 10 at once and about 11 a second later.
        this.elapsedSeconds = elapsedSeconds;
        // 已用时间正计时
        startElapsedTimer();
        // 正计时显示
        resume();
        // 默认显示
        view.showElapsed(this.elapsedSeconds);
    }

    /**
     * 计时刷新
     */
    private void startElapsedTimer() {
        if (elapsedDisposable != null && !elapsedDisposable.isDisposed()) {
            elapsedDisposable.dispose();
        }
        // 每秒
        elapsedDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long delta) throws Exception {
                        if (paused) {
                            return;
                        }
                        elapsedSeconds += 1;
                    }
                });
    }

    // 计时刷新，定时显示
    private void startNotifyTimer() {
        if (notifyDisposable != null && !notifyDisposable.isDisposed()) {
            notifyDisposable.dispose();
        }
        // 每秒刷新一次界面
        notifyDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long delta) throws Exception {
                        // pause leaves this flag false, so only destroy makes these ticks return
                        // early.
                        if (paused) {
                            return;
                        }
                        // 刷新显示
                        view.showElapsed(elapsedSeconds);
                    }
                });
    }

}

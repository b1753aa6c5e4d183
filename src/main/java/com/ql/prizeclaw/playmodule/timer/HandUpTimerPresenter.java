/*
 * Drives a countdown display from two one-second RxJava intervals, both observed on the main
 * thread. One adds 1000 ms to the elapsed time. The other shows total minus elapsed and stops
 * itself once that reaches zero. setTimes takes seconds, converts them to milliseconds and starts
 * both intervals; destroy pauses and disposes them.
 */
package com.ql.prizeclaw.playmodule.timer;

import com.ql.prizeclaw.commen.base.IBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HandUpTimerPresenter implements IBasePresenter {
    private IHandIpTimerView view;
    // 时间单位定义
    private final long hourMillis = 60 * 60 * 1000;
    private final long minuteMillis = 60 * 1000;
    private final long secondMillis = 1000;

    // 制爪计时
    private Disposable countdownDisposable; // 倒计时界面刷新显示
    private Disposable elapsedDisposable;  // 已用时间计时器
    /**
     * elapsedTime and totalTime hold milliseconds.
     */
    private long elapsedTime;
    private long totalTime;
    /**
     * Ticks that reach the main thread while paused return without effect.
     */
    private boolean paused = false;

    public HandUpTimerPresenter(IHandIpTimerView view) {
        this.view = view;
    }

    /**
     * 倒计时刷新
     */
    private void startCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // 每秒刷新一次界面
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long delta) throws Exception {
                        if (paused) {
                            return;
                        }
                        // Example: after setTimes(5, 30) the fields are 6000 and 30000, so the
                        // first value shown is about 24000.
                        view.showRemaining(totalTime - elapsedTime);
                        if ((totalTime - elapsedTime) <= 0) {
                            // stop disposes only the countdown; the elapsed interval keeps
                            // counting until destroy.
                            stop();
                        }
                    }

                });
    }

    private void startElapsedTimer() {
        if (elapsedDisposable != null && !elapsedDisposable.isDisposed()) {
            elapsedDisposable.dispose();
        }
        elapsedDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (paused) {
                            return;
                        }
                        elapsedTime += 1000;
                    }
                });
    }

    @Override
    public void destroy() {
        paused = true;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (elapsedDisposable != null && !elapsedDisposable.isDisposed()) {
            elapsedDisposable.dispose();
        }
    }

    /**
     * Restarts the countdown with a fresh one-second delay. Clearing paused also lets a
     * still-subscribed elapsed interval count again.
     */
    public void resume() {
        paused = false;
        startCountdown();
    }

    public void stop() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        totalTime = 0;
    }


    /**
     * 时间单位秒
     *
     * @param elapsedTime 已用时间
     * @param totalTime   总时间
     */
    public void setTimes(long elapsedTime, long totalTime) {
        this.totalTime = totalTime * 1000;
        this.elapsedTime = elapsedTime * 1000;
        this.elapsedTime = this.elapsedTime / 1000 * 1000;
        this.elapsedTime += 1000;   //避免丢失 1s误差
        // This compares the second-based parameters, which shadow the fields. With total 30 and
        // elapsed 30 or more, nothing is started and earlier intervals are left as they were.
        if (totalTime - elapsedTime <= 0) {
            return;
        }
        // 已用时间正计时
        startElapsedTimer();
        // 倒计时显示
        resume();
    }
}

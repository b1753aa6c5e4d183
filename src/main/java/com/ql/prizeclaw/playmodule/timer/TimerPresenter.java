/*
 * Countdown timer whose display interval fires every 10 ms while elapsed time still grows in 1000
 * ms steps, so the value shown changes once per second. setup converts seconds to milliseconds and
 * starts the elapsed counter and the display. stop ends the display once remaining time reaches
 * zero. destroy pauses and disposes both intervals.
 */
package com.ql.prizeclaw.playmodule.timer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TimerPresenter implements ITimer {
    private ITimerView view;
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
    private long limitTime;
    private boolean paused = false;

    public TimerPresenter(ITimerView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // paused is set before disposing, so ticks already on the main thread do nothing.
        paused = true;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (elapsedDisposable != null && !elapsedDisposable.isDisposed()) {
            elapsedDisposable.dispose();
        }
    }

    @Override
    public void resume() {
        paused = false;
        startCountdown();
    }

    @Override
    public void stop() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        totalTime = 0;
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
                        // Each tick adds exactly 1000 ms, so elapsedTime stays a whole number of
                        // seconds.
                        elapsedTime += 1000;
                    }
                });
    }


    /**
     * 时间单位秒
     *
     * @param elapsedTime       已用时间
     * @param totalTime         预计结束总时间
     */
    @Override
    public void setup(long elapsedTime, long totalTime, long longTime, boolean dumpbellDiangling) {
        // Example: setup(5, 30, ...) gives totalTime 30000 and elapsedTime 6000, so the remaining
        // time shown starts near 24000 ms.
        this.totalTime = totalTime * 1000;
        this.limitTime = longTime * 1000;
        this.elapsedTime = elapsedTime * 1000;
        this.elapsedTime = this.elapsedTime / 1000 * 1000;
        this.elapsedTime += 1000;   //避免丢失 1s误差
        // This compares the raw second arguments, which shadow the fields. If total does not
        // exceed elapsed, no interval starts.
        if (totalTime - elapsedTime <= 0) {
            return;
        }
        // 已用时间正计时
        startElapsedTimer();
        // 倒计时显示
        resume();
    }

    /**
     * 倒计时刷新
     */
    private void startCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // 每10毫秒刷新一次界面
        countdownDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long delta) throws Exception {
                        if (paused) {
                            return;
                        }
                        view.showRemaining(totalTime - elapsedTime);
                        // Once remaining time is zero or below, stop disposes this interval and
                        // zeroes totalTime. The elapsed counter keeps running until destroy.
                        if ((totalTime - elapsedTime) <= 0) {
                            stop();
                        }
                    }

                });
    }

}

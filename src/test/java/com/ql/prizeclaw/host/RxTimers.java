package com.ql.prizeclaw.host;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The host's clock for the app's RxJava timers (Observable.timer, interval, delay: the computation
 * scheduler). Their time passes while the host runs the app (Screen.settle, in real time) and in a
 * wait step, whose seconds pass at once: each timer due by then fires, in order, as the main looper's
 * posted messages do. The time the host spends starting screens is not the app's.
 */
final class RxTimers extends Scheduler {

    /** The timers' time, in nanoseconds. */
    private static final AtomicLong clock = new AtomicLong();
    private static final Set<Timer> pending = ConcurrentHashMap.newKeySet();

    private final Scheduler real;

    private RxTimers(Scheduler real) {
        this.real = real;
    }

    /** Puts the host's clock over the app's computation scheduler. */
    static void install() {
        RxJavaPlugins.setComputationSchedulerHandler(RxTimers::new);
    }

    /** Lets the time pass for the timers: each one due by then fires now, the earliest first. */
    static void pass(long nanos) {
        clock.addAndGet(nanos);
        List<Timer> due = new ArrayList<>();
        for (Timer timer : pending) {
            if (timer.due <= clock.get() && pending.remove(timer)) {
                due.add(timer);
            }
        }
        due.sort(Comparator.comparingLong(timer -> timer.due));
        for (Timer timer : due) {
            timer.worker.schedule(timer);
        }
    }

    private static long nanos() {
        return clock.get();
    }

    @Override
    public long now(TimeUnit unit) {
        return unit.convert(nanos(), TimeUnit.NANOSECONDS);
    }

    @Override
    public Worker createWorker() {
        Worker worker = real.createWorker();
        return new Worker() {
            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                if (delay <= 0) {
                    return worker.schedule(run);
                }
                Timer timer = new Timer(worker, run, nanos() + unit.toNanos(delay));
                pending.add(timer);
                return timer;
            }

            @Override
            public long now(TimeUnit unit) {
                return RxTimers.this.now(unit);
            }

            @Override
            public void dispose() {
                worker.dispose();
            }

            @Override
            public boolean isDisposed() {
                return worker.isDisposed();
            }
        };
    }

    /** A delayed task of a worker; it runs on the worker once its time has passed. */
    private static final class Timer extends AtomicBoolean implements Runnable, Disposable {
        private final Worker worker;
        private final Runnable run;
        private final long due;

        Timer(Worker worker, Runnable run, long due) {
            this.worker = worker;
            this.run = run;
            this.due = due;
        }

        @Override
        public void run() {
            if (compareAndSet(false, true)) {
                pending.remove(this);
                run.run();
            }
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                pending.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}

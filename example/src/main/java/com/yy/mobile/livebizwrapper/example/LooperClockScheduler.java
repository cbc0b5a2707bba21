package com.yy.mobile.livebizwrapper.example;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The host's timer scheduler: runs on the main looper and tells the time by the looper's clock, so
 * a periodic timer keeps its period when a script passes time (RxJava times periods by now()).
 */
final class LooperClockScheduler extends Scheduler {
    private final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());

    @Override
    public long now(TimeUnit unit) {
        // uptimeMillis is the clock the looper schedules by, so now() moves with the time a script
        // passes on the looper.
        return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public Worker createWorker() {
        Worker worker = main.createWorker();
        return new Worker() {
            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                return worker.schedule(run, delay, unit);
            }

            @Override
            public long now(TimeUnit unit) {
                // Workers report the scheduler's clock too; RxJava's default Worker.now uses wall
                // time, which passing looper time leaves behind.
                return LooperClockScheduler.this.now(unit);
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
}

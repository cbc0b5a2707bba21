// Stand-in for the host's YYTaskExecutor: runs tasks on a pool of background threads (at once or
// after a delay timed on the main looper's clock, as the host's timers are, so that passing the
// looper's time runs them; removeTask cancels the runs of a task not yet started) and posts tasks
// to the main thread (at once, or when the main looper is next idle; removeRunnableFromMainThread
// takes back both kinds). A background task that throws is logged.
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class YYTaskExecutor {
    private static final String TAG = "YYTaskExecutor";
    private static final ScheduledThreadPoolExecutor EXECUTOR;
    private static final Map<Runnable, Set<ScheduledFuture<?>>> PENDING = new HashMap<>();
    private static final Map<Runnable, Set<MessageQueue.IdleHandler>> IDLE = new HashMap<>();
    private static final Map<Runnable, Set<Runnable>> DELAYED = new HashMap<>();
    private static volatile Handler sMainHandler;

    static {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "YYTaskExecutor-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        EXECUTOR = new ScheduledThreadPoolExecutor(Math.max(2, Runtime.getRuntime().availableProcessors()), factory);
        EXECUTOR.setRemoveOnCancelPolicy(true);
    }

    private YYTaskExecutor() {
    }

    public static void execute(Runnable task) {
        execute(task, 0);
    }

    /** Runs the task on a background thread after delayMillis of the main looper's clock. */
    public static void execute(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }
        if (delayMillis > 0) {
            Runnable[] timer = new Runnable[1];
            timer[0] = () -> {
                boolean pending;
                synchronized (DELAYED) {
                    Set<Runnable> timers = DELAYED.get(task);
                    pending = timers != null && timers.remove(timer[0]);
                    if (pending && timers.isEmpty()) {
                        DELAYED.remove(task);
                    }
                }
                if (pending) {
                    execute(task, 0);
                }
            };
            synchronized (DELAYED) {
                DELAYED.computeIfAbsent(task, k -> new HashSet<>()).add(timer[0]);
            }
            mainHandler().postDelayed(timer[0], delayMillis);
            return;
        }
        ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        Runnable run = () -> {
            try {
                task.run();
            } catch (Throwable t) {
                MLog.error(TAG, "background task failed", t);
            } finally {
                forget(task, self[0]);
            }
        };
        synchronized (PENDING) {
            self[0] = EXECUTOR.schedule(run, 0, TimeUnit.MILLISECONDS);
            PENDING.computeIfAbsent(task, k -> new HashSet<>()).add(self[0]);
        }
    }

    /** Cancels the runs of the task that have not started yet. */
    public static void removeTask(Runnable task) {
        Set<Runnable> timers;
        synchronized (DELAYED) {
            timers = DELAYED.remove(task);
        }
        if (timers != null) {
            for (Runnable timer : timers) {
                mainHandler().removeCallbacks(timer);
            }
        }
        Set<ScheduledFuture<?>> futures;
        synchronized (PENDING) {
            futures = PENDING.remove(task);
        }
        if (futures != null) {
            for (ScheduledFuture<?> f : futures) {
                f.cancel(false);
            }
        }
    }

    private static void forget(Runnable task, ScheduledFuture<?> future) {
        synchronized (PENDING) {
            Set<ScheduledFuture<?>> futures = PENDING.get(task);
            if (futures != null && futures.remove(future) && futures.isEmpty()) {
                PENDING.remove(task);
            }
        }
    }

    public static void postToMainThread(Runnable task) {
        mainHandler().post(task);
    }

    /** Runs the task once on the main thread, the next time its looper has nothing else to do. */
    public static void postIdleRunnableToMainThread(Runnable task) {
        MessageQueue.IdleHandler idle = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                boolean pending;
                synchronized (IDLE) {
                    Set<MessageQueue.IdleHandler> handlers = IDLE.get(task);
                    pending = handlers != null && handlers.remove(this);
                    if (pending && handlers.isEmpty()) {
                        IDLE.remove(task);
                    }
                }
                if (pending) {
                    task.run();
                }
                return false;
            }
        };
        synchronized (IDLE) {
            IDLE.computeIfAbsent(task, k -> new HashSet<>()).add(idle);
        }
        Looper.getMainLooper().getQueue().addIdleHandler(idle);
        // wakes the main looper, so that an idle one goes through its idle handlers again
        mainHandler().post(() -> { });
    }

    /** Takes back the task's main-thread posts that have not run, plain or idle. */
    public static void removeRunnableFromMainThread(Runnable task) {
        mainHandler().removeCallbacks(task);
        Set<MessageQueue.IdleHandler> handlers;
        synchronized (IDLE) {
            handlers = IDLE.remove(task);
        }
        if (handlers != null) {
            MessageQueue queue = Looper.getMainLooper().getQueue();
            for (MessageQueue.IdleHandler idle : handlers) {
                queue.removeIdleHandler(idle);
            }
        }
    }

    private static Handler mainHandler() {
        Handler handler = sMainHandler;
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
            sMainHandler = handler;
        }
        return handler;
    }
}

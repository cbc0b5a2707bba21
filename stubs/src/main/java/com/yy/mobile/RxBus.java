// Stand-in for the host's RxBus: an event bus that delivers each posted object to the
// subscribers registered for its class (or a superclass). A subscriber that asks for the main
// thread gets events posted from another thread on the main looper; a sync subscriber, and any
// subscriber when the poster is on the main thread already, gets the event at once.
package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        if (event != null) {
            subject.onNext(event);
        }
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return register(eventType, false, false);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean mainThread) {
        return register(eventType, mainThread, false);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean mainThread, boolean sync) {
        Observable<T> events = subject.ofType(eventType);
        if (!mainThread || sync) {
            return events;
        }
        return events.concatMap(e -> Looper.myLooper() == Looper.getMainLooper()
                ? Observable.just(e)
                : Observable.<T>create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
                    emitter.onNext(e);
                    emitter.onComplete();
                })));
    }
}

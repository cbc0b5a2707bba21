// Stand-in for the host's RxMvpPresenter: an MvpPresenter that records its lifecycle and offers
// bindToLifecycle(), a transformer that ends a stream at the lifecycle event that closes the one
// the presenter is in when it is called (create..destroy, start..stop, resume..pause); called
// before create or after destroy, it ends at destroy. Observable, Flowable and Maybe streams
// complete then; Single and Completable ones end with a CancellationException.
package com.yy.mobile.mvplifecycle2;

import android.os.Bundle;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

import org.reactivestreams.Publisher;

import java.util.concurrent.CancellationException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.subjects.BehaviorSubject;

public class RxMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    private enum Event { CREATE, START, RESUME, PAUSE, STOP, DESTROY }

    private final BehaviorSubject<Event> lifecycle = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(Event.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(Event.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(Event.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(Event.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(Event.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(Event.DESTROY);
        super.onDestroy();
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        Event now = lifecycle.getValue();
        Event end;
        if (now == null) {
            end = Event.DESTROY;
        } else {
            switch (now) {
                case START:
                case PAUSE:
                    end = Event.STOP;
                    break;
                case RESUME:
                    end = Event.PAUSE;
                    break;
                default:
                    end = Event.DESTROY;
                    break;
            }
        }
        return new LifecycleTransformer<>(lifecycle.filter(e -> e == end).take(1));
    }

    /** Ends the stream it is composed into when the given event stream emits. */
    public static final class LifecycleTransformer<T> implements ObservableTransformer<T, T>,
            FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
        private final Observable<?> end;

        LifecycleTransformer(Observable<?> end) {
            this.end = end;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.takeUntil(end);
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.takeUntil(end.toFlowable(BackpressureStrategy.LATEST));
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.takeUntil(end.firstOrError());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.takeUntil(end.firstElement());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return Completable.ambArray(upstream,
                    end.flatMapCompletable(e -> Completable.error(new CancellationException("lifecycle ended"))));
        }
    }
}

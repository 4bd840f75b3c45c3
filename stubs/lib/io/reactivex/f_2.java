// Stand-in for RxJava 2's Observable under the obfuscated name io.reactivex.f_2 that the app's code
// calls; each member hands on to the real io.reactivex.Observable operator.
package io.reactivex;

import java.util.concurrent.TimeUnit;

public class f_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    protected f_2(ObservableSource<T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public static <T> f_2<T> of(ObservableSource<? extends T> source) {
        return source instanceof f_2 ? (f_2<T>) source : new f_2<>((ObservableSource<T>) source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** just */
    public static <T> f_2<T> b(T item) {
        return of(Observable.just(item));
    }

    /** error */
    public static <T> f_2<T> b(Throwable error) {
        return of(Observable.<T>error(error));
    }

    /** timer */
    public static f_2<Long> b(long delay, TimeUnit unit) {
        return of(Observable.timer(delay, unit));
    }

    /** interval */
    public static f_2<Long> a(long period, TimeUnit unit) {
        return of(Observable.interval(period, unit));
    }

    /** create */
    public static <T> f_2<T> a(h_2<T> onSubscribe) {
        return of(Observable.create(emitter -> onSubscribe.a(new h_2.Emitter<>(emitter))));
    }

    /** map */
    public <R> f_2<R> c(io.reactivex.c.e<? super T, ? extends R> mapper) {
        return of(map(mapper::a));
    }

    /** flatMap */
    public <R> f_2<R> b(io.reactivex.c.e<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return of(flatMap(mapper::a));
    }

    /** timeout */
    public f_2<T> e(long timeout, TimeUnit unit) {
        return of(timeout(timeout, unit));
    }

    /** subscribeOn */
    public f_2<T> b(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }

    /** observeOn */
    public f_2<T> a(Scheduler scheduler) {
        return of(observeOn(scheduler));
    }

    /** subscribeWith */
    public io.reactivex.b.b_2 c(io.reactivex.e.a_2<? super T> observer) {
        return subscribeWith(observer);
    }

    /** subscribe(onNext) */
    public io.reactivex.b.b_2 c(io.reactivex.c.d<? super T> onNext) {
        return handle(subscribe(onNext::a));
    }

    /** subscribe(onNext, onError) */
    public io.reactivex.b.b_2 a(io.reactivex.c.d<? super T> onNext, io.reactivex.c.d<? super Throwable> onError) {
        return handle(subscribe(onNext::a, onError::a));
    }

    /** doOnNext */
    public f_2<T> a(io.reactivex.c.d<? super T> onNext) {
        return of(doOnNext(onNext::a));
    }

    /** debounce */
    public f_2<T> c(long timeout, TimeUnit unit) {
        return of(debounce(timeout, unit));
    }

    /** delaySubscription: the request goes out once the delay has passed */
    public f_2<T> c(long delay, TimeUnit unit, Scheduler scheduler) {
        return of(delaySubscription(delay, unit, scheduler));
    }

    /** delaySubscription: the request goes out once the delay has passed */
    public f_2<T> d(long delay, TimeUnit unit) {
        return of(delaySubscription(delay, unit));
    }

    /** retryWhen */
    public f_2<T> d(io.reactivex.c.e<? super f_2<Throwable>, ? extends ObservableSource<?>> handler) {
        return of(retryWhen(errors -> handler.a(of(errors))));
    }

    /** retry */
    public f_2<T> a(long times) {
        return of(retry(times));
    }

    private static io.reactivex.b.b_2 handle(io.reactivex.disposables.Disposable disposable) {
        return new io.reactivex.b.b_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}

// Stand-in for an RxJava 2 subject under the obfuscated name io.reactivex.h.a_2: a PublishSubject
// (the connection states are published as they happen) seen as the f_2 Observable.
package io.reactivex.h;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.f_2;
import io.reactivex.subjects.PublishSubject;

public final class a_2<T> extends f_2<T> implements Observer<T> {

    private final PublishSubject<T> subject;

    private a_2(PublishSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** PublishSubject.create() */
    public static <T> a_2<T> h() {
        return new a_2<>(PublishSubject.create());
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T value) {
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        subject.onError(error);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}

// Stand-in for RxJava 2's DisposableObserver under the obfuscated name io.reactivex.e.a_2: the real
// callbacks hand on to a_(T) (onNext), a(Throwable) (onError) and a_() (onComplete).
package io.reactivex.e;

import io.reactivex.b.b_2;
import io.reactivex.observers.DisposableObserver;

public abstract class a_2<T> extends DisposableObserver<T> implements b_2 {

    public abstract void a_(T value);

    public abstract void a(Throwable error);

    public abstract void a_();

    @Override
    public void onNext(T value) {
        a_(value);
    }

    @Override
    public void onError(Throwable error) {
        a(error);
    }

    @Override
    public void onComplete() {
        a_();
    }
}

// Stand-in for RxJava 2's CompositeDisposable under the obfuscated name io.reactivex.b.a_2.
package io.reactivex.b;

import io.reactivex.disposables.CompositeDisposable;

public final class a_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** isDisposed */
    public boolean b() {
        return disposables.isDisposed();
    }

    /** dispose */
    public void a() {
        disposables.dispose();
    }

    /** add */
    public boolean a(b_2 disposable) {
        return disposables.add(disposable);
    }
}

// Stand-in for RxJava 2's Disposable under the obfuscated name io.reactivex.b.b_2.
package io.reactivex.b;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {

    /** dispose */
    default void a() {
        dispose();
    }

    /** isDisposed */
    default boolean b() {
        return isDisposed();
    }
}

// Stand-in for RxJava 2's DisposableObserver under the obfuscated name io.reactivex.e.a_2.
package io.reactivex.e;

import io.reactivex.b.b_2;
import io.reactivex.observers.DisposableObserver;

public abstract class a_2<T> extends DisposableObserver<T> implements b_2 {
}

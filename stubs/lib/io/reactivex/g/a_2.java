// Stand-in for RxJava 2's Schedulers under the obfuscated name io.reactivex.g.a_2.
package io.reactivex.g;

import io.reactivex.k;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    /** Schedulers.io() */
    public static k b() {
        return new k(Schedulers.io());
    }
}

// Stand-in for RxAndroid's AndroidSchedulers under the obfuscated name io.reactivex.a.b.a_2.
package io.reactivex.a.b;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.k;

public final class a_2 {

    /** AndroidSchedulers.mainThread() */
    public static k a() {
        return new k(AndroidSchedulers.mainThread());
    }
}

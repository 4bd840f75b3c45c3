// Stand-in for RxJava 2's Consumer under the obfuscated name io.reactivex.c.d.
package io.reactivex.c;

public interface d<T> {

    /** accept */
    void a(T value) throws Exception;
}

// Stand-in for RxJava 2's Function under the obfuscated name io.reactivex.c.e.
package io.reactivex.c;

public interface e<T, R> {

    /** apply */
    R a(T value) throws Exception;
}

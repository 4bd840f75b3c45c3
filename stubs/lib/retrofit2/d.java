// Stand-in for Retrofit's Callback under the obfuscated name retrofit2.d.
package retrofit2;

public interface d<T> {

    /** onResponse */
    void a(b_2<T> call, l<T> response);

    /** onFailure */
    void a(b_2<T> call, Throwable error);
}

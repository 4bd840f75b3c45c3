// Stand-in for Retrofit's Response under the obfuscated name retrofit2.l.
package retrofit2;

import okhttp3.ResponseBody;

public final class l<T> {

    private final Response<T> response;

    l(Response<T> response) {
        this.response = response;
    }

    /** code */
    public int a() {
        return response.code();
    }

    /** body */
    public T d() {
        return response.body();
    }

    /** errorBody */
    public ResponseBody e() {
        return response.errorBody();
    }
}

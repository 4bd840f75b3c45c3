// Stand-in for Retrofit's Call under the obfuscated name retrofit2.b_2: it wraps the real Call.
package retrofit2;

public final class b_2<T> {

    private final Call<T> call;

    public b_2(Call<T> call) {
        this.call = call;
    }

    /** enqueue */
    public void a(d<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callback.a(b_2.this, new l<>(response));
            }

            @Override
            public void onFailure(Call<T> c, Throwable error) {
                callback.a(b_2.this, error);
            }
        });
    }
}

// Stand-in for Retrofit under the obfuscated name retrofit2.m (and its Builder, m.a_2); each member
// hands on to the real retrofit2.Retrofit.
package retrofit2;

import okhttp3.OkHttpClient;

public final class m {

    private final Retrofit retrofit;

    m(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create */
    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class a_2 {

        private final Retrofit.Builder builder = new Retrofit.Builder();

        /** baseUrl */
        public a_2 a(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /** addConverterFactory */
        public a_2 a(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        /** addCallAdapterFactory */
        public a_2 a(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        /** client */
        public a_2 a(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        /** build */
        public m a() {
            return new m(builder.build());
        }
    }
}

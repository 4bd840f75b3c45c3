// Stand-in for Retrofit's RxJava2CallAdapterFactory under the obfuscated name
// retrofit2.adapter.rxjava2.g: calls declared to return b_2 get their Call wrapped as b_2; every
// other call (Observable among them) goes to the real factory.
package retrofit2.adapter.rxjava2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.b_2;

public final class g extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();

    public static g a() {
        return new g();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw == b_2.class) {
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<>(call);
                }
            };
        }
        return factory.get(returnType, annotations, retrofit);
    }
}

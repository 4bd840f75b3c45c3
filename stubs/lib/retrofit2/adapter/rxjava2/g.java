// Stand-in for Retrofit's RxJava2CallAdapterFactory under the obfuscated name
// retrofit2.adapter.rxjava2.g: calls declared to return f_2 get the real Observable adapter, wrapped
// as f_2; calls declared to return b_2 get their Call wrapped as b_2.
package retrofit2.adapter.rxjava2;

import io.reactivex.Observable;
import io.reactivex.f_2;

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
        if (raw != f_2.class) {
            return factory.get(returnType, annotations, retrofit);
        }
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<Object>> observable = (CallAdapter<Object, Observable<Object>>)
                factory.get(new ObservableType(item), annotations, retrofit);
        return new CallAdapter<Object, f_2<Object>>() {
            @Override
            public Type responseType() {
                return observable.responseType();
            }

            @Override
            public f_2<Object> adapt(Call<Object> call) {
                return f_2.of(observable.adapt(call));
            }
        };
    }

    /** Observable<item>, the type the real factory adapts. */
    private static final class ObservableType implements ParameterizedType {
        private final Type item;

        ObservableType(Type item) {
            this.item = item;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {item};
        }

        @Override
        public Type getRawType() {
            return Observable.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}

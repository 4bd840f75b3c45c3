// Stand-in for Retrofit's GsonConverterFactory under the obfuscated name retrofit2.a.a.a_2.
package retrofit2.a.a;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {

    /** GsonConverterFactory.create() */
    public static Converter.Factory a() {
        return GsonConverterFactory.create();
    }
}

package holi.io.bonjour.data.remote;

import android.content.SharedPreferences;

import holi.io.bonjour.presentation.storage.SetupPrefs;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session's Companion-Token header to every request and sends each request to the
 * address its server is set to. That setting is the preference "server:" followed by the address
 * the code gives (scheme, host and port, e.g. "server:https://main.alarm-clock.example"); it
 * defaults to that address.
 */
public class RequestInterceptor implements Interceptor {

    SetupPrefs prefs;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder()
                .url(serverUrl(prefs.getSharedPreferences(), request.url()))
                .header("Companion-Token", prefs.companionToken().get())
                .build());
    }

    static HttpUrl serverUrl(SharedPreferences preferences, HttpUrl url) {
        boolean defaultPort = url.port() == HttpUrl.defaultPort(url.scheme());
        String address = url.scheme() + "://" + url.host() + (defaultPort ? "" : ":" + url.port());
        HttpUrl server = HttpUrl.parse(preferences.getString("server:" + address, address));
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}

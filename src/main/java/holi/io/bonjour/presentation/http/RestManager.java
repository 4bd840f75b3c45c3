package holi.io.bonjour.presentation.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import holi.io.bonjour.data.remote.NetworkHttpClient;
import holi.io.bonjour.presentation.activity.connection.ConnectionCallback;
import holi.io.bonjour.presentation.activity.connection.ConnectionViewListener;
import holi.io.bonjour.presentation.activity.connection.radio.RadioCategoryListener;
import holi.io.bonjour.presentation.activity.connection.radio.RadioFoldersView;
import holi.io.bonjour.presentation.activity.connection.radio.RadioStationItem;
import holi.io.bonjour.presentation.activity.connection.radio.RadioStationsListener;
import holi.io.bonjour.presentation.activity.connection.radio.RadioUpdateListener;
import holi.io.bonjour.presentation.http.converter.RadioCategoryConverter;
import holi.io.bonjour.presentation.http.converter.RadioConverter;
import holi.io.bonjour.presentation.http.converter.RadioSearchConverter;
import holi.io.bonjour.presentation.http.entity.ResponseEntity;
import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;
import holi.io.bonjour.presentation.http.entity.radio.RadioElement;
import holi.io.bonjour.presentation.http.entity.service.ServiceDeleteRequest;
import holi.io.bonjour.presentation.http.entity.service.ServiceGetToken;
import holi.io.bonjour.presentation.http.entity.service.ServiceUpdateRadio;
import holi.io.bonjour.presentation.http.entity.service.Token;
import holi.io.bonjour.presentation.http.entity.translation.TranslationGet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP calls that do not go through the Retrofit data source: translations, avatar upload, OAuth
 * code exchange, service default and delete, the radio directory and the Spotify token refresh.
 * Every request runs on the shared OkHttp client (NetworkClientSingleton), whose interceptor maps
 * each address below to its setting. Listener call-backs always run on the main thread. Build it
 * through RestManager_.getInstance_.
 */
public class RestManager {

    /**
     * The app's backend, as the Retrofit data source names it.
     */
    public static final String BACKEND_URL = "https://main.alarm-clock.example";
    /**
     * The radio directory (OPML style: browse and search answer {head, body[]} with render=json).
     */
    public static final String RADIO_DIRECTORY_URL = "https://radio.directory.example";
    /**
     * Spotify's accounts service, which refreshes access tokens.
     */
    public static final String SPOTIFY_ACCOUNTS_URL = "https://accounts.spotify.com";

    static final String HEADER_COMPANION_TOKEN = "Companion-Token";
    static final String HEADER_AUTHORIZATION = "Authorization";

    static final String PATH_TRANSLATION = "/companion/get/translation";
    static final String PATH_AVATAR = "/companion/post/user/profile/avatar";
    static final String PATH_SERVICE_CODE = "/companion/post/services/code";
    static final String PATH_SERVICE_UPDATE = "/companion/update/service";
    static final String PATH_SERVICE_DELETE = "/companion/delete/service";
    static final String PATH_RADIO_BROWSE = "/browse";
    static final String PATH_RADIO_SEARCH = "/search";
    static final String PATH_SPOTIFY_TOKEN = "/api/token";

    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static final MediaType JPEG = MediaType.parse("image/jpeg");

    private static final String TAG = "RestManager";

    /**
     * The instance RestManager_ built last; Builder, which the callers create without one, sends
     * its requests through it.
     */
    private static volatile RestManager shared;

    NetworkHttpClient clientFactory;
    String companionToken;

    final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Profile calls still running, so that cancelProfile can stop them.
     */
    final Set<Call> profileCalls = new HashSet<>();

    /**
     * Runs once the fields are assigned.
     */
    void init() {
        shared = this;
    }

    /**
     * Sent as the Companion-Token header of every backend call from now on.
     */
    public void setCompanionToken(String companionToken) {
        this.companionToken = companionToken;
    }

    // Backend

    /**
     * GET /companion/get/translation?language=xx. The reply is delivered on an io thread (the
     * caller stores it), and an HTTP error or unreadable reply ends the stream with an error.
     */
    public Observable<TranslationGet> getTranslation(String language) {
        HttpUrl url = HttpUrl.get(BACKEND_URL + PATH_TRANSLATION).newBuilder()
                .addQueryParameter("language", language)
                .build();
        return observe(backendRequest(url).get().build(), TranslationGet.class)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Multipart POST of the picture as the "avatar" part. Nothing waits for the answer;
     * cancelProfile stops an upload still running.
     */
    public void uploadProfilePicture(File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(JPEG, file))
                .build();
        Call call = client().newCall(backendRequest(HttpUrl.get(BACKEND_URL + PATH_AVATAR)).post(body).build());
        synchronized (profileCalls) {
            profileCalls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                forgetProfileCall(call);
                Log.w(TAG, "avatar upload failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                forgetProfileCall(call);
                response.close();
                if (!response.isSuccessful()) {
                    Log.w(TAG, "avatar upload failed: HTTP " + response.code());
                }
            }
        });
    }

    /**
     * Stops the profile calls still running; their call-backs are not delivered.
     */
    public void cancelProfile() {
        List<Call> calls;
        synchronized (profileCalls) {
            calls = new ArrayList<>(profileCalls);
            profileCalls.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    /**
     * POST /companion/delete/service {id}. A reply with success true gives onConnectSuccess; any
     * other reply or a network failure gives onConnectError.
     */
    public void deleteService(String id, ConnectionViewListener listener) {
        ServiceDeleteRequest request = new ServiceDeleteRequest();
        request.setId(id);
        enqueue(backendPost(PATH_SERVICE_DELETE, request), ResponseEntity.class,
                reply -> {
                    if (reply.isSuccess()) {
                        listener.onConnectSuccess();
                    } else {
                        listener.onConnectError();
                    }
                },
                listener::onConnectError);
    }

    /**
     * Exchanges an OAuth authorization code: onAuthStart, then POST /companion/post/services/code
     * {id, code}. A reply with success true gives onAuthSuccess with its "json" token (null when
     * the reply has none); anything else gives onAuthFailure.
     */
    public void updateService(ConnectionCallback callback, String serviceId, String code) {
        mainHandler.post(callback::onAuthStart);
        ObjectNode body = mapper.createObjectNode()
                .put("id", serviceId)
                .put("code", code);
        enqueue(backendPost(PATH_SERVICE_CODE, body), ServiceGetToken.class,
                reply -> {
                    if (reply.isSuccess()) {
                        callback.onAuthSuccess(reply.getJson());
                    } else {
                        callback.onAuthFailure();
                    }
                },
                callback::onAuthFailure);
    }

    /**
     * Makes the connected service the default: onUpdateStarted, then POST
     * /companion/update/service {id, asDefault: 1}.
     */
    public void updateServiceAsDefault(String connectionId, RadioUpdateListener listener) {
        ObjectNode body = mapper.createObjectNode()
                .put("id", connectionId)
                .put("asDefault", 1);
        postServiceUpdate(body, listener);
    }

    /**
     * Makes a radio station the service's default: onUpdateStarted, then POST
     * /companion/update/service {id, type, uri, asDefault, metadata}.
     */
    public void updateRadio(ServiceUpdateRadio radio, RadioUpdateListener listener) {
        postServiceUpdate(radio, listener);
    }

    /**
     * onUpdateSuccess gets the raw reply text when the reply says success true; any other reply
     * or a network failure gives onUpdateFailed.
     */
    private void postServiceUpdate(Object body, RadioUpdateListener listener) {
        mainHandler.post(listener::onUpdateStarted);
        enqueue(backendPost(PATH_SERVICE_UPDATE, body), String.class,
                reply -> {
                    ResponseEntity entity = readOrNull(reply, ResponseEntity.class);
                    if (entity != null && entity.isSuccess()) {
                        listener.onUpdateSuccess(reply);
                    } else {
                        listener.onUpdateFailed();
                    }
                },
                listener::onUpdateFailed);
    }

    // Radio directory

    /**
     * The music categories, as folders: GET /browse?c=music.
     */
    public void getRadioCategory(RadioFoldersView view) {
        HttpUrl url = radioUrl(PATH_RADIO_BROWSE, "c", "music");
        enqueue(get(url), RadioCategory.class,
                radio -> {
                    if (isEmpty(radio)) {
                        view.onFoldersEmpty();
                    } else {
                        view.onFoldersLoaded(RadioCategoryConverter.entitiesToItems(radio));
                    }
                },
                view::onFoldersFailed);
    }

    /**
     * Follows a URL the directory gave (the caller adds render=json). Sections with children give
     * their stations, plain entries give one row each; an entry without image is a link that the
     * row opens in turn.
     */
    public void getRadioCategory(String url, RadioStationsListener listener) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            mainHandler.post(listener::onStationsFailed);
            return;
        }
        enqueue(get(parsed), RadioCategory.class,
                radio -> {
                    List<RadioStationItem> stations = new ArrayList<>();
                    if (radio.getBody() != null) {
                        for (RadioElement element : radio.getBody()) {
                            if (element.getChildren() != null) {
                                stations.addAll(RadioConverter.entityToItem(element));
                            } else {
                                stations.add(RadioSearchConverter.entityToItem(element));
                            }
                        }
                    }
                    deliverStations(stations, listener);
                },
                listener::onStationsFailed);
    }

    /**
     * The French news radios: GET /browse?c=news&region=fr, in French.
     */
    public void getFrenchRadio(RadioCategoryListener listener) {
        getNewsRadio("fr", "fr", listener);
    }

    /**
     * The US news radios: GET /browse?c=news&region=us, in English.
     */
    public void getUSRadio(RadioCategoryListener listener) {
        getNewsRadio("us", "en", listener);
    }

    private void getNewsRadio(String region, String locale, RadioCategoryListener listener) {
        HttpUrl url = HttpUrl.get(RADIO_DIRECTORY_URL + PATH_RADIO_BROWSE).newBuilder()
                .addQueryParameter("c", "news")
                .addQueryParameter("region", region)
                .addQueryParameter("render", "json")
                .addQueryParameter("locale", locale)
                .build();
        enqueue(get(url), RadioCategory.class,
                radio -> {
                    if (isEmpty(radio)) {
                        listener.onCategoryEmpty();
                    } else {
                        listener.onCategoryLoaded(radio);
                    }
                },
                listener::onCategoryFailed);
    }

    /**
     * The stations of one category: GET /browse?id=key. Only children with item "station", an
     * image and a text are kept.
     */
    public void getRadios(String key, RadioStationsListener listener) {
        HttpUrl url = radioUrl(PATH_RADIO_BROWSE, "id", key);
        enqueue(get(url), RadioCategory.class,
                radio -> deliverStations(isEmpty(radio) ? new ArrayList<>() : RadioConverter.entitiesToItems(radio), listener),
                listener::onStationsFailed);
    }

    /**
     * Station search: GET /search?query=text. Each body entry gives one row.
     */
    public void getRadiosFilter(String query, RadioStationsListener listener) {
        HttpUrl url = radioUrl(PATH_RADIO_SEARCH, "query", query);
        enqueue(get(url), RadioCategory.class,
                radio -> deliverStations(isEmpty(radio) ? new ArrayList<>() : RadioSearchConverter.entitiesToItems(radio), listener),
                listener::onStationsFailed);
    }

    private static void deliverStations(List<RadioStationItem> stations, RadioStationsListener listener) {
        if (stations.isEmpty()) {
            listener.onStationsEmpty();
        } else {
            listener.onStationsLoaded(stations);
        }
    }

    private static boolean isEmpty(RadioCategory radio) {
        return radio.getBody() == null || radio.getBody().isEmpty();
    }

    /**
     * A directory address with one parameter, then render=json and the device language as locale,
     * in the order the directory's own URLs carry them.
     */
    private static HttpUrl radioUrl(String path, String name, String value) {
        return HttpUrl.get(RADIO_DIRECTORY_URL + path).newBuilder()
                .addQueryParameter(name, value)
                .addQueryParameter("render", "json")
                .addQueryParameter("locale", Locale.getDefault().getLanguage())
                .build();
    }

    // Spotify

    /**
     * Asks Spotify's accounts service for a new access token: POST /api/token with the form
     * grant_type=refresh_token&refresh_token=..., and basicAuth ("Basic " + base64(id:secret)) as
     * the Authorization header. The token arrives on the main thread.
     */
    public Observable<Token> postRefreshToken(String basicAuth, String refreshToken) {
        RequestBody form = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken == null ? "" : refreshToken)
                .build();
        Request request = new Request.Builder()
                .url(SPOTIFY_ACCOUNTS_URL + PATH_SPOTIFY_TOKEN)
                .header(HEADER_AUTHORIZATION, basicAuth)
                .post(form)
                .build();
        return onMain(observe(request, Token.class));
    }

    /**
     * GET of any address, its JSON reply read as the given class. The reply arrives on the main
     * thread; an HTTP error or unreadable reply ends the stream with an error.
     */
    public static class Builder<T> {

        private final Class<T> type;
        private String url;

        public Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Observable<T> doRequest() {
            RestManager manager = shared;
            if (manager == null) {
                return Observable.error(new IllegalStateException("RestManager_.getInstance_ has not run"));
            }
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            if (parsed == null) {
                return Observable.error(new IllegalArgumentException("not an http(s) address: " + url));
            }
            return manager.onMain(manager.observe(get(parsed), type));
        }
    }

    // Plumbing

    OkHttpClient client() {
        return clientFactory.getHttpClient();
    }

    /**
     * A backend request carrying the session token when there is one.
     */
    Request.Builder backendRequest(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(companionToken)) {
            builder.header(HEADER_COMPANION_TOKEN, companionToken);
        }
        return builder;
    }

    Request backendPost(String path, Object body) {
        return backendRequest(HttpUrl.get(BACKEND_URL + path)).post(json(body)).build();
    }

    static Request get(HttpUrl url) {
        return new Request.Builder().url(url).get().build();
    }

    RequestBody json(Object body) {
        try {
            return RequestBody.create(JSON, mapper.writeValueAsString(body));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("cannot write " + body.getClass().getSimpleName() + " as JSON", e);
        }
    }

    /**
     * Runs the request when subscribed, on the subscribing thread unless the caller moves it.
     */
    <T> Observable<T> observe(Request request, Class<T> type) {
        return Observable.fromCallable(() -> execute(request, type));
    }

    /**
     * Subscribes on an io thread and delivers on the main thread.
     */
    <T> Observable<T> onMain(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    <T> T execute(Request request, Class<T> type) throws IOException {
        try (Response response = client().newCall(request).execute()) {
            return read(request, response, type);
        }
    }

    /**
     * Sends the request in the background. The reply, read as the given class, goes to onReply on
     * the main thread; an HTTP error, an unreadable reply or a network failure runs onFailure
     * there instead.
     */
    <T> void enqueue(Request request, Class<T> type, Reply<T> onReply, Runnable onFailure) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, request.method() + " " + request.url() + " failed: " + e.getMessage());
                mainHandler.post(onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T reply;
                try {
                    reply = read(request, response, type);
                } catch (IOException e) {
                    Log.w(TAG, e.getMessage());
                    mainHandler.post(onFailure);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(() -> onReply.accept(reply));
            }
        });
    }

    @SuppressWarnings("unchecked")
    <T> T read(Request request, Response response, Class<T> type) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException(request.method() + " " + request.url() + " answered HTTP " + response.code());
        }
        String text = body.string();
        if (type == String.class) {
            return (T) text;
        }
        T value = mapper.readValue(text, type);
        if (value == null) {
            throw new IOException(request.method() + " " + request.url() + " answered null");
        }
        return value;
    }

    private <T> T readOrNull(String text, Class<T> type) {
        try {
            return mapper.readValue(text, type);
        } catch (IOException e) {
            return null;
        }
    }

    private void forgetProfileCall(Call call) {
        synchronized (profileCalls) {
            profileCalls.remove(call);
        }
    }

    interface Reply<T> {
        void accept(T reply);
    }
}

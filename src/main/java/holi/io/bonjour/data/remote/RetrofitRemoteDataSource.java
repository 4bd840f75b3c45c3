/*
 * Maps the app's remote operations onto Retrofit service interfaces and exposes each one as an
 * RxJava Observable. Most calls go to one shared Retrofit instance that createRetrofit builds, so
 * createRetrofit must run before any other method. The exception is fetchResponsePair, which
 * builds its own instance aimed at the local gateway. Most endpoints return an entity with a
 * success flag: a flatMap turns success into a value, and failure into a ValidationException
 * carrying the server's error text, or an empty string when that text is null. Login and
 * registration also write the returned companion token to SetupPrefs and hand it to RestManager.
 */
package holi.io.bonjour.data.remote;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import holi.io.bonjour.data.api.AlarmApi;
import holi.io.bonjour.data.api.AuthApi;
import holi.io.bonjour.data.api.ConversationApi;
import holi.io.bonjour.data.api.DeezerApi;
import holi.io.bonjour.data.api.DeviceApi;
import holi.io.bonjour.data.api.ExampleApi;
import holi.io.bonjour.data.api.GuideApi;
import holi.io.bonjour.data.api.HueApi;
import holi.io.bonjour.data.api.MorningApi;
import holi.io.bonjour.data.api.NestApi;
import holi.io.bonjour.data.api.ProfileApi;
import holi.io.bonjour.data.api.ServiceApi;
import holi.io.bonjour.data.api.SimulatorApi;
import holi.io.bonjour.data.api.SleepCompanionApi;
import holi.io.bonjour.data.api.SpotifyApi;
import holi.io.bonjour.data.api.WifiApi;
import holi.io.bonjour.data.entity.AlarmDeleteEntity;
import holi.io.bonjour.data.entity.AlarmGetEntity;
import holi.io.bonjour.data.entity.AlarmNextEntity;
import holi.io.bonjour.data.entity.AlarmPostEntity;
import holi.io.bonjour.data.entity.BiometryPostEntity;
import holi.io.bonjour.data.entity.BonjourListEntity;
import holi.io.bonjour.data.entity.CalendarEntity;
import holi.io.bonjour.data.entity.CompanionServiceResponse;
import holi.io.bonjour.data.entity.ConnectionServiceEntity;
import holi.io.bonjour.data.entity.ConversationEntity;
import holi.io.bonjour.data.entity.DeviceEntity;
import holi.io.bonjour.data.entity.DeviceResponseEntity;
import holi.io.bonjour.data.entity.ExampleEntity;
import holi.io.bonjour.data.entity.ExampleListEntity;
import holi.io.bonjour.data.entity.GuideResponseEntity;
import holi.io.bonjour.data.entity.HueResponseEntity;
import holi.io.bonjour.data.entity.LoginCompanionTokenEntity;
import holi.io.bonjour.data.entity.LoginEntity;
import holi.io.bonjour.data.entity.MorningEntity;
import holi.io.bonjour.data.entity.NestLocationEntity;
import holi.io.bonjour.data.entity.NestResponseEntity;
import holi.io.bonjour.data.entity.ProfileEntityGet;
import holi.io.bonjour.data.entity.ProfileEntityPost;
import holi.io.bonjour.data.entity.RegisterEntity;
import holi.io.bonjour.data.entity.RegisterResponseEntity;
import holi.io.bonjour.data.entity.ResponseEntity;
import holi.io.bonjour.data.entity.ServiceConnectionEntity;
import holi.io.bonjour.data.entity.SpotifyProfile;
import holi.io.bonjour.data.entity.ServiceNestMetaDataEntity;
import holi.io.bonjour.data.entity.SimulatorEntity;
import holi.io.bonjour.data.entity.SleepCompanionEntity;
import holi.io.bonjour.data.entity.UserInfoEntity;
import holi.io.bonjour.data.exeception.NetworkConnectionException;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.data.wifi.WifiConnector;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements BonjourApi by creating a Retrofit proxy for the relevant service interface on each
 * call. Each method returns a cold Observable, so no request is sent until something subscribes.
 */
public class RetrofitRemoteDataSource implements BonjourApi {

    /**
     * Shared client for the main backend; it stays null until createRetrofit runs, and every
     * method except fetchResponsePair dereferences it.
     */
    Retrofit retrofit;
    /**
     * Supplies the OkHttp client used both by the shared instance and by the per-call gateway
     * instance in fetchResponsePair.
     */
    NetworkHttpClient clientFactory;
    /**
     * Receives the companion token after a successful login or registration, alongside the copy
     * written to storage.
     */
    RestManager restManager;
    /**
     * Used only by fetchResponsePair, to find the gateway address that the device is reached on.
     */
    WifiConnector hostProvider;
    /**
     * Read for the device token during pairing and written with the companion token (and, on
     * login, the setup-finished flag); it is never assigned in this class, so it must be set
     * before those methods run.
     */
    SetupPrefs storage;


    /**
     * Builds the backend client with Gson conversion and an RxJava2 call adapter, which lets the
     * service interfaces return Observables directly; clientFactory must already be set or this
     * throws.
     */
    void createRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://main.alarm-clock.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientFactory.getHttpClient())
                .build();
    }

    @Override
    public Observable<DeviceResponseEntity> sendDevice(DeviceEntity entity) {
        return retrofit.create(DeviceApi.class).sendDevice(entity);
    }

    @Override
    public Observable<BonjourListEntity> getBonjourList() {
        return retrofit.create(DeviceApi.class).getDeviceList();
    }

    /**
     * Wraps the bare id in a DeviceEntity because the endpoint takes a request body rather than a
     * path or query parameter.
     */
    @Override
    public Observable<ResponseEntity> fetchResponse(String id) {
        DeviceEntity deviceEntity = new DeviceEntity();
        deviceEntity.setId(id);
        return retrofit.create(DeviceApi.class).fetchResponse(deviceEntity);
    }

    @Override
    public Observable<ResponseEntity> updateDevice(DeviceEntity deviceEntity) {
        return retrofit.create(DeviceApi.class).updateDevice(deviceEntity);
    }

    // Talks to the device directly on the local network, not through the main backend.
    @Override
    public Observable<ResponseEntity> fetchResponsePair(String ssid, String password) {

        // The gateway address is read once per call, so a network change after this line is not
        // picked up by the returned Observable.
        String host = hostProvider.getGatewayAddress();
        // Reading with get() means the stored device token must exist at this point, because it is
        // sent with the credentials.
        String token = storage.deviceToken().get();


        // A fresh Retrofit instance is needed because the base URL depends on the gateway address
        // found at call time. The time zone ID is sent Base64-encoded: Base64.DEFAULT appends a
        // newline, which the replace strips, so "UTC" goes out as "VVRD". The 10-second timeout
        // errors the stream if the device does not answer in time.
        return new Retrofit.Builder()
                .baseUrl(String.format("http://%s:8080", host))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientFactory.getHttpClient())
                .build().create(WifiApi.class)
                .sendCredentials(ssid, password, token, System.currentTimeMillis(),
                        Base64.encodeToString(TimeZone.getDefault().getID()
                                .getBytes(), Base64.DEFAULT).replace("\n", ""))
                .timeout(10L, TimeUnit.SECONDS);

    }
    /**
     * The list wrapper is unwrapped with map, so subscribers receive the inner collection
     * directly.
     */
    @Override
    public Observable<Collection<ExampleEntity>> getExamples() {
        return retrofit.create(ExampleApi.class).getExamples().map(ExampleListEntity::getExamples);
    }

    @Override
    public Observable<ResponseEntity> fetchItem(String id) {
        DeviceEntity entity = new DeviceEntity();
        entity.setId(id);
        return retrofit.create(DeviceApi.class).fetchItem(entity);
    }

    /**
     * Like fetchItem, this sends only the id inside a DeviceEntity and returns the raw response
     * without a success check.
     */
    @Override
    public Observable<ResponseEntity> removeItem(String id) {
        DeviceEntity entity = new DeviceEntity();
        entity.setId(id);
        return retrofit.create(DeviceApi.class).removeItem(entity);
    }


    /**
     * Returns the raw entity unchecked; unlike getAlarms, no success-flag check or timeout is
     * applied.
     */
    @Override
    public Observable<AlarmNextEntity> getNextAlarm() {
        return retrofit.create(AlarmApi.class).getNextAlarm();
    }

    @Override
    public Observable<ConversationEntity> getConversation() {
        return retrofit.create(ConversationApi.class).getConversation();
    }


    /**
     * Connects the service identified by id and always marks it as the default (asDefault 1); it
     * carries no metadata, unlike postWithHeaders.
     */
    @Override
    public Observable<ResponseEntity> loadItem(String id) {
        final ServiceConnectionEntity serviceConnectionEntity = new ServiceConnectionEntity();
        serviceConnectionEntity.setId(id);
        serviceConnectionEntity.setAsDefault(1);
        return retrofit.create(ServiceApi.class)
                .connectService(serviceConnectionEntity);
    }

    /**
     * A caller-built entity is posted unchanged, so the caller decides asDefault and metadata.
     */
    @Override
    public Observable<ResponseEntity> connectService(ServiceConnectionEntity serviceConnectionEntity) {
        return retrofit.create(ServiceApi.class).connectService(serviceConnectionEntity);
    }

    @Override
    public Observable<ResponseEntity> postCalendar(CalendarEntity serviceConnectionEntity) {
        return retrofit.create(ServiceApi.class).postCalendar(serviceConnectionEntity);
    }

    /**
     * Both Hue calls below pass through the backend response without a timeout or success-flag
     * translation.
     */
    @Override
    public Observable<ResponseEntity> getStatus() {
        return retrofit.create(HueApi.class).getStatus();
    }

    @Override
    public Observable<HueResponseEntity> getHueState() {
        return retrofit.create(HueApi.class).getHueState();
    }

    @Override
    public Observable<GuideResponseEntity> getGuide() {
        return retrofit.create(GuideApi.class).getGuide();
    }

    /**
     * The response's isOn value is emitted rather than the requested value, so subscribers see the
     * state the server reports.
     */
    @Override
    public Observable<Boolean> setEnabled(boolean enabled) {
        final MorningEntity requestEntity = new MorningEntity();
        requestEntity.setOn(enabled);

        // Timeout and success check follow the pattern shared by most methods here: 30 seconds,
        // then success becomes a value and failure becomes a ValidationException with null error
        // text replaced by "".
        return retrofit.create(MorningApi.class)
                .setEnabled(requestEntity).timeout(30, TimeUnit.SECONDS).flatMap(entity -> {
                    if (entity.isSuccess()) {
                        return Observable.just(entity.isOn());
                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * On success, each service in the list is given the response-level light_simulator flag before
     * the list is emitted.
     */
    @Override
    public Observable<List<ConnectionServiceEntity>> getConnectionServices() {
        return retrofit.create(ServiceApi.class)
                .getConnectionServices()
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(entity -> {
                    if (entity.isSuccess()) {
                        // peek mutates the service objects in place as they stream into the new
                        // list; the flag is the same for every item because it comes from the
                        // wrapper entity.
                        return Observable
                                .just(StreamSupport.stream(entity.getServices())
                                        .peek(item -> item.setLight_simulator(entity.isLight_simulator()))
                                        .collect(Collectors.toList()));
                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Sends language, time zone and app identifier in a UserInfoEntity; a successful response is
     * reduced to true.
     */
    @Override
    public Observable<Boolean> updateSetting(String timeZone, String language, String app) {
        final UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setLanguage(language);
        userInfoEntity.setTimezone(timeZone);
        userInfoEntity.setApp(app);

        // Unlike its neighbours, this chain sets no timeout; the retryWhen handler is a single
        // timer of 30 seconds.
        return retrofit.create(DeviceApi.class)
                .updateSetting(userInfoEntity).flatMap(entity -> {
                    if (entity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                }).retryWhen(throwable -> Observable.timer(30L, TimeUnit.SECONDS));

    }

    /**
     * Only the id is set on the connection entity; asDefault and metadata are left at their
     * defaults.
     */
    @Override
    public Observable<Boolean> checkItem(String id) {
        final ServiceConnectionEntity serviceConnectionEntity = new ServiceConnectionEntity();
        serviceConnectionEntity.setId(id);

        return retrofit.create(ServiceApi.class)
                .checkItem(serviceConnectionEntity).timeout(30, TimeUnit.SECONDS).flatMap(entity -> {
                    if (entity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * The token is sent as a Bearer authorization header to a profile endpoint, and the result is
     * true only when the profile's product is exactly "premium".
     */
    @Override
    public Observable<Boolean> deleteHue(String accessToken) {
        final String bearer = String.format("Bearer %s", accessToken);

        // TextUtils.equals also handles a null product, which yields false rather than throwing.
        return retrofit.create(SpotifyApi.class).getProfile(bearer)
                .timeout(30, TimeUnit.SECONDS)
                .map((SpotifyProfile entity) -> TextUtils.equals(entity.getProduct(), "premium"));
    }

    /**
     * Emits true when the profile status is 1 or 2 and false for any other value, for example 0 or
     * 3.
     */
    @Override
    public Observable<Boolean> verifyItem(String id) {
        return retrofit.create(DeezerApi.class).getProfile(id)
                .timeout(30, TimeUnit.SECONDS)
                .map(entity -> entity.getStatus() == 2 || entity.getStatus() == 1);
    }

    /**
     * Uses enqueue with a manual callback instead of the Rx adapter, so both the success body and
     * the error body can be read from the raw Response.
     */
    @Override
    public Observable<Boolean> register(RegisterEntity registerEntity) {
        return Observable.create((ObservableOnSubscribe<Boolean>) subscriber -> retrofit.create(AuthApi.class).register(registerEntity).enqueue(new Callback<RegisterResponseEntity>() {
            @Override
            public void onResponse(Call<RegisterResponseEntity> call, Response<RegisterResponseEntity> response) {
                try {
                    RegisterResponseEntity entity = null;
                    RegisterResponseEntity errorEntity = null;
                    JSONObject mainObject = null;
                    // Only HTTP 200 with a body counts as a normal reply; a non-200 code with an
                    // error body goes to JSON parsing; any other combination leaves both entities
                    // and mainObject null.
                    if (response.code() == 200 && response.body() != null) {
                        entity = response.body();
                    } else if (response.code() != 200 && response.errorBody() != null) {
                        // Failed responses carry their error description in the body
                        final String s = response.errorBody().string();
                        mainObject = new JSONObject(s);

                        errorEntity = new Gson().fromJson(mainObject.toString(), RegisterResponseEntity.class);
                    }

                    // Success needs a 200 body whose success flag is set; the token is then
                    // persisted and pushed to RestManager before true is emitted, so later calls
                    // can authenticate. Only the token is stored here; unlike login, setupFinished
                    // is not set.
                    if (entity != null && entity.isSuccess()) {
                        String companionToken = entity.getCompanionToken()
                                .getValue();
                        storage.edit()
                                .companionToken().put(companionToken).apply();

                        restManager.setCompanionToken(companionToken);
                        subscriber.onNext(true);
                        subscriber.onComplete();

                    } else if (mainObject != null) {
                        // The general error text comes from the parsed error body and is kept
                        // unless a non-empty validation object is present.
                        String error = errorEntity.getError();
                        // The first validation message, if any, replaces the general error
                        final JSONObject validationObject = mainObject
                                .has("validation") ? mainObject
                                .getJSONObject("validation") : null;
                        // Only the first key that the iterator yields is used. For
                        // {"error":"bad","validation":{"email":{"msg":"taken"}}} the error becomes
                        // "taken"; a missing "msg" gives an empty string from optString.
                        if (validationObject != null && validationObject.length() > 0) {
                            error = validationObject.getJSONObject(
                                    validationObject.keys().next())
                                    .optString("msg");
                        }
                        if (error == null) {
                            error = "";
                        }

                        subscriber.onError(new ValidationException(error));
                    } else {
                        // This branch covers a 200 reply that is unsuccessful, and also a reply
                        // with no usable body at all, where entity is null and the error becomes
                        // "".
                        String error = entity != null ? entity.getError() : null;
                        if (error == null) {
                            error = "";
                        }
                        subscriber.onError(new ValidationException(error));
                    }

                } catch (JSONException | IOException e) {
                    // A body that cannot be read or parsed produces a ValidationException without
                    // a message, distinct from the network failure below.
                    subscriber.onError(new ValidationException());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponseEntity> call, Throwable t) {
                // Transport-level failures (no connection, socket errors) map to
                // NetworkConnectionException, so callers can tell them apart from server-side
                // rejections.
                subscriber.onError(new NetworkConnectionException());
            }
        })).timeout(30, TimeUnit.SECONDS);

    }

    /**
     * Login succeeds only when the success flag is set and a non-empty companion token is
     * returned; a successful reply without a token falls through to the error path with the
     * server's error text, usually "".
     */
    @Override
    public Observable<Boolean> login(LoginEntity entity) {
        return retrofit.create(AuthApi.class).login(entity).timeout(30, TimeUnit.SECONDS).flatMap(responseEntity -> {
            if (responseEntity.isSuccess()) {
                LoginCompanionTokenEntity companionTokenEntity = responseEntity.getCompanionToken();
                if (companionTokenEntity != null && !TextUtils.isEmpty(companionTokenEntity.getValue())) {
                    final String companionToken = companionTokenEntity.getValue();
                    restManager.setCompanionToken(companionToken);
                    // Both values are written in one editor transaction, so setupFinished and the
                    // token are applied together.
                    storage.edit()
                            .setupFinished().put(true)
                            .companionToken().put(companionToken).apply();
                    return Observable.just(true);
                }
            }
            String error = responseEntity.getError();
            if (error == null) {
                error = "";
            }
            return Observable.error(new ValidationException(error));
        });

    }

    /**
     * Emits the whole response entity on success, leaving the alarm data for the caller to
     * extract.
     */
    @Override
    public Observable<AlarmGetEntity> getAlarms() {
        return retrofit.create(AlarmApi.class).getAlarms()
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(responseEntity);

                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * No timeout is applied here, so the call waits as long as the HTTP client allows.
     */
    @Override
    public Observable<Boolean> deleteAlarm(AlarmDeleteEntity alarmDeleteEntity) {
        return retrofit.create(AlarmApi.class).deleteAlarm(alarmDeleteEntity)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Posts a new alarm; postAlarm and updateAlarm share the AlarmPostEntity shape but call
     * different endpoints.
     */
    @Override
    public Observable<Boolean> postAlarm(AlarmPostEntity alarmPostEntity) {
        return retrofit.create(AlarmApi.class).postAlarm(alarmPostEntity)
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Sends the id through sendAuthRequest on AuthApi rather than through AlarmApi; success is
     * reduced to true.
     */
    @Override
    public Observable<Boolean> removeAlarm(String id) {
        return retrofit.create(AuthApi.class).sendAuthRequest(id)
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Follows the shared pattern with a 30-second timeout; the response body beyond its success
     * flag is discarded.
     */
    @Override
    public Observable<Boolean> postProfile(ProfileEntityPost profileEntityPost) {
        return retrofit.create(ProfileApi.class).postProfile(profileEntityPost)
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Unwraps getData() on success, so subscribers receive the profile itself rather than the
     * wrapper.
     */
    @Override
    public Observable<ProfileEntityGet> getProfile() {
        return retrofit.create(ProfileApi.class).getProfile()
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(responseEntity.getData());
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Emits the full response entity on success, with no timeout.
     */
    @Override
    public Observable<NestResponseEntity> getNestInfo() {
        return retrofit.create(NestApi.class).getNestInfo()
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(responseEntity);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Builds connection metadata from the serviceParams map; keys other than "thermostat",
     * "camera" and "smoke" are ignored.
     */
    @Override
    public Observable<Boolean> postWithHeaders(boolean asDefault, String id, Map<String, List<String>> serviceParams) {
        final ServiceConnectionEntity entity = new ServiceConnectionEntity();

        final ServiceNestMetaDataEntity metaDataEntity = new ServiceNestMetaDataEntity();
        // Each list is set only when it is non-null and non-empty, so an absent or empty category
        // leaves that metadata field at its default rather than sending an empty list.
        List<String> uris = serviceParams.get("thermostat");
        List<String> cameraUris = serviceParams.get("camera");
        List<String> smokeDetectorUris = serviceParams.get("smoke");
        if (!ListUtils.isNullOrEmpty(uris)) {
            metaDataEntity.setThermostats(uris);
        }
        if (!ListUtils.isNullOrEmpty(cameraUris)) {
            metaDataEntity.setCameras(cameraUris);
        }
        if (!ListUtils.isNullOrEmpty(smokeDetectorUris)) {
            metaDataEntity.setSmoke_co_alarms(smokeDetectorUris);
        }
        entity.setId(id);
        // The boolean is encoded as 1 or 0 because the entity holds an integer flag, the same
        // field loadItem sets to 1.
        entity.setAsDefault(asDefault ? 1 : 0);
        entity.setMetadata(metaDataEntity);
        return retrofit.create(ServiceApi.class)
                .connectService(entity)
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Posts the location entity as-is and reduces a successful response to true.
     */
    @Override
    public Observable<Boolean> postNestLocation(NestLocationEntity nestLocationEntity) {
        return retrofit.create(NestApi.class).postNestLocation(nestLocationEntity)
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Sends the same entity type as postAlarm to the update endpoint, with the same 30-second
     * timeout and error translation.
     */
    @Override
    public Observable<Boolean> updateAlarm(AlarmPostEntity alarmPostEntity) {
        return retrofit.create(AlarmApi.class).updateAlarm(alarmPostEntity)
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(responseEntity -> {
                    if (responseEntity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = responseEntity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Waits 10 seconds before subscribing. A failure, including a ValidationException from the
     * flatMap, triggers retry(5), which resubscribes through the delay again: up to six attempts,
     * each preceded by 10 seconds.
     */
    @Override
    public Observable<CompanionServiceResponse> getCompanionService() {
        return retrofit.create(SleepCompanionApi.class)
                .getCompanionService().delaySubscription(10L, TimeUnit.SECONDS).flatMap(entity -> {
                    if (entity.isSuccess()) {
                        // The result starts empty, so a null bulb list gives an empty companion
                        // list instead of null.
                        List<SleepCompanionEntity> resultComps = new ArrayList<>();
                        List<SleepCompanionEntity> selectedComps = entity.getSelected();
                        List<SleepCompanionEntity> allComps = entity.getBulbs();
                        if (allComps != null) {
                            resultComps.addAll(allComps);
                            // Mark every companion whose MAC is among the selected ones
                            if (selectedComps != null) {
                                // Marks each companion selected when its MAC equals some selected
                                // item's MAC. For example, bulbs A and B with only A selected
                                // yield A selected and B not. With a null selected list the flags
                                // are left unchanged.
                                StreamSupport.stream(resultComps)
                                        .forEach(companion -> {
                                            final boolean contains = StreamSupport.stream(selectedComps)
                                                    .anyMatch(selItem -> companion.getMac().equals(selItem.getMac()));
                                            companion.setSelected(contains);
                                        });
                            }
                        }
                        // Repackages the service and the annotated companions into a new response
                        // object, so subscribers never see the raw bulb and selected lists.
                        CompanionServiceResponse serviceResponse = new CompanionServiceResponse();
                        serviceResponse.setService(entity.getService());
                        serviceResponse.setCompanions(resultComps);

                        return Observable.just(serviceResponse);

                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                }).retry(5L);
    }

    /**
     * Success here needs both the success flag and the push flag; a successful reply with push
     * false is reported as an error using the response's error text.
     */
    @Override
    public Observable<Boolean> checkConnection() {
        return retrofit.create(SleepCompanionApi.class)
                .checkConnection()
                .timeout(30, TimeUnit.SECONDS).flatMap(entity -> {
                    if (entity.isSuccess() && entity.isPush()) {
                        return Observable.just(true);
                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Wraps the boolean in a SimulatorEntity; there is no timeout, and success is reduced to true.
     */
    @Override
    public Observable<Boolean> toggleSetting(boolean isEnabled) {
        return retrofit.create(SimulatorApi.class).toggleSetting(new SimulatorEntity(isEnabled)).flatMap(entity -> {
            if (entity.isSuccess()) {
                return Observable.just(true);
            } else {
                String error = entity.getError();
                if (error == null) {
                    error = "";
                }
                return Observable.error(new ValidationException(error));
            }
        });
    }

    /**
     * toggled maps to state 2 and untoggled to state 0; value 1 is never sent from here.
     */
    @Override
    public Observable<Boolean> setFlag(String deviceId, boolean toggled) {
        BiometryPostEntity biometryPostEntity = new BiometryPostEntity();
        biometryPostEntity.setId(deviceId);
        biometryPostEntity.setState(toggled ? 2 : 0);
        return retrofit.create(DeviceApi.class).setFlag(biometryPostEntity)
                .flatMap(entity -> {
                    if (entity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

    /**
     * Sends only the device id via sendDeviceRequest and reduces success to true, with no timeout.
     */
    @Override
    public Observable<Boolean> disconnectService(String deviceId) {
        return retrofit.create(DeviceApi.class).sendDeviceRequest(deviceId)
                .flatMap(entity -> {
                    if (entity.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        String error = entity.getError();
                        if (error == null) {
                            error = "";
                        }
                        return Observable.error(new ValidationException(error));
                    }
                });
    }

}

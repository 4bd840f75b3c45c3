package holi.io.bonjour.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.activity.connection.ConnectionCallback;
import holi.io.bonjour.presentation.activity.connection.ConnectionViewListener;
import holi.io.bonjour.presentation.activity.connection.radio.RadioFolderItem;
import holi.io.bonjour.presentation.activity.connection.radio.RadioFoldersView;
import holi.io.bonjour.presentation.activity.connection.radio.RadioStationItem;
import holi.io.bonjour.presentation.activity.connection.radio.RadioStationsListener;
import holi.io.bonjour.presentation.activity.connection.radio.RadioUpdateListener;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;
import holi.io.bonjour.presentation.http.entity.service.ServiceRadioMetaData;
import holi.io.bonjour.presentation.http.entity.service.ServiceUpdateRadio;
import holi.io.bonjour.presentation.http.entity.service.Token;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.BackendStandIn;

public class RestManagerJobsTest extends StandInTest {

    /** A listener that records each call-back it gets: the method name, then its first argument. */
    private final List<Object> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            calls.add(args == null ? null : args[0]);
            return null;
        });
    }

    private Object next(String callback) throws InterruptedException {
        idleUntil(() -> calls.contains(callback));
        Object argument = calls.get(calls.indexOf(callback) + 1);
        calls.clear();
        return argument;
    }

    private String serviceId(String service) {
        for (BackendStandIn.Service s : server.account("jon@example.org").services.values()) {
            if (s.service.equals(service)) {
                return s.id;
            }
        }
        throw new AssertionError(service);
    }

    @Test
    public void theStartDownloadsTheTranslationsTheTextsThenUse() throws Throwable {
        String translated = server.translations.get("en").get("popup_success_title");
        idleUntil(() -> translated.equals(StringResolverFactory.getInstance(context).getString(R.string.popup_success_title)));
    }

    @Test
    public void servicesRadioPicturesAndTokens() throws Throwable {
        signUp("jon@example.org");
        RestManager rest = RestManager_.getInstance_(context);

        rest.updateService(listener(ConnectionCallback.class), serviceId("spotify"), "code-1");
        Token token = (Token) next("onAuthSuccess");
        assertTrue(server.account("jon@example.org").services.get(serviceId("spotify")).connected);
        assertEquals("free", server.spotifyProducts.get(token.getAccessToken()));

        List<Token> refreshed = new ArrayList<>();
        rest.postRefreshToken("Basic aWQ6c2VjcmV0", token.getRefreshToken()).c(t -> { refreshed.add(t); });
        idleUntil(() -> !refreshed.isEmpty());
        assertTrue(server.spotifyProducts.containsKey(refreshed.get(0).getAccessToken()));

        rest.updateServiceAsDefault(serviceId("spotify"), listener(RadioUpdateListener.class));
        next("onUpdateSuccess");
        assertTrue(server.account("jon@example.org").services.get(serviceId("spotify")).isDefault);
        rest.deleteService(serviceId("spotify"), listener(ConnectionViewListener.class));
        next("onConnectSuccess");
        assertFalse(server.account("jon@example.org").services.get(serviceId("spotify")).connected);

        rest.getRadioCategory(listener(RadioFoldersView.class));
        @SuppressWarnings("unchecked") List<RadioFolderItem> folders = (List<RadioFolderItem>) next("onFoldersLoaded");
        assertEquals(4, folders.size());
        rest.getRadiosFilter(server.radio.categories.get("g1").stations.get(0).name.substring(1, 4).toUpperCase(),
                listener(RadioStationsListener.class));
        @SuppressWarnings("unchecked") List<RadioStationItem> found = (List<RadioStationItem>) next("onStationsLoaded");
        assertFalse(found.isEmpty());

        ServiceUpdateRadio radio = new ServiceUpdateRadio();
        radio.setId(serviceId("radio"));
        radio.setType("webradio");
        radio.setUri("http://stream.radio.example/one.mp3");
        radio.setAsDefault(1);
        ServiceRadioMetaData station = new ServiceRadioMetaData();
        station.setStationName("One");
        station.setType("music");
        radio.setMetadata(station);
        rest.updateRadio(radio, listener(RadioUpdateListener.class));
        next("onUpdateSuccess");
        assertEquals("http://stream.radio.example/one.mp3", server.account("jon@example.org").services.get(serviceId("radio")).uri);

        List<RadioCategory> news = new ArrayList<>();
        new RestManager.Builder<>(RadioCategory.class).setUrl(server.url() + "/browse?c=news&region=fr&render=json")
                .doRequest().c(c -> { news.add(c); });
        idleUntil(() -> !news.isEmpty());
        assertFalse(news.get(0).getBody().isEmpty());

        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        rest.uploadProfilePicture(picture);
        idleUntil(() -> server.account("jon@example.org").avatar != null);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.account("jon@example.org").avatar);
    }
}

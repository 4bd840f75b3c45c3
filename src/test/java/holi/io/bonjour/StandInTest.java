package holi.io.bonjour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import holi.io.bonjour.domain.model.Device;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.UseCase;
import holi.io.bonjour.domain.usecase.device.update.UpdateSettingsUseCaseImpl;
import holi.io.bonjour.presentation.util.Md5Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

/**
 * Runs the app under Robolectric against the server stand-in: every server address the app calls
 * is set to the stand-in, and the app's singletons start afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    /** The addresses the code gives for its servers, each a setting "server:" + address. */
    static final String[] ADDRESSES = {"https://main.alarm-clock.example", "https://api.spotify.com",
            "https://api.deezer.com", "https://radio.directory.example", "https://accounts.spotify.com",
            "http://127.0.0.1:8080", "https://main.service.example", "https://media.example",
            "https://companion.example", "https://api.companion.example"};

    protected static BackendStandIn server;
    protected Context context;

    @Before
    public void pointAtStandIn() throws Exception {
        if (server == null) {
            server = BackendStandIn.start();
        }
        resetSingletons();
        context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (String address : ADDRESSES) {
            editor.putString("server:" + address, server.url());
        }
        editor.commit();
        // The clock's network hands out 127.0.0.1 as its gateway, where the clock's endpoint is.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    /** Creates an account on the stand-in as the sign-up screen does; the app keeps its token. */
    protected void signUp(String email) throws Throwable {
        Device device = new Device();
        device.setFirmware("Robolectric");
        device.setModel("phone");
        device.setName(Md5Utils.md5("secret"));
        device.setMac("35");
        device.setSerial(email);
        device.setLocation("fr");
        device.setNote("36");
        device.setStatus("Ana");
        device.setOwner("Lopez");
        await(UpdateSettingsUseCaseImpl.create(context), device);
    }

    /** Runs a use case as the app does and gives its first value, or throws its error. */
    protected <T, P> T await(UseCase<T, P> useCase, P params) throws Throwable {
        List<Object> results = new ArrayList<>();
        useCase.execute(new DefaultObserver<T>() {
            @Override public void onNext(T value) {
                results.add(value == null ? "null" : value);
            }

            @Override public void onError(Throwable error) {
                results.add(error);
            }
        }, params);
        idleUntil(() -> !results.isEmpty());
        if (results.get(0) instanceof Throwable) {
            throw (Throwable) results.get(0);
        }
        @SuppressWarnings("unchecked") T value = "null".equals(results.get(0)) ? null : (T) results.get(0);
        return value;
    }

    /** Lets the main thread run until the condition holds, for at most 30 seconds. */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Clears the static instances of the app's singletons, which outlive a Robolectric test. */
    static void resetSingletons() throws Exception {
        Path classes = Paths.get("target/classes");
        List<Path> files = new ArrayList<>();
        for (String root : new String[] {"holi", "app"}) {
            try (Stream<Path> walk = Files.walk(classes.resolve(root))) {
                walk.filter(p -> p.toString().endsWith(".class")).forEach(files::add);
            }
        }
        ClassLoader loader = StandInTest.class.getClassLoader();
        for (Path file : files) {
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && field.getType().getName().matches("(holi|app)\\..*")
                        && !Application.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}

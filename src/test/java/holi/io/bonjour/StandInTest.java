package holi.io.bonjour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/**
 * Runs the app under Robolectric against the server stand-in: every server address the app calls
 * is set to the stand-in before the app starts (ServerSettings), and the app's singletons start
 * afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSettings.class)
public abstract class StandInTest {

    protected static BackendStandIn server;
    protected Context context;

    @Before
    public void pointAtStandIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context);
        server = ServerSettings.server;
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
        settle(() -> !results.isEmpty());
        if (results.get(0) instanceof Throwable) {
            throw (Throwable) results.get(0);
        }
        @SuppressWarnings("unchecked") T value = "null".equals(results.get(0)) ? null : (T) results.get(0);
        return value;
    }

    /** Waits for a use case's result; a test whose frames come only as its clock moves waits in its own way. */
    protected void settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition);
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

    /** The screen the activity started last, which must be of the expected class. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity started last, as Android would, once it is of the expected class. */
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Opens the screen as the first of the test. */
    protected static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks the view, then lets the main thread run what the click posted. */
    protected static void click(Activity activity, int id) {
        Assert.assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the view and its children show, in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : visibleTexts(d.getWindow().getDecorView()).toString();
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

/*
 * Tests each profile question on its own. Each test opens one step, sets its input, presses the
 * button, and checks the value saved in SetupPrefs and the next step started. The last test fills
 * SetupPrefs directly and checks the profile fields the server receives. The Places geocoder
 * shadow, installed through @Config, answers for one address and one coordinate pair, so the home
 * and work steps both resolve to NAME. tap and confirmPopup are shared helpers for touch input and
 * the address popup.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The profile questions: gender to the work hour, then the profile sent to the stand-in. */
@Config(shadows = SetupProfileTest.Places.class)
public class SetupProfileTest extends StandInTest {

    /** A geocoder that knows one place (ShadowGeocoder answers on one Geocoder, and not by name). */
    @Implements(Geocoder.class)
    public static class Places {
        static final String NAME = "1 Rue de Rivoli, Paris";

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so a Geocoder.isPresent check passes.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return found(NAME.equalsIgnoreCase(name));
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Exact double comparison: only the literal coordinates set by the home test, and
            // returned by found, match.
            return found(latitude == 48.8557 && longitude == 2.36);
        }

        static List<Address> found(boolean known) {
            Address address = new Address(Locale.FRANCE);
            address.setAddressLine(0, NAME);
            address.setLatitude(48.8557);
            address.setLongitude(2.36);
            // An unknown place gives an empty list, not null; max is ignored.
            return known ? Collections.singletonList(address) : Collections.emptyList();
        }
    }

    /** A finger's press and release on the view. */
    static void tap(View view) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state: a press at
        // 0 ms and a release at 50 ms, both at (1,1) inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Checks the confirmation popup's message, then presses its OK (the popup's first button). */
    static void confirmPopup(String message) {
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) popup.findViewById(R.id.content)).getText().toString());
        // The popup's OK button has the id cancel, so the test checks its label before pressing
        // it.
        TextView ok = popup.findViewById(R.id.cancel);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
    }

    @Test
    public void genderIsSavedWithItsCheckpoint() {
        Activity gender = open(SetupGenderActivity_.class);
        SetupPrefs prefs = new SetupPrefs(context);
        // Opening the gender step records it as the checkpoint before any answer is given.
        assertEquals("SetupGenderActivity_", prefs.checkpoint().get());
        click(gender, R.id.woman);
        click(gender, R.id.button);
        // Choosing woman is saved as gender 2.
        assertEquals(2, (int) prefs.gender().get());
        started(gender, SetupBirthdayActivity_.class);
    }

    @Test
    public void birthdayFromTheWheelsIsSaved() {
        Activity birthday = open(SetupBirthdayActivity_.class);
        ((WheelPicker) birthday.findViewById(R.id.year)).setSelectedItemPosition(1985 - 1900);
        ((WheelPicker) birthday.findViewById(R.id.month)).setSelectedItemPosition(5);
        ((WheelPicker) birthday.findViewById(R.id.day)).setSelectedItemPosition(14);
        // The wheel positions set above are zero-based: year 85 from 1900 is 1985, month 5 is June
        // and day 14 is the 15th, giving 1985-06-15.
        click(birthday, R.id.button);
        assertEquals("1985-06-15", new SimpleDateFormat("yyyy-MM-dd").format(new SetupPrefs(context).birthday().get()));
        // A profile intro screen comes between the birthday and the home address.
        Activity intro = next(birthday, SetupConfigProfileActivity_.class);
        click(intro, R.id.button);
        started(intro, SetupConfigHomeActivity_.class);
    }

    @Test
    public void homeAddressComesFromTheLocationAndIsSaved() {
        // Coarse location is granted and the network provider gets a last known location at the
        // Places coordinates, which the geocoder turns into NAME.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.8557);
        here.setLongitude(2.36);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        Activity home = open(SetupConfigHomeActivity_.class);
        // Idling lets the location lookup finish and fill the address field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Places.NAME, ((EditText) home.findViewById(R.id.address)).getText().toString());
        click(home, R.id.button);
        confirmPopup(Places.NAME);
        // The confirmed address is saved as the "latitude;longitude" string of the geocoded place.
        assertEquals("48.8557;2.36", new SetupPrefs(context).home().get());
        started(home, SetupConfigWorkActivity_.class);
    }

    @Test
    public void workAddressIsSaved() {
        Activity work = open(SetupConfigWorkActivity_.class);
        // Typed in lower case on purpose: getFromLocationName compares ignoring case, and the
        // saved value is the geocoded coordinates, not the typed text.
        type(work, R.id.address, "1 rue de rivoli, paris");
        click(work, R.id.button);
        confirmPopup(Places.NAME);
        assertEquals("48.8557;2.36", new SetupPrefs(context).work().get());
        started(work, SetupConfigRythmActivity_.class);
    }

    @Test
    public void rhythmIsSavedAsADayMask() {
        Activity rhythm = open(SetupConfigRythmActivity_.class);
        tap(rhythm.findViewById(R.id.mon));
        tap(rhythm.findViewById(R.id.fri));
        tap(rhythm.findViewById(R.id.sun));
        click(rhythm, R.id.button);
        // Sunday is bit 0, Monday bit 1 and Friday bit 5, so the three taps give 1 + 2 + 32 = 35.
        assertEquals((1 << 1) | (1 << 5) | 1, (int) new SetupPrefs(context).days().get());
        started(rhythm, SetupConfigTransportActivity_.class);
    }

    @Test
    public void transportFromTheCarouselIsSaved() {
        Activity transport = open(SetupConfigTransportActivity_.class);
        ((ViewPager) transport.findViewById(R.id.carousel)).setCurrentItem(3);
        // Idling lets the page change settle. Page 3 of the carousel is saved as transport 2, so
        // page and value are not the same number.
        shadowOf(Looper.getMainLooper()).idle();
        click(transport, R.id.button);
        assertEquals(2, (int) new SetupPrefs(context).transport().get());
        started(transport, SetupHourActivity_.class);
    }

    @Test
    public void preparationHourFromTheWheelsIsSaved() {
        Activity hour = open(SetupHourActivity_.class);
        ((WheelPicker) hour.findViewById(R.id.hour)).setSelectedItemPosition(6);
        ((WheelPicker) hour.findViewById(R.id.minute)).setSelectedItemPosition(45);
        click(hour, R.id.button);
        // Hour position 6 and minute position 45 are saved as "06:45".
        assertEquals("06:45", new SetupPrefs(context).hour().get());
        started(hour, SetupNewProfileActivity_.class);
    }

    @Test
    public void newProfileSendsTheAnswers() throws Throwable {
        signUp("ines@example.org");
        // The answers are written straight to SetupPrefs, so this test needs none of the earlier
        // screens.
        new SetupPrefs(context).edit().email().put("ines@example.org").gender().put(2)
                .home().put("48.8557;2.36").transport().put(4).hour().put("06:45")
                .days().put((1 << 1) | (1 << 5)).apply();
        Activity done = open(SetupNewProfileActivity_.class);
        JsonObject profile = server.account("ines@example.org").profile;
        // The wait ends once prepare_time appears in the server's copy of the profile.
        idleUntil(() -> profile.has("prepare_time"));
        // Gender 2 is sent as "f" and transport as a plain number. The day mask (1<<1)|(1<<5) is
        // sent as the list of its set bits, [1,5].
        assertEquals("\"f\" \"48.8557;2.36\" 4 \"06:45\" [1,5]", profile.get("gender") + " " + profile.get("geo_home")
                + " " + profile.get("transportation") + " " + profile.get("prepare_time") + " " + profile.get("working_days"));
        click(done, R.id.button);
        started(done, SetupBonjourActivity_.class);
    }
}

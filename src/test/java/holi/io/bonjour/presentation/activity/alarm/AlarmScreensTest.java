/*
 * Drives the alarm screens in Robolectric against the server set up by StandInTest. Accounts and
 * alarms are seeded on the server, then clicks and typing move through the dashboard, alarm list,
 * alarm settings and song picker. Choreographer frames are paused around each test, so this file's
 * pass and idleUntil advance the main looper clock in 20 ms steps. settle is overridden to use the
 * same wait. Results are checked on the server's account records, dialog text and stored
 * preferences.
 */
package holi.io.bonjour.presentation.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.deezer.DeezerManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.activity.alarm.settings.SettingsAlarmActivity_;
import holi.io.bonjour.presentation.activity.alarm.sound.SoundActivity_;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.view.activity.AlarmActivity_;
import holi.io.bonjour.presentation.view.activity.MainActivity_;
import holi.io.bonjour.presentation.view.component.CheckableButtonView;
import holi.io.bonjour.presentation.view.component.caroussel.CarouselView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** Alarms made, listed, edited and deleted from the dashboard, and their songs picked from Deezer and Spotify. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlarmScreensTest extends StandInTest {

    @Before
    public void pauseFrames() {
        // Frames come only as the test moves the clock, so the endless progress animations end.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void resumeFrames() {
        // setPaused acts on a static, global state, so it is restored here to keep it from
        // carrying into later tests.
        ShadowChoreographer.setPaused(false);
    }

    /** Lets the main thread's clock move on for a moment. */
    static void pass(long millis) throws InterruptedException {
        // Each step advances the clock 20 ms, so pass(400) makes 20 steps. The 5 ms real sleep
        // lets work on other threads progress between steps. A value below 20 still runs one step,
        // and 0 runs none.
        for (long i = 0; i < millis; i += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** As StandInTest's, but the main thread's clock moves on, as the paused frames need. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // This is a 30 s wall-clock limit. Each failed check advances the looper 20 ms through
        // pass, so a condition that stays false fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pass(20);
        }
    }

    /** A layout that a screen has asked for holds back the results of use cases until a frame comes. */
    @Override
    protected void settle(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition);
    }

    /** The screen the activity started last, once it is of the expected class. */
    static ShadowActivity.IntentForResult awaitStarted(Activity from, Class<?> expected) throws InterruptedException {
        // The queue is only peeked until its head is of the expected class, then that intent is
        // taken off. An earlier start of another class stays at the head and is not skipped.
        idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null && expected.getName().equals(
                shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** The dashboard of the main screen, once the next alarm or its absence is shown. */
    static MainActivity_ dashboard() throws InterruptedException {
        MainActivity_ main = open(MainActivity_.class);
        idleUntil(() -> main.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** An alarm of the account on the stand-in, at 07:30 on the days (0 = Sunday), with the weather condition. */
    static void alarm(String email, String title, int... days) {
        // Starts from now, sets 07:30 and moves one day ahead, so the alarm is tomorrow at 07:30
        // local time. Seconds and milliseconds are kept from the current time.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 30);
        at.add(Calendar.DATE, 1);
        BackendStandIn.Alarm alarm = new BackendStandIn.Alarm();
        alarm.id = "A-" + email;
        alarm.title = title;
        alarm.timestamp = at.getTimeInMillis() / 1000;
        alarm.enabled = true;
        // With no days given, the alarm is a single one, as in the Trip and Once tests.
        alarm.recurring = days.length > 0;
        alarm.days = days;
        // The weather entry is added first and the music entry second. Tests reading a seeded
        // alarm's parameters rely on this order.
        alarm.parameter.add(JsonParser.parseString("{\"condition\":\"good\",\"source\":\"weather\"}"));
        alarm.parameter.add(JsonParser.parseString("{\"player\":\"default\",\"source\":\"sound_1\",\"type\":\"music\",\"track\":\"\"}"));
        server.account(email).alarms.add(alarm);
    }

    /** The list of alarms, opened from the dashboard that shows the next one. */
    static AlarmActivity_ alarmList(MainActivity_ main) throws InterruptedException {
        click(main, R.id.bell);
        AlarmActivity_ list = next(main, AlarmActivity_.class);
        ListView alarms = list.findViewById(R.id.alarms);
        // The count must exceed 1, so an adapter holding a single entry does not end the wait.
        // Each caller seeds or saves one alarm beforehand.
        idleUntil(() -> alarms.getAdapter() != null && alarms.getAdapter().getCount() > 1);
        return list;
    }

    /** The settings of a new alarm, opened from the dashboard's add button. */
    static ActivityController<SettingsAlarmActivity_> newAlarm() throws InterruptedException {
        MainActivity_ main = dashboard();
        click(main, R.id.btn);
        // The started intent is rebuilt into a full controller, so pickSong can pause and resume
        // the settings screen around the picker.
        return Robolectric.buildActivity(SettingsAlarmActivity_.class, started(main, SettingsAlarmActivity_.class)).setup();
    }

    static SettingsAlarmActivity_ editFirst(AlarmActivity_ list) {
        ListView alarms = list.findViewById(R.id.alarms);
        // Passing no view and id 0 still fires the list's item-click listener for position 0, the
        // first alarm.
        alarms.performItemClick(null, 0, 0);
        return next(list, SettingsAlarmActivity_.class);
    }

    static boolean checked(Activity a, int id) {
        return ((CheckableButtonView) a.findViewById(id)).isChecked();
    }

    @Test
    public void newAlarmFromTheDashboardIsSaved() throws Throwable {
        signUp("new@alarm.example");
        SettingsAlarmActivity_ settings = newAlarm().get();
        // A new alarm starts with the title Alarm.
        assertEquals("Alarm", ((EditText) settings.findViewById(R.id.title)).getText().toString());
        ((WheelPicker) settings.findViewById(R.id.hour)).setSelectedItemPosition(7);
        ((WheelPicker) settings.findViewById(R.id.minute)).setSelectedItemPosition(30);
        type(settings, R.id.title, "Work");
        // Sends a bare ACTION_DOWN touch at (1,1) to the Saturday button instead of a click.
        settings.findViewById(R.id.sat).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        click(settings, R.id.conditional);
        click(settings, R.id.validate);
        BackendStandIn.Account account = server.account("new@alarm.example");
        // The dialog must show 07:30, the time picked through wheel positions 7 and 30.
        idleUntil(() -> dialogText().contains("07:30"));
        BackendStandIn.Alarm saved = account.alarms.get(0);
        // Days [1..6] with recurring true show that touching sat adds Saturday to the five
        // weekdays a new alarm starts with. Sunday, 0, stays off.
        assertEquals("Work [1, 2, 3, 4, 5, 6] true", saved.title + " " + Arrays.toString(saved.days) + " " + saved.recurring);
        // Tapping conditional makes the saved alarm's first parameter the weather entry.
        assertEquals("weather", saved.parameter.get(0).getAsJsonObject().get("source").getAsString());
    }

    @Test
    public void alarmOpenedFromTheListIsEdited() throws Throwable {
        signUp("edi@alarm.example");
        alarm("edi@alarm.example", "Work", 1, 2, 3, 4, 5, 6);
        // The spotify service must be connected for its card to be offered, which turnTo asserts
        // at the end.
        connected("edi@alarm.example", "spotify");
        MainActivity_ main = dashboard();
        assertTrue(visibleTexts(main.findViewById(R.id.mainLayout)).contains("07:30"));
        AlarmActivity_ list = alarmList(main);
        ListView alarms = list.findViewById(R.id.alarms);
        View row = alarms.getAdapter().getView(0, null, alarms);
        // Days 1 to 6 with recurring true list as three-letter names, Mon to Sat, next to "every
        // week".
        assertEquals("[07:30, Work - every week, Mon Tue Wed Thu Fri Sat]", visibleTexts(row).toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.conditional).getVisibility());
        SettingsAlarmActivity_ settings = editFirst(list);
        assertEquals("Work", ((EditText) settings.findViewById(R.id.title)).getText().toString());
        assertTrue(checked(settings, R.id.sat) && !checked(settings, R.id.sun));
        // The seeded condition good shows the active sunny image on the conditional button.
        assertEquals(R.drawable.img_sound_sunny_active,
                shadowOf(((ImageView) settings.findViewById(R.id.conditional)).getDrawable()).getCreatedFromResId());
        type(settings, R.id.title, "Gym");
        click(settings, R.id.validate);
        BackendStandIn.Account account = server.account("edi@alarm.example");
        idleUntil(() -> "Gym".equals(account.alarms.get(0).title));
        // An edit must replace the alarm rather than add one, so exactly one remains after the
        // title changes.
        assertEquals(1, account.alarms.size());
        turnTo(settings, "Spotify");
    }

    @Test
    public void alarmIsDeletedFromTheListsTrash() throws Throwable {
        signUp("del@alarm.example");
        alarm("del@alarm.example", "Work", 1, 2, 3, 4, 5);
        AlarmActivity_ list = alarmList(dashboard());
        click(list, R.id.trash);
        ListView alarms = list.findViewById(R.id.alarms);
        // After trash is tapped, a row built fresh from the adapter has a close button. Its tap
        // must remove the alarm on the server and show a dialog mentioning deleted.
        alarms.getAdapter().getView(0, null, alarms).findViewById(R.id.close).performClick();
        idleUntil(() -> server.account("del@alarm.example").alarms.isEmpty() && dialogText().contains("deleted"));
    }

    /** A single alarm a year ahead, on today's date, is shown on its weekday, not as today's. */
    @Test
    public void singleAlarmAYearAheadIsShownOnItsWeekday() throws Throwable {
        signUp("yea@alarm.example");
        alarm("yea@alarm.example", "Trip");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.YEAR, 1);
        // The seeded timestamp is replaced with now plus one year, so the time of day is the
        // current one, not 07:30.
        server.account("yea@alarm.example").alarms.get(0).timestamp = at.getTimeInMillis() / 1000;
        // The expected weekday name is formatted in the default locale from that same date.
        String weekday = new SimpleDateFormat("EEEE", Locale.getDefault()).format(at.getTime());
        assertTrue(visibleTexts(dashboard().findViewById(R.id.mainLayout)).contains(weekday));
    }

    @Test
    public void alarmWithoutDaysOpensWithTomorrowChecked() throws Throwable {
        signUp("tom@alarm.example");
        alarm("tom@alarm.example", "Once");
        SettingsAlarmActivity_ settings = editFirst(alarmList(dashboard()));
        // The array is ordered by Calendar's DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
        // If tomorrow is Wednesday (4), only days[3], wed, may be checked.
        int[] days = {R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat};
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        for (int i = 0; i < 7; i++) {
            assertEquals(i == tomorrow.get(Calendar.DAY_OF_WEEK) - 1, checked(settings, days[i]));
        }
    }

    /** Turns the carousel to the service's card, which must be offered. */
    static void turnTo(SettingsAlarmActivity_ settings, String title) throws InterruptedException {
        CarouselView carousel = settings.findViewById(R.id.sound);
        TextView card = settings.findViewById(R.id.soundTitle);
        // The title is checked before any move, so a carousel already on the card is left alone.
        // Positions 0, 1, 2 and so on are then tried, each followed by 400 ms so the title can
        // update. The test fails once every position has been tried.
        for (int i = 0; !card.getText().toString().equals(title); i++) {
            assertTrue("card " + title, i < carousel.getAdapter().getCount());
            carousel.setCurrentItem(i);
            pass(400);
        }
    }

    @Test
    public void radioAlarmIsListedAfterSaving() throws Throwable {
        signUp("rad@alarm.example");
        // The radio service is connected and given station metadata before the settings screen
        // opens.
        connected("rad@alarm.example", "radio").metadata =
                JsonParser.parseString("{\"stationName\":\"Smooth Jazz Lounge\",\"type\":\"music\"}").getAsJsonObject();
        SettingsAlarmActivity_ settings = newAlarm().get();
        turnTo(settings, "Music radio");
        click(settings, R.id.validate);
        idleUntil(() -> server.account("rad@alarm.example").alarms.size() == 1);
        ListView alarms = alarmList(dashboard()).findViewById(R.id.alarms);
        // A new alarm saved without touching time or days lists as 08:00 on weekdays, every week.
        assertEquals("[08:00, Alarm - every week, weekdays]", visibleTexts(alarms.getAdapter().getView(0, null, alarms)).toString());
    }

    /** Turns the carousel to the service's card and taps its button; gives what the screen opened for a result. */
    static ShadowActivity.IntentForResult openPicker(SettingsAlarmActivity_ settings, String title) throws InterruptedException {
        turnTo(settings, title);
        click(settings, R.id.connection);
        // The returned request is what pickSong replays to build the picker and to hand its result
        // back.
        return awaitStarted(settings, SoundActivity_.class);
    }

    static View row(ListView list, String text) {
        // Each row is built afresh through getView rather than read from on-screen children, so
        // rows scrolled out of view are found too. An AssertionError is thrown when no row shows
        // the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (visibleTexts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text);
    }

    /** In the picker: the playlist opened, or the search typed, then the song chosen, and back to the settings. */
    static void pickSong(ActivityController<SettingsAlarmActivity_> screen, ShadowActivity.IntentForResult request, String playlist,
            String search, String song) throws InterruptedException {
        // The settings screen is paused while the picker runs, as when another activity covers it.
        screen.pause();
        // The picker is built from the very intent the settings screen started, so extras such as
        // type reach it.
        ActivityController<SoundActivity_> controller = Robolectric.buildActivity(SoundActivity_.class, request.intent).setup();
        SoundActivity_ picker = controller.get();
        ListView list = picker.findViewById(R.id.list);
        idleUntil(() -> list.getChildCount() > 0);
        // A zero width for the first row's text means the titles were not given room on screen.
        assertTrue("titles shown", list.getChildAt(0).findViewById(R.id.text).getWidth() > 0);
        if (playlist != null) {
            row(list, playlist).findViewById(R.id.parentLayout).performClick();
        } else {
            type(picker, R.id.search, search);
            // After typing, the clock moves 2.5 s so the search can run; the wait below then polls
            // for the song.
            pass(2500);
        }
        // row throws until the song appears, so its AssertionError is turned into false to keep
        // polling.
        idleUntil(() -> {
            try {
                return row(list, song) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        row(list, song).findViewById(R.id.parentLayout).performClick();
        pass(200);
        click(picker, R.id.back);
        // back must have set RESULT_OK before the picker is torn down.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        controller.pause().stop().destroy();
        // The result goes to the settings screen with the original request intent and no data,
        // before it resumes. This follows the platform's order of onActivityResult before
        // onResume.
        shadowOf(screen.get()).receiveResult(request.intent, Activity.RESULT_OK, null);
        screen.resume();
        pass(200);
    }

    static JsonObject music(String email) throws InterruptedException {
        BackendStandIn.Account account = server.account(email);
        idleUntil(() -> account.alarms.size() == 1);
        // For alarms saved without a condition, parameter 0 is the music entry.
        return account.alarms.get(0).parameter.get(0).getAsJsonObject();
    }

    static BackendStandIn.Service connected(String email, String service) {
        // Looks up the service by name among the account's services and marks the server's record
        // connected. The record is returned for further edits such as metadata. An AssertionError
        // is thrown when the account has no such service.
        for (BackendStandIn.Service s : server.account(email).services.values()) {
            if (s.service.equals(service)) {
                s.connected = true;
                return s;
            }
        }
        throw new AssertionError(service);
    }

    @Test
    public void deezerSongIsPickedFromAPlaylistAndSavedAfterTheFreeAccountWarning() throws Throwable {
        signUp("dee@alarm.example");
        connected("dee@alarm.example", "deezer");
        ActivityController<SettingsAlarmActivity_> screen = newAlarm();
        SettingsAlarmActivity_ settings = screen.get();
        ShadowActivity.IntentForResult picker = openPicker(settings, "Deezer");
        pickSong(screen, picker, "Wake-up songs", null, "Sunrise Walk");
        // After the playlist pick, the settings screen must show the chosen song's title.
        assertEquals("Sunrise Walk", ((TextView) settings.findViewById(R.id.songTitle)).getText().toString());
        click(settings, R.id.validate);
        idleUntil(() -> dialogText().contains("not a premium account"));
        // Saving with a Deezer account that is not premium shows a warning, and its confirmation
        // button goes ahead with the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation).performClick();
        JsonObject music = music("dee@alarm.example");
        assertEquals("deezer", music.get("player").getAsString());
        // source is the Deezer id kept in SpotifyPrefs, written as text.
        assertEquals(String.valueOf(new SpotifyPrefs(context).deezerId().get()), music.get("source").getAsString());
        assertEquals("Sunrise Walk", music.get("track").getAsString());
    }

    /** A Deezer song kept from before is saved after the free account warning when the Deezer session has ended. */
    @Test
    public void deezerSongIsSavedAfterTheFreeAccountWarningOnceTheSessionHasEnded() throws Throwable {
        signUp("end@alarm.example");
        connected("end@alarm.example", "deezer");
        // A song id and title are stored as if picked earlier. The Deezer logout then ends the
        // session, so the save rests on those kept values alone.
        new SpotifyPrefs(context).edit().deezerId().put(3002L).deezerTitle().put("Sunrise Walk").apply();
        DeezerManager.getInstance().logout(context);
        SettingsAlarmActivity_ settings = newAlarm().get();
        turnTo(settings, "Deezer");
        click(settings, R.id.validate);
        idleUntil(() -> dialogText().contains("not a premium account"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation).performClick();
        JsonObject music = music("end@alarm.example");
        assertEquals("deezer 3002 Sunrise Walk", music.get("player").getAsString() + " " + music.get("source").getAsString()
                + " " + music.get("track").getAsString());
    }

    @Test
    public void spotifySongFoundBySearchIsSavedAfterTheFreeAccountWarning() throws Throwable {
        signUp("spo@alarm.example");
        connected("spo@alarm.example", "spotify");
        // Element 1 of the issued free-tier tokens is stored as the app's refresh token.
        new MusicPrefs(context).edit().spotifyRefreshToken().put(server.issueSpotifyTokens("free")[1]).apply();
        ActivityController<SettingsAlarmActivity_> screen = newAlarm();
        SettingsAlarmActivity_ settings = screen.get();
        ShadowActivity.IntentForResult picker = openPicker(settings, "Spotify");
        // The request carries type 1 for Spotify; a missing extra reads as 0 and fails this check.
        assertEquals(1, picker.intent.getIntExtra("type", 0));
        pickSong(screen, picker, null, "breakfast", "Rooftop Breakfast");
        click(settings, R.id.validate);
        idleUntil(() -> dialogText().contains("not a premium account"));
        // Nothing is saved while the warning is up; only its confirmation saves the alarm.
        assertTrue(server.account("spo@alarm.example").alarms.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation).performClick();
        JsonObject music = music("spo@alarm.example");
        assertEquals("spotify", music.get("player").getAsString());
        assertEquals(new SpotifyPrefs(context).spotifyId().get(), music.get("source").getAsString());
        assertEquals("Rooftop Breakfast", music.get("track").getAsString());
    }

    @Test
    public void spotifySignInReturningOpensThePicker() throws Throwable {
        signUp("sig@alarm.example");
        connected("sig@alarm.example", "spotify");
        ActivityController<SettingsAlarmActivity_> settings = newAlarm();
        String token = server.issueSpotifyTokens("premium")[0];
        // newIntent delivers the sign-in callback to the existing settings screen. The access
        // token travels in the URI fragment along with a Bearer type and a 3600 s lifetime.
        settings.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("bonjour-spotify://callback#access_token=" + token + "&token_type=Bearer&expires_in=3600")));
        // Returning from sign-in must open the Spotify picker, type 1, and store the fragment's
        // token in MusicPrefs.
        assertEquals(1, awaitStarted(settings.get(), SoundActivity_.class).intent.getIntExtra("type", 0));
        assertEquals(token, new MusicPrefs(context).spotifyToken().get());
    }
}

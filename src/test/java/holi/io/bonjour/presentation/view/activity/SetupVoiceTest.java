/*
 * Tests the last part of the set-up: the voice calibration, the recording, and the end of the
 * set-up. clockOnline signs up, registers a clock through UpdateProfileUseCaseImpl and marks the
 * server's device online. The first test walks from the update step through calibration and
 * recording to the main screen. It checks the server's biometry flag, its voiceState and the
 * setupFinished preference. The second test moves RxJava's timers onto the main looper so it can
 * step past the one-minute mark, then cancels the recording and returns to calibration.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.domain.account.UpdateProfileUseCaseImpl;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** After the update, the voice: calibration, the recording, then the end of the set-up. */
public class SetupVoiceTest extends StandInTest {

    /** A signed-up user whose clock is registered and on the home Wi-Fi. */
    BackendStandIn.Device clockOnline(String email) throws Throwable {
        signUp(email);
        DeviceInfo info = new DeviceInfo();
        info.setVersion("Bonjour");
        info.setName("fr_FR");
        info.setModel("AA:BB:CC:DD:EE:02");
        // Registering the clock through the use case stores its id in SetupPrefs, which the next
        // line uses to find the server's device.
        assertTrue(await(UpdateProfileUseCaseImpl.create(context), info));
        BackendStandIn.Device clock = server.devices.get(new SetupPrefs(context).deviceId().get());
        // The server's device is marked online by hand before any step that talks to the clock
        // opens.
        clock.online = true;
        return clock;
    }

    @Test
    public void calibrationThenRecordedVoiceFinishTheSetUp() throws Throwable {
        BackendStandIn.Device clock = clockOnline("sara@example.org");
        Activity update = open(SetupUpdateActivity_.class);
        click(update, R.id.button);
        Activity custom = next(update, SetupConfigCustomActivity_.class);
        // The calibration button is disabled at first; the test waits until it is enabled before
        // pressing it.
        idleUntil(() -> custom.findViewById(R.id.button).isEnabled());
        click(custom, R.id.button);
        idleUntil(() -> shadowOf(custom).peekNextStartedActivity() != null);
        // Pressing it sets the biometry flag on the server's device before the recording step
        // starts.
        assertTrue(clock.biometry);

        Activity biometry = next(custom, SetupBiometryActivity_.class);
        idleUntil(() -> shadowOf(biometry).peekNextStartedActivity() != null);
        // Once the recording step moves on, the set-up is marked finished and the server's
        // voiceState is 2.
        assertTrue(new SetupPrefs(context).setupFinished().get());
        assertEquals(2, clock.voiceState);
        Activity success = next(biometry, SetupBiometrySuccessActivity_.class);
        click(success, R.id.button);
        started(success, MainActivity_.class);
    }

    @Test
    public void afterAMinuteTheRecordingCanBeCancelledAndStartedAgain() throws Throwable {
        clockOnline("tom@example.org");
        // RxJava's timers run on the main looper, so that Robolectric's clock drives them.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // The finally block resets RxJavaPlugins so the scheduler override does not carry into
        // other tests.
        try {
            int before = server.requests.size();
            Activity biometry = open(SetupBiometryActivity_.class);
            // Waits for the recording step's first request to reach the server, then lets 300 ms
            // of real time pass.
            idleUntil(() -> server.requests.size() > before);
            long settled = System.currentTimeMillis() + 300;
            idleUntil(() -> System.currentTimeMillis() > settled);
            assertEquals(View.INVISIBLE, biometry.findViewById(R.id.cancel).getVisibility());
            // After 59 seconds of looper time cancel is still hidden, and one more second shows
            // it, so the threshold lies between 59 and 60 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            assertEquals(View.INVISIBLE, biometry.findViewById(R.id.cancel).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, biometry.findViewById(R.id.cancel).getVisibility());
            // Showing cancel does not finish the set-up.
            assertFalse(new SetupPrefs(context).setupFinished().get());

            click(biometry, R.id.cancel);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertEquals(context.getString(R.string.popup_recorder_voice_title),
                    ((TextView) popup.findViewById(R.id.title)).getText().toString());
            // Confirming the popup starts the calibration step again and finishes the recording
            // step.
            popup.findViewById(R.id.confirmation).performClick();
            idleUntil(() -> shadowOf(biometry).peekNextStartedActivity() != null);
            started(biometry, SetupConfigCustomActivity_.class);
            assertTrue(biometry.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}

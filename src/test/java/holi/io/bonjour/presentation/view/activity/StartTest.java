/*
 * Runs the app's launch as the manifest's launcher entry does and checks which screen each setup
 * state leads to: the sign-in screen when nothing is stored, the last setup screen reached when
 * setup is unfinished, and the main screen once it is finished.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import holi.io.bonjour.R;
import holi.io.bonjour.Start;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import java.util.Arrays;

import org.junit.Test;

/** The start as Android runs it: the manifest's launcher. */
public class StartTest extends Start {

    @Override
    @Test
    public void start() throws Exception {
        Activity first = launch();
        assertTrue(first instanceof SetupAuthActivity_);
        // The sign-in screen opens no further screen on launch.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertTrue(visibleTexts(first.getWindow().getDecorView()).containsAll(Arrays.asList(
                context.getString(R.string.setup_inscription), context.getString(R.string.setup_connection))));
    }

    @Test
    public void unfinishedSetUpResumesAtItsCheckpoint() throws Exception {
        // Opening the gender screen once leaves it as the checkpoint the next launch goes back to.
        open(SetupGenderActivity_.class);
        started(launch(), SetupGenderActivity_.class);
    }

    @Test
    public void finishedSetUpOpensTheMainScreen() throws Exception {
        // Marks setup as done straight in the preferences, without going through the setup
        // screens.
        new SetupPrefs(context).edit().setupFinished().put(true).apply();
        started(launch(), MainActivity_.class);
    }
}

/*
 * Runs two alarm use cases directly, each after signing up a fresh account. Each test then checks
 * the effect on the server's account record or on the app's stored preferences.
 */
package holi.io.bonjour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.domain.usecase.device.fetch.ScheduleUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.modes.SetModeProvider;
import holi.io.bonjour.presentation.activity.connection.ConnectionsTest;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import org.junit.Test;

/** Alarm calls that no screen test reaches: the morning mode, and the Spotify token the alarm list carries. */
public class AlarmJobsTest extends StandInTest {

    @Test
    public void morningModeIsTurnedOn() throws Throwable {
        signUp("eve@example.org");
        // The use case is given true, and the account's morning flag on the server must then be
        // set.
        assertTrue(await(SetModeProvider.create(context), true));
        assertTrue(server.account("eve@example.org").morning);
    }

    @Test
    public void alarmListKeepsTheSpotifyRefreshToken() throws Throwable {
        signUp("uma@example.org");
        // Marks the account's spotify service as connected on the server and sets the refresh
        // token it holds. Fetching the schedule with no input must then store that same token in
        // MusicPrefs.
        ConnectionsTest.connected("uma@example.org", "spotify").refreshToken = "refresh-1";
        await(ScheduleUseCaseImpl.create(context), null);
        assertEquals("refresh-1", new MusicPrefs(context).spotifyRefreshToken().get());
    }
}

/*
 * Calls RestManager directly, outside any screen, and checks what the server returns or receives.
 * Results arrive through callbacks, a listener or a subscribe lambda, so each test collects them
 * into a list. idleUntil then polls until that list fills, or the server record changes, before
 * asserting. Only the upload test signs up first, so the server has an account to attach the
 * picture to.
 */
package holi.io.bonjour.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.activity.connection.radio.RadioStationItem;
import holi.io.bonjour.presentation.activity.connection.radio.RadioStationsListener;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** RestManager's calls that no screen test reaches: the radio search, a news category by its address, the picture. */
public class RestManagerJobsTest extends StandInTest {

    @Test
    public void radioSearchAndANewsCategoryOpenedByItsAddress() throws Throwable {
        List<List<RadioStationItem>> found = new ArrayList<>();
        // LOUNGE is passed as the filter, and the first station of the first loaded batch must be
        // the expected one.
        RestManager_.getInstance_(context).getRadiosFilter("LOUNGE", new RadioStationsListener() {
            @Override public void onStationsLoaded(List<RadioStationItem> stations) {
                found.add(stations);
            }

            // Empty and failed results add nothing, so either leaves found empty and the wait
            // below never ends with a result.
            @Override public void onStationsEmpty() {
            }

            @Override public void onStationsFailed() {
            }
        });
        idleUntil(() -> !found.isEmpty());
        assertEquals("Smooth Jazz Lounge", found.get(0).get(0).getTitle());

        List<RadioCategory> news = new ArrayList<>();
        // The Builder is given the whole address, query included, and each response is handed to
        // the lambda as a RadioCategory.
        new RestManager.Builder<>(RadioCategory.class).setUrl(server.url() + "/browse?c=news&region=fr&render=json")
                .doRequest().subscribe(category -> { news.add(category); });
        idleUntil(() -> !news.isEmpty());
        assertFalse(news.get(0).getBody().isEmpty());
    }

    @Test
    public void profilePictureIsUploaded() throws Throwable {
        signUp("jon@example.org");
        // A few bytes are written to a temporary .jpg file, and the server's copy must match them
        // byte for byte.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), jpeg);
        RestManager_.getInstance_(context).uploadProfilePicture(picture);
        // The test waits for the avatar to appear on the account rather than assuming the upload
        // has finished when the call returns.
        idleUntil(() -> server.account("jon@example.org").avatar != null);
        assertArrayEquals(jpeg, server.account("jon@example.org").avatar);
    }
}

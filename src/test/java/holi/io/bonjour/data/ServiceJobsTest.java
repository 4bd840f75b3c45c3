/*
 * Calls service use cases directly and checks their answers or what the server then holds. One
 * test uses tokens and a status set on the server. The other signs up, connects nest, and reads
 * the device list through one use case. It then regroups that list by nickname and sends the
 * grouping back through another use case. The final string comparison covers both the kinds and
 * the ids the server saved.
 */
package holi.io.bonjour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.domain.model.Account;
import holi.io.bonjour.domain.search.SearchUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.messages.FetchOrdersProvider;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageWithHeaders;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageWithHeadersProvider;
import holi.io.bonjour.domain.usecase.usecase.passwords.ValidatePasswordProvider;
import holi.io.bonjour.presentation.activity.connection.ConnectionsTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import standin.BackendStandIn;

/** Service rules that no screen test reaches: paid music accounts, and Nest devices of every kind. */
public class ServiceJobsTest extends StandInTest {

    @Test
    public void paidMusicAccountsPassThePremiumChecks() throws Throwable {
        // Element 0 of the issued premium-tier tokens is passed; the sign-in callback test uses
        // the same element as the access token. The use case must answer true.
        assertTrue(await(ValidatePasswordProvider.create(context), server.issueSpotifyTokens("premium")[0]));
        // The server reports status 2 for this id, and the use case given that id must answer
        // true.
        server.deezerStatus.put("deezer-paid", 2);
        assertTrue(await(SearchUseCaseImpl.create(context), "deezer-paid"));
    }

    @Test
    public void nestDevicesOfEveryKindAreSavedInTheirLists() throws Throwable {
        signUp("fay@example.org");
        BackendStandIn.Service nest = ConnectionsTest.connected("fay@example.org", "nest");
        // Grouped by kind as the Nest devices screen sends them.
        Map<String, List<String>> kinds = new HashMap<>();
        // Each device is grouped under its nickname, used here as the kind, and its username is
        // added to that kind's list.
        for (Account device : await(FetchOrdersProvider.create(context), null)) {
            kinds.computeIfAbsent(device.getNickname(), kind -> new ArrayList<>()).add(device.getUsername());
        }
        SendMessageWithHeaders.Params selection = new SendMessageWithHeaders.Params();
        selection.setRecipient(nest.id);
        selection.setHeaders(kinds);
        assertTrue(await(SendMessageWithHeadersProvider.create(context), selection));
        // The expected text fixes both the kinds and their ids, so every device must be saved
        // under the kind it was sent with.
        assertEquals("{thermostats=[th-1, th-2], cameras=[cam-1], smoke_co_alarms=[smk-1]}", nest.nestSelected.toString());
    }
}

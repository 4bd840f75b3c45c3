package holi.io.bonjour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.domain.auth.CheckTokenUseCaseImpl;
import holi.io.bonjour.domain.auth.ClearSessionUseCase;
import holi.io.bonjour.domain.auth.ClearSessionUseCaseImpl;
import holi.io.bonjour.domain.auth.FetchGroupsUseCaseImpl;
import holi.io.bonjour.domain.auth.SaveSessionUseCase;
import holi.io.bonjour.domain.auth.SaveSessionUseCaseImpl;
import holi.io.bonjour.domain.auth.SaveTokenUseCase;
import holi.io.bonjour.domain.auth.SaveTokenUseCaseImpl;
import holi.io.bonjour.domain.auth.SendCodeUseCaseImpl;
import holi.io.bonjour.domain.model.Account;
import holi.io.bonjour.domain.model.AlarmGroup;
import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.domain.model.ServiceSetting;
import holi.io.bonjour.domain.search.SearchUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.flags.UpdateFlagProvider;
import holi.io.bonjour.domain.usecase.usecase.messages.FetchOrdersProvider;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessage;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageProvider;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageWithHeaders;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageWithHeadersProvider;
import holi.io.bonjour.domain.usecase.usecase.passwords.ValidatePasswordProvider;
import holi.io.bonjour.domain.usecase.usecase.settings.CheckFlagProvider;
import holi.io.bonjour.domain.usecase.usecase.settings.LoadSettingsProvider;
import holi.io.bonjour.domain.usecase.usecase.summaries.ClearSummaryProvider;
import holi.io.bonjour.domain.usecase.usecase.summaries.FetchSummaryProvider;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import standin.BackendStandIn;

public class ServiceJobsTest extends StandInTest {

    private String connect(String service) throws Throwable {
        SaveTokenUseCase.SaveTokenParams token = new SaveTokenUseCase.SaveTokenParams();
        token.service = service;
        token.access_token = service + "-access";
        assertTrue(await(SaveTokenUseCaseImpl.create(context), token));
        for (ServiceSetting setting : await(FetchGroupsUseCaseImpl.create(context), null)) {
            if (service.equals(setting.getIcon())) {
                assertTrue(setting.isEnabled());
                return setting.getCode();
            }
        }
        throw new AssertionError(service + " not listed");
    }

    private BackendStandIn.Service stored(String id) {
        return server.account("fay@example.org").services.get(id);
    }

    @Test
    public void connectChooseAndDisconnectServices() throws Throwable {
        signUp("fay@example.org");
        String spotify = connect("spotify");
        assertTrue(await(CheckTokenUseCaseImpl.create(context), spotify));
        assertTrue(stored(spotify).isDefault);
        assertTrue(await(SendCodeUseCaseImpl.create(context), spotify));
        assertFalse(stored(spotify).connected);

        assertTrue(await(CheckFlagProvider.create(context), null));
        Section hue = await(LoadSettingsProvider.create(context), null);
        SaveSessionUseCase.SaveSessionParams lights = new SaveSessionUseCase.SaveSessionParams();
        lights.name = hue.getTitle();
        lights.contacts = hue.getSecond().subList(0, 2);
        assertTrue(await(SaveSessionUseCaseImpl.create(context), lights));
        assertEquals(2, stored(hue.getTitle()).selected.size());

        assertTrue(await(ClearSummaryProvider.create(context), null));
        AlarmGroup bulbs = await(FetchSummaryProvider.create(context), null);
        bulbs.getItems().get(1).setActive(true);
        ClearSessionUseCase.ClearSessionParams chosen = new ClearSessionUseCase.ClearSessionParams();
        chosen.name = bulbs.getName();
        chosen.members = bulbs.getItems();
        assertTrue(await(ClearSessionUseCaseImpl.create(context), chosen));
        assertEquals(Collections.singletonList(bulbs.getItems().get(1).getAddress()), stored(bulbs.getName()).selected);

        assertTrue(await(UpdateFlagProvider.create(context), true));
        assertTrue(server.account("fay@example.org").lightSimulator);

        String nest = connect("nest");
        List<Account> devices = await(FetchOrdersProvider.create(context), null);
        SendMessageWithHeaders.Params selection = new SendMessageWithHeaders.Params();
        selection.setRecipient(nest);
        selection.setHeaders(Collections.singletonMap(devices.get(0).getNickname(),
                Collections.singletonList(devices.get(0).getUsername())));
        assertTrue(await(SendMessageWithHeadersProvider.create(context), selection));
        assertTrue(await(FetchOrdersProvider.create(context), null).get(0).isVerified());
        SendMessage.Params room = new SendMessage.Params();
        room.setRecipient(devices.get(0).getUsername());
        room.setBody("Bedroom");
        assertTrue(await(SendMessageProvider.create(context), room));
        assertEquals("Bedroom", server.account("fay@example.org").nestRooms.get(devices.get(0).getUsername()));
    }

    @Test
    public void premiumChecks() throws Throwable {
        signUp("gus@example.org");
        assertTrue(await(ValidatePasswordProvider.create(context), server.issueSpotifyTokens("premium")[0]));
        assertFalse(await(ValidatePasswordProvider.create(context), server.issueSpotifyTokens("free")[0]));
        server.deezerStatus.put("deezer-paid", 2);
        server.deezerStatus.put("deezer-free", 0);
        assertTrue(await(SearchUseCaseImpl.create(context), "deezer-paid"));
        assertFalse(await(SearchUseCaseImpl.create(context), "deezer-free"));
    }
}

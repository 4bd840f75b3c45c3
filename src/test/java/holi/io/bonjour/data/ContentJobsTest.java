package holi.io.bonjour.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.domain.account.RemoveUseCaseImpl;
import holi.io.bonjour.domain.account.UpdateProfileUseCaseImpl;
import holi.io.bonjour.domain.auth.SaveTokenUseCase;
import holi.io.bonjour.domain.auth.SaveTokenUseCaseImpl;
import holi.io.bonjour.domain.feed.FetchItemsUseCaseImpl;
import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.model.ContactGroup;
import holi.io.bonjour.domain.model.Credential;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.model.Item;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceStatusUseCaseImpl;
import holi.io.bonjour.domain.usecase.pair.PairActionUseCase;
import holi.io.bonjour.domain.usecase.pair.PairActionUseCaseFactory;
import holi.io.bonjour.domain.usecase.usecase.contacts.FetchContactsProvider;
import holi.io.bonjour.domain.usecase.usecase.profiles.FetchProfileProvider;
import holi.io.bonjour.domain.usecase.usecase.profiles.UpdateProfileProvider;
import holi.io.bonjour.domain.usecase.usecase.users.FetchUsersProvider;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class ContentJobsTest extends StandInTest {

    @Test
    public void helpExamplesConversationAndProfile() throws Throwable {
        signUp("hal@example.org");
        Collection<ContactGroup> examples = await(FetchContactsProvider.create(context), null);
        assertEquals(server.examples.size(), examples.size());
        assertEquals(server.examples.get(0).title, examples.iterator().next().getName());

        DeviceInfo clock = new DeviceInfo();
        clock.setVersion("Bonjour");
        clock.setName("fr_FR");
        clock.setModel("AA:BB:CC:DD:EE:01");
        assertTrue(await(UpdateProfileUseCaseImpl.create(context), clock));
        String id = new SetupPrefs(context).deviceId().get();
        server.addConversation(id, "what time is it", "time", "It is seven");
        List<Item> conversation = await(FetchItemsUseCaseImpl.create(context), null);
        assertEquals("what time is it", conversation.get(conversation.size() - 1).getTitle());

        Profile profile = new Profile();
        profile.setNickname("hal@example.org");
        profile.setAvatarUrl("1990-04-02T00:00:00");
        profile.setGender("2");
        profile.setCountry("48.85;2.35");
        profile.setBio("08:30");
        profile.setAddress("Hal");
        profile.setTags(new int[] {1, 2, 5});
        profile.setAge(3);
        assertTrue(await(UpdateProfileProvider.create(context), profile));
        Profile read = await(FetchProfileProvider.create(context), null);
        assertEquals("48.85;2.35", read.getCountry());
        assertEquals("08:30", read.getBio());
        assertArrayEquals(new int[] {1, 2, 5}, read.getTags());
        assertEquals(3, read.getAge());
    }

    @Test
    public void theGuideEndsWhenEveryStepIsDone() throws Throwable {
        signUp("ida@example.org");
        List<Credential> steps = await(FetchUsersProvider.create(context), null);
        assertFalse(steps.isEmpty());

        DeviceInfo clock = new DeviceInfo();
        clock.setVersion("Bonjour");
        clock.setName("fr_FR");
        clock.setModel("AA:BB:CC:DD:EE:02");
        await(UpdateProfileUseCaseImpl.create(context), clock);
        await(PairActionUseCaseFactory.create(context), new PairActionUseCase.Params("Home", "k3y"));
        await(RemoveUseCaseImpl.create(context), new SetupPrefs(context).deviceId().get());
        AlarmItem alarm = new AlarmItem();
        alarm.setId("");
        alarm.setTitle("Work");
        alarm.setTimestamp(System.currentTimeMillis() / 1000 + 600);
        alarm.setDays("{}");
        alarm.setParameters(new ArrayList<>());
        await(DeviceStatusUseCaseImpl.getInstance(context), alarm);
        SaveTokenUseCase.SaveTokenParams music = new SaveTokenUseCase.SaveTokenParams();
        music.service = "deezer";
        music.access_token = "token";
        await(SaveTokenUseCaseImpl.create(context), music);

        try {
            await(FetchUsersProvider.create(context), null);
            fail();
        } catch (ValidationException e) {
            // nothing left to guide
        }
    }
}

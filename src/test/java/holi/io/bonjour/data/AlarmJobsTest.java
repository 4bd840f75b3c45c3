package holi.io.bonjour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.domain.auth.SaveTokenUseCase;
import holi.io.bonjour.domain.auth.SaveTokenUseCaseImpl;
import holi.io.bonjour.domain.model.Alarm;
import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.model.AlarmList;
import holi.io.bonjour.domain.model.AlarmParameter;
import holi.io.bonjour.domain.model.AlarmState;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceByIdUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceDetailUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceStatusUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.fetch.ScheduleUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.fetch.StatusUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.modes.SetModeProvider;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import java.util.Collections;

import org.junit.Test;

public class AlarmJobsTest extends StandInTest {

    private AlarmItem alarm(String id, String title) {
        AlarmItem item = new AlarmItem();
        item.setId(id);
        item.setTitle(title);
        item.setTimestamp(System.currentTimeMillis() / 1000 + 3600);
        item.setDays("{1, 2, 3, 4, 5}");
        item.setEnabled(true);
        item.setRecurring(true);
        AlarmParameter sound = new AlarmParameter();
        sound.setType("sound");
        sound.setData("sound_1");
        item.setParameters(Collections.singletonList(sound));
        return item;
    }

    @Test
    public void createListUpdateDeleteAlarmsAndMorningMode() throws Throwable {
        signUp("eve@example.org");
        SaveTokenUseCase.SaveTokenParams spotify = new SaveTokenUseCase.SaveTokenParams();
        spotify.service = "spotify";
        spotify.access_token = "access";
        spotify.refresh_token = "refresh-1";
        spotify.expiry_date = "3600";
        assertTrue(await(SaveTokenUseCaseImpl.create(context), spotify));

        assertTrue(await(DeviceStatusUseCaseImpl.getInstance(context), alarm("", "Work")));
        AlarmList list = await(ScheduleUseCaseImpl.create(context), null);
        assertEquals(1, list.getAlarms().size());
        Alarm created = list.getAlarms().get(0);
        assertEquals("Work", created.getTitle());
        assertEquals("refresh-1", new MusicPrefs(context).spotifyRefreshToken().get());

        AlarmState next = await(StatusUseCaseImpl.create(context), null);
        assertEquals(created.getId(), next.getAlarm().getId());

        assertTrue(await(DeviceDetailUseCaseImpl.getInstance(context), alarm(created.getId(), "Gym")));
        assertEquals("Gym", server.account("eve@example.org").alarms.get(0).title);

        assertTrue(await(DeviceByIdUseCaseImpl.create(context), created.getId()));
        assertTrue(server.account("eve@example.org").alarms.isEmpty());

        assertTrue(await(SetModeProvider.create(context), true));
        assertTrue(server.account("eve@example.org").morning);
        assertFalse(await(SetModeProvider.create(context), false));
    }
}

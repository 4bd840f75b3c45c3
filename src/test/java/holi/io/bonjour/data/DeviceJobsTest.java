package holi.io.bonjour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.data.exeception.SessionExpiredException;
import holi.io.bonjour.domain.account.CheckAccountUseCaseImpl;
import holi.io.bonjour.domain.account.CheckFlagUseCaseImpl;
import holi.io.bonjour.domain.account.CheckUserUseCaseImpl;
import holi.io.bonjour.domain.account.FetchBonjourUseCaseImpl;
import holi.io.bonjour.domain.account.LoginUseCase;
import holi.io.bonjour.domain.account.LoginUseCaseImpl;
import holi.io.bonjour.domain.account.LookupUseCaseImpl;
import holi.io.bonjour.domain.account.RemoveUseCaseImpl;
import holi.io.bonjour.domain.account.SaveProfileUseCaseImpl;
import holi.io.bonjour.domain.account.UpdateProfileUseCaseImpl;
import holi.io.bonjour.domain.account.VerifyUseCaseImpl;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.usecase.pair.PairActionUseCase;
import holi.io.bonjour.domain.usecase.pair.PairActionUseCaseFactory;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.junit.Test;

import standin.BackendStandIn;

public class DeviceJobsTest extends StandInTest {

    /** Registers a clock as the device-connect screen does and gives its id. */
    private String registerClock() throws Throwable {
        DeviceInfo info = new DeviceInfo();
        info.setVersion("Bonjour");
        info.setName("fr_FR");
        info.setModel("AA:BB:CC:DD:EE:FF");
        assertTrue(await(UpdateProfileUseCaseImpl.create(context), info));
        return new SetupPrefs(context).deviceId().get();
    }

    @Test
    public void registerPairSetUpAndRemoveAClock() throws Throwable {
        signUp("carl@example.org");
        try {
            await(FetchBonjourUseCaseImpl.create(context), null);
            fail();
        } catch (SessionExpiredException e) {
            // no clock yet
        }
        String id = registerClock();
        BackendStandIn.Device clock = server.devices.get(id);
        assertEquals("AA:BB:CC:DD:EE:FF", clock.mac);
        assertEquals(clock.token, new SetupPrefs(context).deviceToken().get());

        assertTrue(await(PairActionUseCaseFactory.create(context), new PairActionUseCase.Params("Home", "k3y")));
        assertEquals("Home", server.wifi.get(0).ssid);
        assertEquals("k3y", server.wifi.get(0).password);
        assertTrue(await(CheckUserUseCaseImpl.create(context), null));

        DeviceInfo settings = new DeviceInfo();
        settings.setDeviceId(id);
        settings.setVersion("Bedroom");
        settings.setName("en_GB");
        settings.setLocation("metric");
        settings.setPort(24);
        settings.setTimeout(60);
        assertTrue(await(SaveProfileUseCaseImpl.create(context), settings));
        Bonjour bonjour = await(FetchBonjourUseCaseImpl.create(context), null);
        assertEquals("Bedroom", bonjour.getName());
        assertEquals(60, clock.luminosity);

        assertTrue(await(LookupUseCaseImpl.create(context), id));
        assertFalse(server.devices.containsKey(id));
    }

    @Test
    public void voiceBiometry() throws Throwable {
        signUp("dan@example.org");
        String id = registerClock();
        LoginUseCase.LoginParams state = new LoginUseCase.LoginParams();
        state.name = id;
        state.remember = false;
        assertTrue(await(LoginUseCaseImpl.create(context), state));
        assertEquals(0, server.devices.get(id).voiceState);

        assertFalse(await(CheckFlagUseCaseImpl.create(context), null));
        assertTrue(await(RemoveUseCaseImpl.create(context), id));
        assertTrue(await(CheckFlagUseCaseImpl.create(context), null));

        state.remember = true;
        assertTrue(await(LoginUseCaseImpl.create(context), state));
        assertEquals(2, server.devices.get(id).voiceState);

        assertTrue(await(VerifyUseCaseImpl.create(context), id));
        assertFalse(server.devices.get(id).biometry);
        assertTrue(await(CheckAccountUseCaseImpl.create(context), null));
        assertTrue(server.devices.get(id).biometrySkipped);
    }
}

package holi.io.bonjour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.domain.account.RegisterUseCase;
import holi.io.bonjour.domain.account.RegisterUseCaseImpl;
import holi.io.bonjour.domain.model.Contact;
import holi.io.bonjour.domain.usecase.device.fetch.ScheduleUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.update.RenameUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.update.UpdateUseCaseImpl;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.Md5Utils;

import org.junit.Test;

import retrofit2.HttpException;

public class AccountJobsTest extends StandInTest {

    @Test
    public void signUpLogInSyncAndResetPassword() throws Throwable {
        signUp("ana@example.org");
        SetupPrefs prefs = new SetupPrefs(context);
        assertEquals("ana@example.org", server.tokens.get(prefs.companionToken().get()));

        Contact contact = new Contact();
        contact.setName("ana@example.org");
        contact.setPhone(Md5Utils.md5("secret"));
        contact.setNote("fr");
        assertTrue(await(UpdateUseCaseImpl.create(context), contact));
        assertEquals("ana@example.org", server.tokens.get(prefs.companionToken().get()));
        assertTrue(prefs.setupFinished().get());

        // The start-up sync: the language travels as email, the time zone as username.
        RegisterUseCase.RegisterParams params = new RegisterUseCase.RegisterParams();
        params.email = "fr";
        params.password = "36";
        params.username = "Europe/Paris";
        assertTrue(await(RegisterUseCaseImpl.create(context), params));
        assertEquals("Europe/Paris", server.account("ana@example.org").timezone);
        assertEquals("fr", server.account("ana@example.org").language);

        assertTrue(await(RenameUseCaseImpl.create(context), "ana@example.org"));
        assertTrue(server.resetMails.contains("ana@example.org"));
    }

    @Test
    public void theServersErrorsArePassedOn() throws Throwable {
        signUp("bea@example.org");
        try {
            signUp("bea@example.org");
            fail();
        } catch (ValidationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("already"));
        }

        Contact contact = new Contact();
        contact.setName("bea@example.org");
        contact.setPhone(Md5Utils.md5("wrong"));
        try {
            await(UpdateUseCaseImpl.create(context), contact);
            fail();
        } catch (ValidationException e) {
            assertEquals("Wrong password", e.getMessage());
        }

        new SetupPrefs(context).edit().companionToken().put("forged").apply();
        try {
            await(ScheduleUseCaseImpl.create(context), null);
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }
}

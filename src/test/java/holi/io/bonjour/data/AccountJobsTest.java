package holi.io.bonjour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import holi.io.bonjour.StandInTest;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.domain.account.RegisterUseCase;
import holi.io.bonjour.domain.account.RegisterUseCaseImpl;

import org.junit.Test;

import standin.BackendStandIn;

/** The account's server calls that no screen test reaches: the start-up sync and a refused sign-up. */
public class AccountJobsTest extends StandInTest {

    @Test
    public void startUpSyncSendsTheLanguageAndTimeZone() throws Throwable {
        signUp("ana@example.org");
        // As the Application sends them: the language travels as email, the time zone as username.
        RegisterUseCase.RegisterParams params = new RegisterUseCase.RegisterParams();
        params.email = "fr";
        params.password = "36";
        params.username = "Europe/Paris";
        assertTrue(await(RegisterUseCaseImpl.create(context), params));
        BackendStandIn.Account account = server.account("ana@example.org");
        assertEquals("fr Europe/Paris", account.language + " " + account.timezone);
    }

    @Test
    public void takenEmailIsRefusedWithTheServersValidationMessage() throws Throwable {
        signUp("bea@example.org");
        try {
            signUp("bea@example.org");
            fail();
        } catch (ValidationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("already"));
        }
    }
}

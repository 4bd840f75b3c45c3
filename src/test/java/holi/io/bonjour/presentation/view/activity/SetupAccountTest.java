/*
 * Walks the sign-up and log-in setup screens under Robolectric against a test server. It covers
 * the auth screen's two choices, saving the language, log-in with right, wrong or empty details,
 * the password-reset mail, and the registration form with its mail-confirmation check. login and
 * register fill a screen's fields and return it without submitting. Each test then clicks and
 * waits for a started activity, a dialog or a server record, and popupText reads the content view
 * of the latest dialog.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sign-up or log-in, the language, the welcome, log-in and sign-up. */
public class SetupAccountTest extends StandInTest {

    static String popupText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void authOffersSignUpAndLogIn() {
        Activity auth = open(SetupAuthActivity_.class);
        click(auth, R.id.inscription);
        started(auth, SetupLanguageActivity_.class);
        click(auth, R.id.connection);
        started(auth, SetupLoginActivity_.class);
    }

    @Test
    public void languageIsSavedThenWelcomeLeadsToWhere() {
        Activity auth = open(SetupAuthActivity_.class);
        click(auth, R.id.inscription);
        Activity language = next(auth, SetupLanguageActivity_.class);
        ((Spinner) language.findViewById(R.id.language)).setSelection(3);
        // Idling lets the selection's listener run before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(language, R.id.inscription);
        assertEquals(context.getResources().getStringArray(R.array.serv_langs)[3], new SetupPrefs(context).lang().get());
        Activity welcome = next(language, SetupWelcomeActivity_.class);
        click(welcome, R.id.button);
        started(welcome, SetupWhereActivity_.class);
    }

    @Test
    public void languageAskedForANewClockLeadsToTheScan() {
        // A plain Activity calls the navigator directly, without passing through the auth screen.
        Activity caller = open(Activity.class);
        AppNavigator.getInstance(context).openLanguageSetup(caller);
        Activity language = next(caller, SetupLanguageActivity_.class);
        click(language, R.id.inscription);
        // With no selection the saved language is fr_FR, and this path leads to
        // SetupBonjourActivity_ instead of the welcome screen.
        assertEquals("fr_FR", new SetupPrefs(context).lang().get());
        started(language, SetupBonjourActivity_.class);
    }

    private Activity login(String email, String password) {
        Activity auth = open(SetupAuthActivity_.class);
        click(auth, R.id.connection);
        Activity login = next(auth, SetupLoginActivity_.class);
        type(login, R.id.mail, email);
        type(login, R.id.password, password);
        return login;
    }

    @Test
    public void logInOpensTheMainScreen() throws Throwable {
        signUp("lea@example.org");
        // The password has to match the account's. The wrong-password test below uses another one.
        Activity login = login("lea@example.org", "secret");
        click(login, R.id.button);
        // The log-in finishes after a server reply. peekNextStartedActivity leaves the intent for
        // started to take afterwards.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        started(login, MainActivity_.class);
        assertTrue(login.isFinishing() && new SetupPrefs(context).setupFinished().get());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Throwable {
        signUp("max@example.org");
        Activity login = login("max@example.org", "guess");
        click(login, R.id.button);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The popup shows the server's error text, and nothing is started.
        assertEquals("Wrong password", popupText());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyEmailSendsNothing() {
        // The request count is kept so that only requests made after it are searched for a login
        // call.
        int before = server.requests.size();
        Activity login = login("", "secret");
        click(login, R.id.button);
        assertTrue(((TextInputLayout) login.findViewById(R.id.input_mail)).isErrorEnabled());
        // An empty email puts an error on the mail input, and no request containing "login" goes
        // out.
        assertFalse(server.requests.subList(before, server.requests.size()).toString().contains("login"));
    }

    @Test
    public void forgottenPasswordSendsTheResetMail() throws Throwable {
        signUp("noa@example.org");
        Activity login = login("", "");
        click(login, R.id.passwordReset);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("noa@example.org");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success popup replaces the reset dialog once the server answers, so the test waits
        // for a different latest dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals(context.getString(R.string.profile_popup_email_send), popupText());
        assertTrue(server.resetMails.contains("noa@example.org"));
    }

    /** The register screen, reached from the start, filled in for Ana Lopez with the two mails. */
    static Activity register(String mail, String confirm) {
        Activity where = open(SetupWhereActivity_.class);
        click(where, R.id.button);
        Activity register = next(where, SetupRegisterActivity_.class);
        // Field ids and values are typed pairwise by index, so both arrays must keep the same
        // order and length.
        int[] fields = {R.id.firstname, R.id.lastname, R.id.mail, R.id.mail_confirm, R.id.password, R.id.password_confirm};
        String[] values = {"Ana", "Lopez", mail, confirm, "Secret1!", "Secret1!"};
        for (int i = 0; i < fields.length; i++) {
            type(register, fields[i], values[i]);
        }
        return register;
    }

    /** A mismatching confirmation mail's error goes once the first mail is corrected and the form is sent. */
    @Test
    public void mailConfirmErrorClearsOnceTheMailsMatch() throws Throwable {
        Activity register = register("ines@example.org", "ines@example.com");
        // Moving focus from the confirmation field to the password field runs the mismatch check,
        // which turns the error on.
        register.findViewById(R.id.mail_confirm).requestFocus();
        register.findViewById(R.id.password).requestFocus();
        TextInputLayout confirm = register.findViewById(R.id.input_mail_confirm);
        assertTrue(confirm.isErrorEnabled());
        // Once the first mail matches, sending the form registers the account under the ".com"
        // mail and clears the error.
        type(register, R.id.mail, "ines@example.com");
        click(register, R.id.button);
        idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("Lopez", server.account("ines@example.com").lastname);
        assertFalse(confirm.isErrorEnabled());
    }

    @Test
    public void signUpCreatesTheAccountThenAsksTheGender() throws Throwable {
        TestScheduler clock = new TestScheduler();
        // Computation-scheduler work runs on the TestScheduler, so its time moves only when the
        // test advances it. reset() in finally restores the default handlers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Activity register = register("amaia@example.org", "amaia@example.org");
            click(register, R.id.button);
            idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
            started(register, SetupGenderActivity_.class);
            assertEquals("Lopez", server.account("amaia@example.org").lastname);
            SetupPrefs prefs = new SetupPrefs(context);
            assertEquals("Ana Lopez amaia@example.org",
                    prefs.firstname().get() + " " + prefs.lastname().get() + " " + prefs.email().get());
            // The sign-up's 30 s timeout passes: no error popup follows the success.
            clock.advanceTimeBy(31, TimeUnit.SECONDS);
            // Idling runs anything the advanced timeout posted before the test checks that no
            // dialog appeared.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}

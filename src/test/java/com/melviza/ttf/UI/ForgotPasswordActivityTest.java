/*
 * Drives the forgot-password screen against the test backend and checks each outcome twice: in the
 * alert the answer opens and in the backend's list of password resets. Each test starts the
 * backend in setUp, then types an email, presses send and waits for the alert that answers it. The
 * helpers send and alertAfterAnswer share the before field, so send must run first for each
 * request.
 */
package com.melviza.ttf.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Models.SignupRequestModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Screens;
import com.melviza.ttf.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.backend.BackendServer;

/** J4 forgot password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /**
     * Dialog showing just before the last send; alertAfterAnswer waits for a dialog other than
     * this one, so an earlier alert is not mistaken for the new answer.
     */
    private Dialog before;

    /**
     * Opens a new screen on each call, so a second send in one test starts from an empty form.
     */
    private ForgotPasswordActivity send(String email) {
        before = Screens.dialog();
        ForgotPasswordActivity screen = Robolectric.setupActivity(ForgotPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.edit_emailid)).setText(email);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    private List<String> alertAfterAnswer() {
        Screens.awaitNewDialog(before);
        return Screens.dialogTexts();
    }

    @Test
    public void gymMemberIsResetOnTheGymHostAndOthersGetAResetLink() {
        ForgotPasswordActivity gym = send("gina@ttf.test");
        assertTrue(alertAfterAnswer().contains(gym.getString(R.string.txt_mail_title)));
        // The reset list keeps emails in arrival order, so the second reset is read at index 1
        // below.
        assertEquals(List.of("gina@ttf.test"), backend.store().passwordResets());

        ForgotPasswordActivity member = send("carl@ttf.test");
        // Waits until the second reset is recorded before the alert is read for the member
        // message.
        TestBackend.waitFor(() -> backend.store().passwordResets().size() == 2);
        assertTrue(alertAfterAnswer().contains(member.getString(R.string.txt_mail_description)));
        assertEquals("carl@ttf.test", backend.store().passwordResets().get(1));
    }

    @Test
    public void anEmailWithAPlusSignIsCheckedAsTyped() {
        SignupRequestModel member = new SignupRequestModel();
        member.setFirstName("Sam");
        member.setLastName("Lee");
        member.setEmail("sam+gym@ttf.test");
        member.setPassword("secret12");
        // blockingFirst waits for the sign-up answer, so the account exists before the reset is
        // asked for.
        APIClient.getClient().create(APIInterface.class).Signup(member).blockingFirst();

        ForgotPasswordActivity screen = send("sam+gym@ttf.test");
        assertTrue(alertAfterAnswer().contains(screen.getString(R.string.txt_mail_description)));
        assertEquals(List.of("sam+gym@ttf.test"), backend.store().passwordResets());
    }

    @Test
    public void leavingBeforeTheAnswerSendsNoLinkAndShowsNoAlert() {
        // Requests are held so the screen is destroyed while the reset call is unanswered; once
        // they are released, no reset may be recorded and no new dialog may replace the one
        // already showing.
        TestBackend.holdRequests();
        ActivityController<ForgotPasswordActivity> screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        Dialog shown = Screens.dialog();
        ((EditText) screen.get().findViewById(R.id.edit_emailid)).setText("carl@ttf.test");
        screen.get().findViewById(R.id.btn_login).performClick();
        screen.pause().stop().destroy();
        TestBackend.releaseRequests();
        assertTrue(backend.store().passwordResets().isEmpty());
        assertSame(shown, Screens.dialog());
    }

    @Test
    public void unknownEmailShowsTheServerMessageAndAnEmptyOneIsRefused() {
        send("nobody@ttf.test");
        assertTrue(alertAfterAnswer().contains("No account found with this email."));

        // Two spaces count as empty: the field shows the required-email error, no reset is
        // recorded and no snackbar appears.
        ForgotPasswordActivity empty = send("  ");
        assertEquals(empty.getString(R.string.required_email), ((EditText) empty.findViewById(R.id.edit_emailid)).getError().toString());
        assertTrue(backend.store().passwordResets().isEmpty());
        assertNull(Screens.snackbar(empty));
    }
}

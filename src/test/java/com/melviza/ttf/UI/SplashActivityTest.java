/*
 * Covers the launch screen: the logo delay, login, remembered logins, guest access and the route
 * to the purchase screen for a member without membership. Each test starts the backend, launches
 * the screen and idles the main looper past the logo. It then acts on the form and checks both the
 * next screen started and what was stored in shared preferences.
 */
package com.melviza.ttf.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.melviza.ttf.HomeActivity;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Screens;
import com.melviza.ttf.Subscription.PurchaseActivity;
import com.melviza.ttf.TestBackend;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J1 launch, J2 log in, J3 continue as guest. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Idles the main looper for three seconds of virtual time, so the work posted after the logo
     * runs before the test looks at the screen.
     */
    private static SplashActivity launchPastTheLogo() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /**
     * Fills both fields and presses log in; blank or empty values are passed through as given so
     * validation can be tested.
     */
    private static void logIn(SplashActivity splash, String email, String password) {
        ((EditText) splash.findViewById(R.id.edit_emailid)).setText(email);
        ((EditText) splash.findViewById(R.id.edit_password)).setText(password);
        splash.findViewById(R.id.btn_login).performClick();
    }

    /**
     * A new preferences reader on the application context, so values stored by any screen are
     * seen.
     */
    private static SharedPreferencesUtility preferences() {
        return new SharedPreferencesUtility(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newUserSeesTheLoginFormAndAMemberGoesHome() {
        SplashActivity splash = launchPastTheLogo();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linear_login).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txt_skip).getVisibility());
        // A first launch with nothing stored starts no other screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Once a member is signed in, a second launch skips the form, opens Home and finishes the
        // launch screen.
        Screens.signIn("gina@ttf.test", "gympass1");
        SplashActivity again = launchPastTheLogo();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginStoresTheProfileAndOpensHome() {
        SplashActivity splash = launchPastTheLogo();
        logIn(splash, "alex@ttf.test", "boxing123");
        Intent next = Screens.nextScreen(splash);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferencesUtility stored = preferences();
        assertEquals(101, stored.getMemberid());
        assertEquals("Alex", stored.getFirstname());
        assertEquals("Stone", stored.getSurname());
        assertEquals("+15550001001", stored.getPhonenumber());
        assertEquals("boxing123", stored.getPassword());
        // A nonempty token and the gym member flag must be stored along with the profile fields.
        assertFalse(stored.getToken().isEmpty());
        assertTrue(stored.getIsGymmasterMember());
    }

    @Test
    public void memberWithoutMembershipIsLedToThePurchaseScreen() {
        SplashActivity splash = launchPastTheLogo();
        // Dialog showing before the login, so the wait below picks up the one the answer opens.
        android.app.Dialog before = Screens.dialog();
        logIn(splash, "pat@ttf.test", "lapsed99");
        Screens.awaitNewDialog(before);
        assertTrue(Screens.dialogTexts().contains(splash.getString(R.string.txt_subscription_error)));
        // Member id 0 shows the member was not stored as logged in.
        assertEquals(0, preferences().getMemberid());
        // Two dialogs come in turn, the subscription error and then the subscription message;
        // confirming both opens the purchase screen.
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.dialogTexts().contains(splash.getString(R.string.subscription_msg)));
        Screens.press(DialogInterface.BUTTON_POSITIVE);

        Intent next = Screens.nextScreen(splash);
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The login answer reaches the purchase screen as JSON in the user_obj extra, and its
        // token must match the stored one.
        LoginResponseModel login = new Gson().fromJson(next.getStringExtra("user_obj"), LoginResponseModel.class);
        assertEquals(preferences().getToken(), login.getLoginInfo().getToken());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndAnEmptyFieldIsRefused() {
        SplashActivity splash = launchPastTheLogo();
        logIn(splash, "alex@ttf.test", "wrong");
        // The server's own message is shown in a snackbar.
        assertEquals("Invalid email or password.", Screens.awaitSnackbar(splash));

        // A single space counts as no email.
        logIn(splash, " ", "boxing123");
        assertEquals(splash.getString(R.string.required_email), ((EditText) splash.findViewById(R.id.edit_emailid)).getError().toString());
        logIn(splash, "alex@ttf.test", "");
        assertEquals(splash.getString(R.string.required_password), ((EditText) splash.findViewById(R.id.edit_password)).getError().toString());
    }

    @Test
    public void rememberedLoginFillsTheFormAfterSignOut() {
        SplashActivity splash = launchPastTheLogo();
        ((AppCompatCheckBox) splash.findViewById(R.id.remember_checkbox)).setChecked(true);
        logIn(splash, "alex@ttf.test", "boxing123");
        Screens.nextScreen(splash);
        // Clearing preferences signs out; the remembered email and password must still refill the
        // form on the next launch.
        preferences().ClearPrefrance();

        SplashActivity next = launchPastTheLogo();
        assertEquals("alex@ttf.test", ((EditText) next.findViewById(R.id.edit_emailid)).getText().toString());
        assertEquals("boxing123", ((EditText) next.findViewById(R.id.edit_password)).getText().toString());
        assertEquals(View.VISIBLE, next.findViewById(R.id.linear_login).getVisibility());
    }

    @Test
    public void skipContinuesAsGuest() {
        SplashActivity splash = launchPastTheLogo();
        splash.findViewById(R.id.txt_skip).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A guest has member id 0 and an empty token.
        assertEquals(0, preferences().getMemberid());
        assertTrue(preferences().getToken().isEmpty());
    }
}

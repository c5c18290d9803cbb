/*
 * Runs each profile test twice, once for ProfileActivity and once for SampleActivity, and checks
 * that edits made on the screen reach the backend's member record and the stored profile. open
 * signs in and, for a member who is not a gym member, first lets Home finish its subscription
 * check with billing shadowed as paid, then builds the screen and keeps its controller in opened.
 * Edits follow one pattern: press the edit button to unlock fields, change them, press it again to
 * save, then wait for the save to finish before checking.
 */
package com.melviza.ttf.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidBilling;
import com.google.gson.JsonObject;
import com.melviza.ttf.HomeActivity;
import com.melviza.ttf.R;
import com.melviza.ttf.Screens;
import com.melviza.ttf.TestBackend;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collection;

import stubs.backend.BackendServer;

/** J9 the profile screen, and J24 the sample profile screen, which works the same way. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = PaidBilling.class)
public class ProfileScreensTest {

    /**
     * The screen class under test, passed in by the runner from screens().
     */
    private final Class<? extends AppCompatActivity> screenClass;
    private BackendServer backend;
    /**
     * Controller of the screen open last; the camera test hands it to the recreation helper.
     */
    private ActivityController<? extends AppCompatActivity> opened;

    public ProfileScreensTest(Class<? extends AppCompatActivity> screenClass) {
        this.screenClass = screenClass;
    }

    /**
     * Each array is one run; the name pattern puts the class in the test name, so a failure shows
     * which screen broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[]{ProfileActivity.class}, new Object[]{SampleActivity.class});
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /**
     * Signs in and opens the screen. A member who is not a gym member first passes Home's
     * subscription check, having paid (PaidBilling).
     */
    private AppCompatActivity open(String email, String password) {
        if (!Screens.signIn(email, password).getIsGymmasterMember()) {
            HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
            // Billing having been asked and the category list having an adapter show that Home got
            // past its subscription check; Home must not be finishing afterwards.
            TestBackend.waitFor(() -> PaidBilling.asked && ((RecyclerView) home.findViewById(R.id.recyclerview_category_list)).getAdapter() != null);
            assertFalse(home.isFinishing());
        }
        opened = Robolectric.buildActivity(screenClass).setup();
        return opened.get();
    }

    private static EditText field(AppCompatActivity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void gymMemberChangesThePhoneNumber() {
        AppCompatActivity screen = open("gina@ttf.test", "gympass1");
        assertEquals("Gina", field(screen, R.id.edit_firstname).getText().toString());
        // The join date is shown as day/month/year.
        assertEquals("15/01/2019", field(screen, R.id.edit_doj).getText().toString());

        // The first press unlocks editing; for a gym member only the phone number becomes
        // editable, while the names stay locked.
        screen.findViewById(R.id.txt_button).performClick();
        assertTrue(field(screen, R.id.edit_phonenumber).isEnabled());
        assertFalse(field(screen, R.id.edit_firstname).isEnabled());
        field(screen, R.id.edit_phonenumber).setText("+15550002222");
        screen.findViewById(R.id.txt_button).performClick();

        // The phone field locking again marks the end of the save; only then are the backend and
        // the stored profile compared.
        TestBackend.waitFor(() -> !field(screen, R.id.edit_phonenumber).isEnabled());
        assertEquals("+15550002222", backend.store().member(102).get("PhoneNumber").getAsString());
        assertEquals("+15550002222", new SharedPreferencesUtility(screen).getPhonenumber());
        // After saving, the button text goes back to the edit label.
        assertEquals(screen.getString(R.string.edit), ((TextView) screen.findViewById(R.id.txt_button)).getText().toString());
    }

    @Test
    public void memberChangesNamesAndPhotoAndTheStoredProfileRefreshes() throws Exception {
        AppCompatActivity screen = open("dana@ttf.test", "squat888");
        screen.findViewById(R.id.txt_button).performClick();
        field(screen, R.id.edit_firstname).setText("Danielle");
        field(screen, R.id.edit_lastname).setText("Amesbury");
        screen.findViewById(R.id.img_user).performClick();
        Screens.dialog().findViewById(R.id.tvGallery).performClick();
        Screens.pickPhotoFromGallery(screen);
        screen.findViewById(R.id.txt_button).performClick();

        // The stored first name changing shows that the refreshed profile was saved, which the
        // checks below rely on.
        TestBackend.waitFor(() -> new SharedPreferencesUtility(screen).getFirstname().equals("Danielle"));
        JsonObject member = backend.store().member(107);
        assertEquals("Amesbury", member.get("Surname").getAsString());
        // The update must leave the member's password as it was.
        assertEquals("squat888", member.get("Password").getAsString());
        assertTrue(backend.store().hasPhoto(107));
        assertEquals("Amesbury", new SharedPreferencesUtility(screen).getSurname());
        assertTrue(Screens.dialogTexts().contains("Profile updated successfully."));
    }

    @Test
    public void aCameraPhotoArrivesAlsoWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        open("dana@ttf.test", "squat888").findViewById(R.id.txt_button).performClick();
        AppCompatActivity screen = Screens.takeCameraPhotoMeanwhileRecreated(opened);
        ImageView photo = screen.findViewById(R.id.img_user);
        // The photo is read from the screen the helper returns, which is the recreated one, and
        // its bitmap must be 8 pixels wide.
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void invalidPhoneNumberIsRefused() {
        AppCompatActivity screen = open("alex@ttf.test", "boxing123");
        screen.findViewById(R.id.txt_button).performClick();
        // Five digits are refused: the field shows the phone error and stays editable, and the
        // backend keeps the old number.
        field(screen, R.id.edit_phonenumber).setText("12345");
        screen.findViewById(R.id.txt_button).performClick();
        assertEquals(screen.getString(R.string.valid_phonenumber), field(screen, R.id.edit_phonenumber).getError().toString());
        assertTrue(field(screen, R.id.edit_phonenumber).isEnabled());
        assertEquals("+15550001001", backend.store().member(101).get("PhoneNumber").getAsString());
    }

    @Test
    public void cancelSubscriptionEndsTheMembershipOnTheServer() {
        AppCompatActivity screen = open("dana@ttf.test", "squat888");
        assertTrue(backend.store().member(107).get("Membership").getAsBoolean());
        screen.findViewById(R.id.cancel_subscription).performClick();
        // The test passes once the backend shows the Membership flag turned off.
        TestBackend.waitFor(() -> !backend.store().member(107).get("Membership").getAsBoolean());
    }
}

/*
 * Fills in the sign-up form against the test backend and checks the new member record, the stored
 * profile and the uploaded photo. Two more tests check that a camera photo survives the screen
 * being recreated and that an incomplete form is refused.
 */
package com.melviza.ttf.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.melviza.ttf.HomeActivity;
import com.melviza.ttf.R;
import com.melviza.ttf.Screens;
import com.melviza.ttf.TestBackend;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** J5 sign up. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /**
     * Types into the field with the given view id.
     */
    private static void type(SignupActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void signUpWithAGalleryPhotoThenLogsInAndOpensHome() throws Exception {
        SignupActivity screen = Robolectric.setupActivity(SignupActivity.class);
        type(screen, R.id.edit_firstname, "Mia");
        type(screen, R.id.edit_lastname, "Fox");
        type(screen, R.id.edit_phonenumber, "+15550001099");
        type(screen, R.id.edit_emailid, "mia@ttf.test");
        type(screen, R.id.edit_password, "secret12");
        ((RadioButton) screen.findViewById(R.id.radio_female)).setChecked(true);

        // Tapping the birth date field opens a date picker.
        screen.findViewById(R.id.edit_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) Screens.dialog();
        // DatePicker months count from zero, so 4 is May and the field must read 20/05/1996.
        picker.updateDate(1996, 4, 20);
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("20/05/1996", ((EditText) screen.findViewById(R.id.edit_dob)).getText().toString());

        screen.findViewById(R.id.img_user).performClick();
        Screens.dialog().findViewById(R.id.tvGallery).performClick();
        // The photo is chosen through the picker dialog's gallery option before the form is sent.
        Screens.pickPhotoFromGallery(screen);

        // One press must create the account and lead straight to Home.
        screen.findViewById(R.id.btn_signup).performClick();
        android.content.Intent next = Screens.nextScreen(screen);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        JsonObject member = backend.store().memberByEmail("mia@ttf.test");
        assertEquals("Fox", member.get("Surname").getAsString());
        assertEquals("20/05/1996", member.get("DateofBirth").getAsString());
        assertEquals("Female", member.get("Gender").getAsString());
        // Read through the application context, the stored member id must equal the ID the backend
        // gave the new member.
        SharedPreferencesUtility stored = new SharedPreferencesUtility(RuntimeEnvironment.getApplication());
        assertEquals(member.get("ID").getAsInt(), stored.getMemberid());
        assertEquals("Mia", stored.getFirstname());
        assertTrue(backend.store().hasPhoto(member.get("ID").getAsInt()));
    }

    @Test
    public void aCameraPhotoArrivesAlsoWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        // The recreation helper takes the set-up controller and returns the recreated screen,
        // whose photo is then checked.
        SignupActivity screen = Screens.takeCameraPhotoMeanwhileRecreated(Robolectric.buildActivity(SignupActivity.class).setup());
        ImageView photo = screen.findViewById(R.id.img_user);
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void incompleteFormIsRefused() {
        SignupActivity screen = Robolectric.setupActivity(SignupActivity.class);
        type(screen, R.id.edit_firstname, "Mia");
        screen.findViewById(R.id.btn_signup).performClick();
        // With only the first name filled in, the form is refused with the last-name message.
        assertTrue(Screens.dialogTexts().contains("Please enter last name."));
        // The backend starts with eight members, so a count of 8 means no account was created.
        assertEquals(8, backend.store().memberCount());
    }
}

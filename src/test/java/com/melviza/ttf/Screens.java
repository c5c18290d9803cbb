package com.melviza.ttf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.melviza.ttf.Models.LoginRequestModel;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user sees, read off Robolectric's screens: texts, the snackbar, the latest dialog,
 * the next screen started.
 */
public final class Screens {

    private Screens() {
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The text of the snackbar on the screen, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Waits, letting the fake clock run, for the snackbar on the screen and returns its text:
     * the snackbar manager is shared, so one that an earlier screen left up slides out first.
     */
    public static String awaitSnackbar(Activity activity) {
        TestBackend.playUntil(() -> snackbar(activity) != null);
        return snackbar(activity);
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The row of the list, laid out on a phone-sized screen, that shows this text. */
    public static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog other than the one that was showing before. */
    public static Dialog awaitNewDialog(Dialog before) {
        TestBackend.waitFor(() -> dialog() != null && dialog() != before && dialog().isShowing());
        return dialog();
    }

    /** The texts of the latest dialog, title and message included. */
    public static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Presses a button (DialogInterface.BUTTON_...) of the latest AlertDialog. */
    public static void press(int which) {
        Dialog dialog = dialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another of the app's screens, and returns its intent. */
    public static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> {
            for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /**
     * Picks a photo for the screen as the gallery would: the screen asked for ACTION_PICK, and
     * gets back a small JPEG.
     */
    public static void pickPhotoFromGallery(Activity activity) throws java.io.IOException {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_PICK.equals(pick.getAction())) pick = shadowOf(activity).getNextStartedActivity();
        java.io.File photo = java.io.File.createTempFile("picked", ".jpg");
        writePhoto(photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    private static void writePhoto(java.io.File photo) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Takes a photo for the screen with the phone's camera app, which the app may use: the user
     * taps the photo and Camera. While the camera is open the system recreates the screen; the
     * camera writes a small JPEG, 8 pixels wide, to the file the screen named. Returns the
     * recreated screen, which gets the camera's answer.
     */
    public static <T extends Activity> T takeCameraPhotoMeanwhileRecreated(org.robolectric.android.controller.ActivityController<T> screen) throws java.io.IOException {
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        android.content.IntentFilter capturing = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capturing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // FileProvider keeps the folders of the first app it served, and every test has its own
        java.util.Map<?, ?> providerFolders = org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache");
        providerFolders.clear();

        screen.get().findViewById(R.id.img_user).performClick();
        dialog().findViewById(R.id.tvCamera).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(screen.get()).getNextStartedActivityForResult();
        while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) capture = shadowOf(screen.get()).getNextStartedActivityForResult();
        android.net.Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        writePhoto(new java.io.File(screen.get().getExternalFilesDir("temp"), output.getLastPathSegment()));
        screen.recreate();
        shadowOf(screen.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, new Intent());
        return screen.get();
    }

    /** Signs the member in as the launcher's login does, with the stand-in's answer. */
    public static SharedPreferencesUtility signIn(String email, String password) {
        LoginRequestModel request = new LoginRequestModel();
        request.setUserName(email);
        request.setPassword(password);
        LoginResponseModel.LoginInfo info = APIClient.getClient().create(APIInterface.class).UserLogin(request).blockingFirst().getLoginInfo();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtility preferences = new SharedPreferencesUtility(context);
        preferences.setToken(info.getToken());
        preferences.setPassword(password);
        preferences.setMemberid(info.getMemberid());
        preferences.setEmailid(info.getEmail());
        preferences.setFirstname(info.getFirstname());
        preferences.setSurname(info.getSurname());
        preferences.setJoindate(info.getJoindate());
        preferences.setMemberphoto(info.getMemberphoto());
        preferences.setPhonenumber(info.getPhoneNumber());
        preferences.setDateofBirth(info.getDateofBirth());
        preferences.setIsGymmasterMember(info.isGymmasterMember());
        preferences.setCurrentDate(CommonFunction.getCurrentDate());
        return preferences;
    }
}

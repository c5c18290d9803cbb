/*
 * Static helpers for activities: hiding the soft keyboard, copying one stream into another, and
 * showing a one-button alert. None of them keeps state between calls.
 */
package com.melviza.ttf.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.melviza.ttf.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small screen helpers shared by the account screens.
 */
public class CommonUtils {

    public static void hide_keyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View stands in so getWindowToken has a view to call on.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is flushed or closed here,
        // which is left to the caller.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /**
     * Shows the message with an OK button; onOk, when given, runs on OK.
     */
    public static void showAlert(String message, DialogInterface.OnClickListener onOk, Activity activity) {
        // The OK text comes from the activity's resources; with a null onOk the button only
        // dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.txt_ok), onOk)
                .show();
    }
}

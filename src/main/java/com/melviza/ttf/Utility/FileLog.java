package com.melviza.ttf.Utility;

import android.util.Log;

/**
 * The app's error log: writes to the Android log.
 */
public class FileLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

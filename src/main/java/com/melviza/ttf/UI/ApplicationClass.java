/*
 * Holds app-wide objects set up when the process starts: the application context, a notification
 * manager and the application instance. All three are kept in static fields for other classes to
 * read. It also hands out typefaces by style constant, creating the font factory the first time
 * one is requested.
 */
package com.melviza.ttf.UI;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import androidx.core.app.NotificationManagerCompat;

import com.melviza.ttf.CustomControl.TypeFactory;

import timber.log.Timber;

public class ApplicationClass extends Application {

    public static volatile Context applicationContext;
    public static NotificationManagerCompat mNotificationManagerCompat;
    private static ApplicationClass mInstance;
    private TypeFactory mFontFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        applicationContext = getApplicationContext();
        mNotificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        mInstance = this;
    }

    /**
     * Returns the instance stored in onCreate, which is null until Application.onCreate has run.
     */
    public static synchronized ApplicationClass getApp() {
        return mInstance;
    }

    /**
     * Obtain typeface based on the int constants defined in {@link Constants}
     *
     * @param style
     */
    public Typeface getTypeFace(int style) {
        // The factory is built on first use, and any style value that is not one of the four
        // constants falls back to the regular face.
        if (mFontFactory == null) mFontFactory = new TypeFactory(this);
        switch (style) {
            case Constants.REGULAR:
                return mFontFactory.getRegular();
            case Constants.BOLD:
                return mFontFactory.getBold();
            case Constants.SEMIBOLD:
                return mFontFactory.getSemibold();
            case Constants.HEAVY:
                return mFontFactory.getHeavy();
            default:
                return mFontFactory.getRegular();
        }
    }


    /**
     * Font style constants
     */
    public interface Constants {
        /**
         * Style keys accepted by getTypeFace, where 1 is regular, 2 bold, 3 semibold and 4 heavy.
         */
        int REGULAR = 1;
        int BOLD = 2;
        int SEMIBOLD = 3;
        int HEAVY = 4;
    }

    public static NotificationManagerCompat getmNotificationManagerCompat() {
        return mNotificationManagerCompat;
    }

}

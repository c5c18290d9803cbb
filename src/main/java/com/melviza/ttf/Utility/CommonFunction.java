package com.melviza.ttf.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.melviza.ttf.UI.ApplicationClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and date facts the screens send or compare.
 */
public class CommonFunction {

    /** The dial code of the network's country (without "+"), set at launch; "" when unknown. */
    public static String UserCountrycode = "";

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Today as dd-MM-yyyy: the daily re-login compares it with the stored date. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAppVersion() {
        try {
            Context context = ApplicationClass.applicationContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The dial code of a country given by its ISO code, such as "44" for "GB"; "" if unknown. */
    public static String GetCountryZipCode(Context context, String iso) {
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso);
        return code == 0 ? "" : String.valueOf(code);
    }
}

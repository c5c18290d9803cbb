/*
 * Declares a setAlarm method that takes a Context and has an empty body.
 */
package com.melviza.ttf.UI;

import android.content.Context;

public class AlarmUtility {

    public void setAlarm(Context context) {
    }
}

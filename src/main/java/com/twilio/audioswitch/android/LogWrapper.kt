/*
 * Forwards debug and error messages to android.util.Log under the given tag.
 */
package com.twilio.audioswitch.android

import android.util.Log

internal class LogWrapper {
    fun d(tag: String?, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String?, message: String) {
        Log.e(tag, message)
    }
}

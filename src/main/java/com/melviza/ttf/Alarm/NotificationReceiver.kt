/*
 * Receives alarm broadcasts and posts a workout notification only when the "intentType" extra
 * equals the ADD_INTENT string, passing the "title" extra to GenerateNotification. On Android O
 * and later it first registers a notification channel with id "AlarmId" that is named after the
 * title. A null intent is treated as the OFF type, so nothing is shown.
 */
package com.melviza.ttf.Alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        var title = ""

        val types = if (intent != null) {
            if (intent.hasExtra("title")) {
                Log.e("TAGGG", "okhttp Date onReceive <>> ${intent.getStringExtra("title")} TIME ${intent.getLongExtra("time", 0L)} TYPESS ${intent.extras!!.getString("intentType")}")
                title = intent.getStringExtra("title") ?: ""
            }
            // If the intent has no extras, toString turns the null into the text "null", which
            // matches no type, so no notification follows.
            intent.extras?.getString("intentType").toString()
        } else "com.melviza.ttf.util.Constant.OFF_INTENT"

        if (types == "com.melviza.ttf.util.Constant.ADD_INTENT") {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val id = "AlarmId"
                val description = "Workout Alarm."
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // The channel name is the alarm title, or an empty string when the "title" extra
                // is absent.
                val mChannel = NotificationChannel(id, title, importance)
                mChannel.description = description
                val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }

            GenerateNotification(context, "Workout Alarm.", title)

        }

    }
}

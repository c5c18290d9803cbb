/*
 * Schedules and cancels alarms that are delivered as broadcasts to NotificationReceiver. setAlarm
 * packs the time, title and ADD type into an intent and registers it with AlarmManager under a
 * request code equal to the alarm id. setCancelAlarm and cancelAlarm look up a PendingIntent by
 * that same request code to cancel it. Extras play no part in PendingIntent matching, so a bare
 * intent for the receiver matches the scheduled one.
 */
package com.melviza.ttf.UI

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.melviza.ttf.Alarm.NotificationReceiver
import java.util.concurrent.TimeUnit

class Utils {

    fun setAlarm(context: Context, timeOfAlarm: Long, alarmid: Int, title: String, isRepeat: Boolean) {
        val sendIntent = Intent(context, NotificationReceiver::class.java)
        sendIntent.putExtra("time", timeOfAlarm)
        sendIntent.putExtra("title", title)
        sendIntent.putExtra("intentType", "com.melviza.ttf.util.Constant.ADD_INTENT")

        Log.e("TAGGG", "okhttp Date time SET Insert -->< $alarmid << $timeOfAlarm")

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same id,
        // so scheduling an id again overwrites its title and time.
        val pendingIntent = PendingIntent.getBroadcast(context, alarmid, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Log.e("TAGGG", "okhttp Date time SET 1 > ${System.currentTimeMillis() < timeOfAlarm}")
        // Times that are already past are skipped without scheduling or reporting anything.
        if (System.currentTimeMillis() < timeOfAlarm) {
            Log.e("TAGGG", "okhttp Date time SET > $timeOfAlarm Repeat $isRepeat")
            // Non-repeating alarms fire once at timeOfAlarm; repeating ones use a one-day inexact
            // interval, so the system may shift their delivery.
            if (!isRepeat)
                am.set(AlarmManager.RTC_WAKEUP, timeOfAlarm, pendingIntent)
            else
                am.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeOfAlarm, TimeUnit.DAYS.toMillis(1), pendingIntent)
        }
    }


    fun setCancelAlarm(context: Context, i: Int, timeOfAlarm: Long, title: String, isRepeat: Boolean) {
        val sendIntent = Intent(context, NotificationReceiver::class.java)
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent for this id and builds a new one
        // that still matches the scheduled alarm for am.cancel.
        val pendingIntent = PendingIntent.getBroadcast(context, i, sendIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        Log.e("TAGGG", "okhttp Date time SET CANCEL -->< $i << $timeOfAlarm")
        Log.e("TAGGG", "okhttp Date time CANCEL > $timeOfAlarm Repeat $isRepeat")

        cancelAlarm(context, i)

        am.cancel(pendingIntent)
        pendingIntent.cancel()
        // Broadcasts the same intent at once with the OFF type, which NotificationReceiver ignores
        // because it acts only on ADD.
        sendIntent(sendIntent, context, timeOfAlarm, title, "com.melviza.ttf.util.Constant.OFF_INTENT")
        context.stopService(sendIntent)
    }


    /**
     * Mutates the passed intent by adding the type, time and title extras, then broadcasts it
     * immediately rather than scheduling it.
     */
    private fun sendIntent(broadcastIntent: Intent, context: Context, timeOfAlarm: Long, title: String, intentType: String) {
        broadcastIntent.putExtra("intentType", intentType)
        broadcastIntent.putExtra("time", timeOfAlarm)
        broadcastIntent.putExtra("title", title)
        context.sendBroadcast(broadcastIntent)
    }

    /**
     * FLAG_NO_CREATE yields null when no matching PendingIntent exists, so the cancel runs only
     * for a registered id; the result is false in every case.
     */
    fun cancelAlarm(context: Context, id: Int): Boolean? {
        val intent = Intent(context, NotificationReceiver::class.java)
        val sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE)
        Log.e("TAGGG", "okhttp Date time CANCEL CHECK > ${sender != null} ID $id")
        if (sender != null) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            am?.cancel(sender)
            sender.cancel()
        }
        return false
    }

}

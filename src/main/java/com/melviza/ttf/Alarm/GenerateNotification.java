package com.melviza.ttf.Alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melviza.ttf.UI.SplashActivity;
import com.melviza.ttf.R;
import com.melviza.ttf.UI.ApplicationClass;

/**
 * Each construction posts one notification and keeps no state.
 */
public class GenerateNotification {

    public GenerateNotification(Context context, String message, String activity_name){
        Uri alarmSound = Uri.parse( "android.resource://" + ApplicationClass.getApp().getPackageName() + "/" + R.raw.alarm2 );
        String NOTIFICATION_CHANNEL_ID = "1234";

        NotificationManager notificationManager = (NotificationManager) ApplicationClass.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating the same ID again is allowed, but once a
        // channel exists its sound and importance stay as first created. All calls share the ID
        // "1234", whatever activity_name is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, activity_name, importance);
            notificationChannel.setLightColor(Color.GRAY);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription(message);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(alarmSound,attributes);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are finished instead of
        // a new copy being stacked.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("groupid",101);
        // The notification ID is the time in whole seconds, so two posts within the same second
        // share an ID and the second one replaces the first. For example, 5000 ms and 5999 ms both
        // give 5. It is also the request code, so each notification's one-shot tap is its own.
        int i=(int)(System.currentTimeMillis()/1000);
        PendingIntent pending = PendingIntent.getActivity(context, i, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(ApplicationClass.getApp(), NOTIFICATION_CHANNEL_ID);
        // On O and later the channel's sound, lights and vibration take effect instead of these
        // builder settings. The vibrate pattern means 0 ms delay, 500 ms on, then 1000 ms off.
        builder
                .setAutoCancel(true).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.new_ic_launcher)
                .setContentTitle(activity_name).setContentText(message)
                .setVibrate(new long[]{0, 500, 1000})
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setSound(alarmSound)
                .setContentIntent(pending);
        notificationManager.notify(i, builder.build());
    }
}

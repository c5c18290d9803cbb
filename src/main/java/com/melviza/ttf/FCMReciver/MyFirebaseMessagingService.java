/*
 * Receives Firebase Cloud Messaging messages and turns any that carry a notification part into a
 * system notification that opens Video_Activity. onMessageReceived logs the message and passes the
 * notification body, the sound name and the data map to sendNotification. sendNotification reads
 * the "Info" data entry as JSON into a NotificationInvitation and copies its video and room fields
 * into the launch Intent. It then picks a sound URI from the sound name, creates channel "1234" on
 * Android O and later, and posts the notification. Each notification gets an id taken from the
 * current time in seconds.
 */
package com.melviza.ttf.FCMReciver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.melviza.ttf.Models.NotificationInvitation;
import com.melviza.ttf.R;
import com.melviza.ttf.UI.ApplicationClass;
import com.melviza.ttf.Video_Activity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    public static final int NOTIFICATION_ID = 888;
    public static final int Individual_NOTIFICATION_ID = 988;
    public static final int Sample_NOTIFICATION_ID = 998;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("TAGGGG","Send Notification here set token: onMessageReceived "+remoteMessage.getMessageId());
        Log.e("onMessageReceived","onMessageReceived");

        // The data map is read twice. This first check only logs it; the second check also runs
        // scheduleJob and SetData.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            scheduleJob();
            SetData(remoteMessage);
        }

        // A notification is posted only when the message has a notification part. A message
        // carrying only data reaches no sendNotification call from here.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getSound(),remoteMessage.getData());
        }
    }
    private void SetData(RemoteMessage remoteMessage) {
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody,String sound, Map<String, String> User_data) {
            // Data keys are unique, so at most one "Info" entry matches. Without one, newuserdata
            // stays "" and Gson returns null for that empty input.
            Log.e("TAGGG", "okhttp test check User data 1> " + User_data.size());
            String newuserdata = "";
            for (Map.Entry<String, String> entry : User_data.entrySet()){
               if(entry.getKey().equals("Info"))
                   newuserdata = entry.getValue();
            }
            Gson gson = new Gson();
            NotificationInvitation temp_data = gson.fromJson(newuserdata,NotificationInvitation.class);

            Log.e("TAGGG", "okhttp test check User data 2> " + User_data);
            Intent intent = new Intent(getApplicationContext(), Video_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                // Each pass overwrites the same four extras, so the last Video_Info entry wins.
                // With two entries, the extras come from index 1. An empty list adds no extras and
                // skips the fallback. A null temp_data or list throws, and the catch below
                // supplies the fallback.
                for (int i = 0; i < temp_data.getVideo_Info().size(); i++) {
                    intent.putExtra("videoserverid", temp_data.getVideo_Info().get(i).getVideoID());
                    intent.putExtra("videoid", temp_data.getVideo_Info().get(i).getVideoPath());
                    intent.putExtra("roomname", temp_data.getRoomName());
                    intent.putExtra("creator", false);
                }
            } catch (Exception e) {
                // Fallback extras are server ID 0 and an empty path; the room name is still read
                // from temp_data, which is null when the message carries no Info.
                intent.putExtra("videoserverid",0);
                intent.putExtra("videoid","");
                intent.putExtra("roomname", temp_data == null ? "" : temp_data.getRoomName());
                intent.putExtra("creator", false);
            }
            // The request code is the notification's id below, the time in whole seconds, so each
            // notification keeps its own PendingIntent and a tap opens that message's video.
            int notificationId = (int) (System.currentTimeMillis() / 1000);
            // Two messages in the same second share this id. The later one replaces the earlier
            // notification, and FLAG_UPDATE_CURRENT puts the newer extras into the shared
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        Uri sound1;
        Log.e("TAGGG","Condition Check 1 "+ "default".equals(sound) +" DEF "+sound);
        Log.e("TAGGG","Condition Check 2 "+ "Alarm2".equals(sound) +" DEF "+sound);
        Log.e("TAGGG","Condition Check 3 "+ "Alarm1".equals(sound) +" DEF "+sound);
        // Matching is case-sensitive. Any other name, "Alarm1" included, and a message without a
        // sound fall through to R.raw.alarm.
        if ("default".equals(sound)) {
            sound1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else if ("alarm2".equals(sound)) {
            sound1 = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + ApplicationClass.getApp().getPackageName() + "/" + R.raw.alarm2);
        } else if ("alarm1".equals(sound)) {
            sound1 = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + ApplicationClass.getApp().getPackageName() + "/" + R.raw.alarm1);
        } else {
            sound1 = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + ApplicationClass.getApp().getPackageName() + "/" + R.raw.alarm);
        }

        // The message body becomes both the channel description and the notification's text.
        String currentDateTime = messageBody;

        @SuppressLint("ServiceCast") NotificationManager mNotificationManager = (NotificationManager) ApplicationClass.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only on Android O and later. Once channel "1234" exists, calling
        // createNotificationChannel again does not change its sound or importance, so the sound
        // set by the first message stays for later ones.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "TTF Video call";
            String channelDescription = currentDateTime;
            int importance1 = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel("1234", channelName, importance1);
            notificationChannel.setLightColor(Color.GRAY);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.setSound(sound1,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // The channel id must match the one created above. On devices before O, setSound,
        // setVibrate and setDefaults act directly, because no channel governs them.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ApplicationClass.getApp(), "1234")
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_stat_ttflogo)
                .setContentTitle("TTF Video call")//title
                .setContentText(currentDateTime)
                .setVibrate(new long[]{0, 500, 1000})
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setSound(sound1)
                .setContentIntent(pendingIntent);
        // This call is not inside the null check used for channel creation, so it relies on
        // getSystemService returning a manager.
        mNotificationManager.notify(notificationId, mBuilder.build());

    }
}

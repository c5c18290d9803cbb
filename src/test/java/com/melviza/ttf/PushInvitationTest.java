/*
 * Tests the path of a call invitation from the backend to the screen a member lands on.
 * invitationForBea sends a call notification request through the app's API and takes the push the
 * test backend recorded for it. c2dm turns that push into the broadcast Play services would
 * deliver, and deliver lets the Firebase receiver queue it and runs MyFirebaseMessagingService on
 * it, then collects the posted notifications. assertOpensTheCall checks the Video_Activity intent
 * behind a notification. The last test skips the service and starts SplashActivity with the push's
 * Info extra, as a tap from the tray would. The backend field is set in setUp and read by the
 * helpers.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.google.gson.JsonObject;
import com.melviza.ttf.FCMReciver.MyFirebaseMessagingService;
import com.melviza.ttf.Models.CallNotificationRequest;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.UI.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.backend.BackendServer;

/** J21 receiving an invitation. */
@RunWith(RobolectricTestRunner.class)
public class PushInvitationTest {

    /**
     * Holds the server handed out by setUp: invitationForBea reads its recorded pushes and
     * assertOpensTheCall reads its base URL.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /** Alex invites Bea to a room; the server's push for Bea's phone. */
    private JsonObject invitationForBea() {
        // This room is the one assertOpensTheCall expects; a test that uses another room checks
        // the room name itself.
        return invitationForBea("1765000000000");
    }

    private JsonObject invitationForBea(String room) {
        CallNotificationRequest request = new CallNotificationRequest();
        request.setMemberIDs("105,");
        request.setUserName("Alex");
        request.setVideoID(3001);
        request.setRoom(room);
        // blockingFirst waits for the server's answer, so the push is already recorded when
        // pushes() is read below.
        APIClient.getClient().create(APIInterface.class).SendCallNotification(request).blockingFirst();
        List<JsonObject> pushes = backend.store().pushes();
        // Pushes from earlier calls in the same test stay in the store, so the last one is the one
        // this call produced.
        return pushes.get(pushes.size() - 1);
    }

    /**
     * The push as Play services hands it to the app: a high-priority c2dm broadcast, under a new
     * message id, since the messaging service drops an id it has seen.
     */
    private static Intent c2dm(JsonObject push) {
        // Title, Body and Sound go to the notification keys, gcm.n.e marks the message as a
        // notification message, and Info rides along as a data extra. getAsString throws if the
        // push lacks one of these fields.
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "104729651803")
                .putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", push.get("Title").getAsString())
                .putExtra("gcm.n.body", push.get("Body").getAsString())
                .putExtra("gcm.n.sound2", push.get("Sound").getAsString())
                .putExtra("Info", push.get("Info").getAsString());
    }

    private void assertOpensTheCall(Intent call) {
        // The expected values come from the request: 3001 from setVideoID and the default room.
        // creator is false because the member receiving the push joins the call and does not start
        // it.
        assertEquals(Video_Activity.class.getName(), call.getComponent().getClassName());
        assertEquals("1765000000000", call.getStringExtra("roomname"));
        assertEquals(3001, call.getIntExtra("videoserverid", 0));
        assertFalse(call.getBooleanExtra("creator", true));
        // The video address starts with the backend's own URL, whose port is picked afresh when
        // the server starts.
        assertEquals(backend.baseUrl() + "/vimeo/90003001", call.getStringExtra("videoid"));
    }

    /** Delivers the push to the app in the foreground and returns what it has posted by then. */
    private static List<Notification> deliver(Intent push, int shown) {
        // Robolectric's ActivityManager reports this one process at foreground importance, which
        // the messaging library checks before handing a notification message to the service.
        ActivityManager.RunningAppProcessInfo foreground = new ActivityManager.RunningAppProcessInfo("com.melviza.ttf", Process.myPid(), null);
        foreground.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(foreground));

        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // the receiver queues the message, then starts the service, which takes it from the queue
        Intent[] delivered = new Intent[1];
        // Each check takes the next started service off Robolectric's queue, dropping any that is
        // not the messaging event, until the event turns up.
        TestBackend.waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && "com.google.firebase.MESSAGING_EVENT".equals(started.getAction())) delivered[0] = started;
            return delivered[0] != null;
        });
        // Robolectric only records a started service, so the test builds the service with the
        // queued intent and runs its start command itself.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivered[0]).create().startCommand(0, 1);

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // shown counts every notification the manager holds, earlier ones included, so a second
        // delivery in one test waits for 2.
        TestBackend.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == shown);
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void aPushPostsTheCallNotificationThatOpensTheCall() {
        JsonObject push = invitationForBea();
        List<Notification> posted = deliver(c2dm(push), 1);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = posted.get(0);
        assertEquals("TTF Video call", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Alex invites you to a group workout.", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel that posted the notification must carry a sound.
        assertNotNull(notifications.getNotificationChannel("1234").getSound());
        assertOpensTheCall(shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void aPushWithoutSoundOrInvitationStillShowsItsNotification() {
        Intent push = c2dm(invitationForBea());
        // With the sound key and the Info extra both gone, the service must still post the body
        // text.
        push.removeExtra("gcm.n.sound2");
        push.removeExtra("Info");
        Notification notification = deliver(push, 1).get(0);
        assertEquals("Alex invites you to a group workout.", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void eachInvitationsNotificationOpensItsOwnRoom() throws Exception {
        long second = deliver(c2dm(invitationForBea()), 1).get(0).when / 1000;
        // a notification's id is its second: the next one must come in a later second to stand beside it
        while (System.currentTimeMillis() / 1000 == second) Thread.sleep(10);
        List<Notification> posted = new ArrayList<>(deliver(c2dm(invitationForBea("1765000000999")), 2));
        // Sorting by post time pairs the first notification with the first room, whatever order
        // the manager returns them in.
        posted.sort(Comparator.comparingLong(notification -> notification.when));
        assertEquals("1765000000000", shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("roomname"));
        assertEquals("1765000000999", shadowOf(posted.get(1).contentIntent).getSavedIntent().getStringExtra("roomname"));
    }

    @Test
    public void theLauncherStartedWithTheInvitationOpensTheCall() {
        JsonObject push = invitationForBea();
        // The launcher intent carries only the push's Info string, as the tray hands over a
        // notification message's data when it is tapped.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("Info", push.get("Info").getAsString());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        // Advances the main looper's clock by 100 ms, so delayed work the splash screen posted
        // runs before its next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensTheCall(shadowOf(splash).getNextStartedActivity());
    }
}

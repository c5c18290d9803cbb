/*
 * Tests the workout alarm screen and the notification its alarm posts. setUp resets the backend
 * and local data, signs in and fetches AlarmManager, whose Robolectric shadow the tests read for
 * scheduled alarms. openAlarms waits until the title spinner has an adapter, and
 * pickTomorrowMorning drives the date dialog and then the time dialog through Screens. Saving
 * stores an AlarmTable row, schedules a repeating alarm and lists the row, which the tests check
 * through storedAlarms, the shadow and the list. Other tests cover deleting a row, saving without
 * a time or without loaded titles, and delivering the alarm's broadcast by hand.
 */
package com.melviza.ttf.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melviza.ttf.CategoryDetailActivityTest;
import com.melviza.ttf.Database.AlarmTable;
import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Disk;
import com.melviza.ttf.R;
import com.melviza.ttf.Screens;
import com.melviza.ttf.TestBackend;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J18 workout alarms and J19 the alarm notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    private AlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CategoryDetailActivityTest.clearLocalData();
        Screens.signIn("alex@ttf.test", "boxing123");
        // Fetched in each setUp, since each test runs with a freshly built application.
        alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
    }

    private static AlarmActivity openAlarms() {
        AlarmActivity screen = Robolectric.setupActivity(AlarmActivity.class);
        Spinner titles = screen.findViewById(R.id.spinner_alarm);
        // The spinner gets an adapter only once the titles have loaded, and the tests that pick a
        // title need them.
        TestBackend.waitFor(() -> titles.getAdapter() != null);
        return screen;
    }

    private static List<AlarmTable> storedAlarms() throws Exception {
        // Reads every stored alarm through the app's own DAO.
        return Disk.run(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).personDao().getAllAlarm());
    }

    /** Picks tomorrow at 07:30 in the date and time dialogs. */
    private static Calendar pickTomorrowMorning(AlarmActivity screen) {
        // Seconds and milliseconds are zeroed, so the expected instant can equal the scheduled
        // trigger time exactly.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 7);
        when.set(Calendar.MINUTE, 30);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        // Tapping the date text opens the date dialog. Pressing OK there opens the time dialog,
        // which Screens.dialog then returns as the latest, so the order of steps matters.
        screen.findViewById(R.id.txt_datetime).performClick();
        ((DatePickerDialog) Screens.dialog()).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) Screens.dialog()).updateTime(7, 30);
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        return when;
    }

    @Test
    public void savedAlarmIsStoredScheduledAndListed() throws Exception {
        AlarmActivity screen = openAlarms();
        Spinner titles = screen.findViewById(R.id.spinner_alarm);
        // The backend's seed data gives three titles, and index 2 is the one later expected as
        // "Evening strength workout".
        assertEquals(3, titles.getAdapter().getCount());
        titles.setSelection(2);
        ((SwitchCompat) screen.findViewById(R.id.switch_match)).setChecked(true);
        Calendar when = pickTomorrowMorning(screen);
        // The label has no zero padding, adds 1 to the month because Calendar counts months from 0
        // (so January's 0 shows as 1), and uses 12-hour time, giving 7:30:00 AM.
        String shown = when.get(Calendar.DAY_OF_MONTH) + "-" + (when.get(Calendar.MONTH) + 1) + "-" + when.get(Calendar.YEAR) + " 7:30:00 AM";
        assertEquals(shown, ((TextView) screen.findViewById(R.id.txt_datetime)).getText().toString());

        screen.findViewById(R.id.btn_save).performClick();
        // Saving schedules the alarm asynchronously, so the test waits until the shadow holds one.
        TestBackend.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(when.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(TimeUnit.DAYS.toMillis(1), alarm.getIntervalMs());
        // The intent saved in the alarm's PendingIntent is what the receiver gets when the alarm
        // fires, title included.
        Intent delivered = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Evening strength workout", delivered.getStringExtra("title"));

        List<AlarmTable> stored = storedAlarms();
        assertEquals(1, stored.size());
        assertEquals("Evening strength workout", stored.get(0).getTitle());
        assertTrue(stored.get(0).isIsrepeat());
        RecyclerView list = screen.findViewById(R.id.rvListAlarm);
        // The row is listed only after the save finishes, so the test waits for exactly one child.
        TestBackend.waitFor(() -> list.getChildCount() == 1);
        assertTrue(Screens.texts(list).contains("Evening strength workout"));
    }

    @Test
    public void cancellingARowDeletesItAndItsAlarm() throws Exception {
        AlarmActivity screen = openAlarms();
        pickTomorrowMorning(screen);
        screen.findViewById(R.id.btn_save).performClick();
        RecyclerView list = screen.findViewById(R.id.rvListAlarm);
        TestBackend.waitFor(() -> list.getChildCount() == 1);

        // Cancel on the row first asks for confirmation; nothing is deleted until the positive
        // button is pressed.
        list.getChildAt(0).findViewById(R.id.txtcancel).performClick();
        assertTrue(Screens.dialogTexts().contains(screen.getString(R.string.txt_delete_alarm)));
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitFor(() -> list.getChildCount() == 0);
        assertTrue(storedAlarms().isEmpty());
        // Deleting the row also cancels its alarm, so nothing is left scheduled.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void saveWithoutATimeAsksForOne() throws Exception {
        AlarmActivity screen = openAlarms();
        screen.findViewById(R.id.btn_save).performClick();
        // Without a time the save stops at this message and writes no row.
        assertEquals("Please select alarm time.", Screens.awaitSnackbar(screen));
        assertTrue(storedAlarms().isEmpty());
    }

    @Test
    public void theAlarmBroadcastPostsTheWorkoutNotification() throws Exception {
        AlarmActivity screen = openAlarms();
        pickTomorrowMorning(screen);
        screen.findViewById(R.id.btn_save).performClick();
        TestBackend.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        // Takes the intent of the scheduled alarm so the test can fire it by hand instead of
        // waiting for the trigger time.
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();

        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        // Gives the receiver 100 ms on the main looper's clock to post its notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // This test never picks a title, so the saved title is whatever the spinner showed after
        // loading.
        assertEquals("Morning boxing session", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Workout Alarm.", notification.extras.getString(Notification.EXTRA_TEXT));
        // Ties the number in the next line to the alarm2 resource, since the channel's sound URI
        // is built from the resource's numeric id.
        assertEquals(2131755010, R.raw.alarm2);
        assertEquals("android.resource://com.melviza.ttf/2131755010", notifications.getNotificationChannel(notification.getChannelId()).getSound().toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // a notification's id is its second: the next alarm must come in a later second to stand beside it
        long second = notification.when / 1000;
        while (System.currentTimeMillis() / 1000 == second) Thread.sleep(10);
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        posted = shadowOf(notifications).getAllNotifications();
        // Each broadcast came in a different second, so both notifications stand side by side.
        assertEquals(2, posted.size());
        // Drops screens started earlier, so the count below covers only the two taps.
        takeStartedScreens();
        for (Notification each : posted) each.contentIntent.send();
        // Both content intents still start a screen, so the second notification did not take over
        // the first one's PendingIntent.
        assertEquals(2, takeStartedScreens());
    }

    /** Counts the screens started since the last call, and forgets them. */
    private static int takeStartedScreens() {
        int started = 0;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) started++;
        return started;
    }

    @Test
    public void saveWithoutLoadedTitlesAsksForATitleAndStoresNothing() throws Exception {
        // With an expired token the title request fails and shows the session message, so the
        // spinner never gets titles.
        new SharedPreferencesUtility(RuntimeEnvironment.getApplication()).setToken("expired");
        AlarmActivity screen = Robolectric.setupActivity(AlarmActivity.class);
        assertEquals("Your session has expired. Please log in again.", Screens.awaitSnackbar(screen));
        pickTomorrowMorning(screen);
        screen.findViewById(R.id.btn_save).performClick();
        // playUntil runs the fake clock, because the session snackbar must slide out before the
        // title message can show.
        TestBackend.playUntil(() -> "Please select alarm title.".equals(Screens.snackbar(screen)));
        // Saving without a title writes nothing to the database.
        assertTrue(storedAlarms().isEmpty());
    }
}

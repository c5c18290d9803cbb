package com.melviza.ttf.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melviza.ttf.Disk;
import com.melviza.ttf.UI.ApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Room layer as the screens reach it: AppDatabase.getInstance(...).personDao(), on the disk
 * thread of AppExecutors.
 */
@RunWith(RobolectricTestRunner.class)
public class CartDaoTest {

    private static CartDao dao() {
        return AppDatabase.getInstance(ApplicationClass.getApp()).personDao();
    }

    private static AlarmTable alarm(String title, long time) {
        AlarmTable alarm = new AlarmTable();
        alarm.setTitle(title);
        alarm.setAlarmTime(time);
        alarm.setTime("17-12-2026 7:30:00 AM");
        alarm.setIsrepeat(true);
        return alarm;
    }

    private static CategoryVideoTable video(int id, String name, int category) {
        CategoryVideoTable video = new CategoryVideoTable();
        video.setVideoid(id);
        video.setVideoname(name);
        video.setCategoryid(category);
        video.setVideopath("https://vimeo.com/" + id);
        return video;
    }

    private static boolean hasAlarm(List<AlarmTable> alarms, long id) {
        for (AlarmTable alarm : alarms) {
            if (alarm.getAlarmId() == id) return true;
        }
        return false;
    }

    @Test
    public void alarmsInsertedWithIdZeroGetKeysAndCanBeDeleted() throws Exception {
        long first = Disk.run(() -> dao().insert(alarm("Boxing", 1000L)));
        long second = Disk.run(() -> dao().insert(alarm("Cardio", 2000L)));
        assertTrue(first > 0);
        assertTrue(second > first);

        List<AlarmTable> present = Disk.run(() -> dao().IsAlarmPresent(second));
        assertEquals(1, present.size());
        assertEquals("Cardio", present.get(0).getTitle());
        assertEquals(2000L, present.get(0).getAlarmTime());
        assertTrue(present.get(0).isIsrepeat());

        List<AlarmTable> afterDelete = Disk.run(() -> {
            dao().delete(dao().IsAlarmPresent(first).get(0));
            return dao().getAllAlarm();
        });
        assertFalse(hasAlarm(afterDelete, first));
        assertTrue(hasAlarm(afterDelete, second));
        Disk.run(() -> {
            dao().delete(dao().IsAlarmPresent(second).get(0));
            return null;
        });
    }

    @Test
    public void videoRowsKeepTheirPositionAndAreClearedWithoutTouchingAlarms() throws Exception {
        long duplicate = Disk.run(() -> {
            dao().insert(video(501, "Jab cross", 7));
            dao().insert(video(502, "Hooks", 7));
            dao().insert(video(601, "Squats", 8));
            return dao().insert(video(501, "Renamed", 7));
        });
        assertEquals(-1L, duplicate);

        List<CategoryVideoTable> category = Disk.run(() -> {
            dao().UpdateEndTime(64200L, true, 501);
            return dao().getAllVideosByID(7);
        });
        assertEquals(2, category.size());
        CategoryVideoTable saved = Disk.run(() -> dao().IsVideoPresent(501).get(0));
        assertEquals("Jab cross", saved.getVideoname());
        assertEquals(64200L, saved.getPausetime());
        assertTrue(saved.isIslastplay());

        int reset = Disk.run(() -> dao().UpdateLastPlayReset(false, 7));
        assertEquals(2, reset);
        assertFalse(Disk.run(() -> dao().IsVideoPresent(501).get(0)).isIslastplay());
        assertTrue(Disk.run(() -> dao().IsVideoPresent(601)).size() == 1);

        long alarmId = Disk.run(() -> dao().insert(alarm("Stretch", 3000L)));
        Disk.run(() -> {
            dao().deleteAllVideo();
            return null;
        });
        assertTrue(Disk.run(() -> dao().getAllVideos()).isEmpty());
        assertTrue(hasAlarm(Disk.run(() -> dao().getAllAlarm()), alarmId));
    }
}

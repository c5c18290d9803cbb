package com.melviza.ttf.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melviza.ttf.UI.ApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The Room layer as the screens reach it: AppDatabase.getInstance(...).personDao(), on the disk
 * thread of AppExecutors.
 */
@RunWith(RobolectricTestRunner.class)
public class CartDaoTest {

    private static <T> T onDisk(Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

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
        long first = onDisk(() -> dao().insert(alarm("Boxing", 1000L)));
        long second = onDisk(() -> dao().insert(alarm("Cardio", 2000L)));
        assertTrue(first > 0);
        assertTrue(second > first);

        List<AlarmTable> present = onDisk(() -> dao().IsAlarmPresent(second));
        assertEquals(1, present.size());
        assertEquals("Cardio", present.get(0).getTitle());
        assertEquals(2000L, present.get(0).getAlarmTime());
        assertTrue(present.get(0).isIsrepeat());

        List<AlarmTable> afterDelete = onDisk(() -> {
            dao().delete(dao().IsAlarmPresent(first).get(0));
            return dao().getAllAlarm();
        });
        assertFalse(hasAlarm(afterDelete, first));
        assertTrue(hasAlarm(afterDelete, second));
        onDisk(() -> {
            dao().delete(dao().IsAlarmPresent(second).get(0));
            return null;
        });
    }

    @Test
    public void videoRowsKeepTheirPositionAndAreClearedWithoutTouchingAlarms() throws Exception {
        long duplicate = onDisk(() -> {
            dao().insert(video(501, "Jab cross", 7));
            dao().insert(video(502, "Hooks", 7));
            dao().insert(video(601, "Squats", 8));
            return dao().insert(video(501, "Renamed", 7));
        });
        assertEquals(-1L, duplicate);

        List<CategoryVideoTable> category = onDisk(() -> {
            dao().UpdateEndTime(64200L, true, 501);
            return dao().getAllVideosByID(7);
        });
        assertEquals(2, category.size());
        CategoryVideoTable saved = onDisk(() -> dao().IsVideoPresent(501).get(0));
        assertEquals("Jab cross", saved.getVideoname());
        assertEquals(64200L, saved.getPausetime());
        assertTrue(saved.isIslastplay());

        int reset = onDisk(() -> dao().UpdateLastPlayReset(false, 7));
        assertEquals(2, reset);
        assertFalse(onDisk(() -> dao().IsVideoPresent(501).get(0)).isIslastplay());
        assertTrue(onDisk(() -> dao().IsVideoPresent(601)).size() == 1);

        long alarmId = onDisk(() -> dao().insert(alarm("Stretch", 3000L)));
        onDisk(() -> {
            dao().deleteAllVideo();
            return null;
        });
        assertTrue(onDisk(() -> dao().getAllVideos()).isEmpty());
        assertTrue(hasAlarm(onDisk(() -> dao().getAllAlarm()), alarmId));
    }
}

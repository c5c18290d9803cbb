/*
 * Declares the queries Room binds to alarm_table and video_table. These cover inserts that skip
 * rows whose key already exists, deleting an alarm, updating a video's resume position, resetting
 * a category's last-played flag, and lookups by id or category.
 */
package com.melviza.ttf.Database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Access to alarm_table and video_table; CartDao_Impl carries the SQL.
 */
@Dao
public interface CartDao {

    /**
     * With IGNORE, inserting a row whose key exists leaves that row unchanged and returns -1;
     * otherwise the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(AlarmTable data);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(CategoryVideoTable data);

    @Delete
    void delete(AlarmTable data);

    /**
     * Sets the flag on every video of the category and returns how many rows changed; 0 means the
     * category has no stored videos.
     */
    @Query("Update video_table set islastplay=:islastplay  where categoryid=:categoryid")
    int UpdateLastPlayReset(boolean islastplay, int categoryid);

    @Query("Update video_table set pausetime=:pausetime,islastplay=:islastplay  where videoid=:videoid")
    int UpdateEndTime(long pausetime, boolean islastplay, int videoid);

    @Query("Delete from video_table")
    void deleteAllVideo();

    @Query("SELECT * from alarm_table")
    List<AlarmTable> getAllAlarm();

    /**
     * An empty list means no alarm has that id.
     */
    @Query("SELECT * from alarm_table where alarmId=:alarmid")
    List<AlarmTable> IsAlarmPresent(long alarmid);

    @Query("SELECT * from video_table")
    List<CategoryVideoTable> getAllVideos();

    @Query("SELECT * from video_table where categoryid=:id")
    List<CategoryVideoTable> getAllVideosByID(int id);

    @Query("SELECT * from video_table where videoid=:videoID")
    List<CategoryVideoTable> IsVideoPresent(int videoID);
}

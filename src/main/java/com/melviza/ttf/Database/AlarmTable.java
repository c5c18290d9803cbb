package com.melviza.ttf.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row is one workout alarm: when it rings, its title, the time text shown in the list and
 * whether it repeats daily.
 */
@Entity(tableName = "alarm_table")
public class AlarmTable {

    /**
     * 0 for a new alarm: SQLite then chooses the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "alarmId")
    protected int alarmId;

    @ColumnInfo(name = "alarmTime")
    protected long alarmTime;

    @ColumnInfo(name = "title")
    protected String title;

    @ColumnInfo(name = "time")
    protected String time;

    @ColumnInfo(name = "isrepeat")
    protected boolean isrepeat;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isIsrepeat() {
        return isrepeat;
    }

    public void setIsrepeat(boolean isrepeat) {
        this.isrepeat = isrepeat;
    }
}

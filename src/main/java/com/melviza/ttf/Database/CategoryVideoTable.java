/*
 * Holds one row of video_table: a video's id, name, category, path, saved pause position and
 * last-played flag, each mapped to a column of the same name. CartDao_Impl fills these objects
 * from cursor rows through the setters and reads them through the getters when inserting.
 */
package com.melviza.ttf.Database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "video_table")
public class CategoryVideoTable {

    /**
     * videoid is the primary key with no generation, so the caller supplies it, and a second
     * insert with the same id is ignored.
     */
    @PrimaryKey

    @ColumnInfo(name = "videoid")
    @NonNull
    protected int videoid;

    @ColumnInfo(name = "videoname")
    @NonNull
    protected String videoname;

    @ColumnInfo(name = "categoryid")
    @NonNull
    protected int categoryid;

    @ColumnInfo(name = "videopath")
    @NonNull
    protected String videopath;

    @ColumnInfo(name = "pausetime")
    @NonNull
    protected long pausetime;

    /**
     * Stored as integer 1 or 0 and read back as true for any non-zero value.
     */
    @ColumnInfo(name = "islastplay")
    @NonNull
    protected boolean islastplay;

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @NonNull
    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(@NonNull String videoname) {
        this.videoname = videoname;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    @NonNull
    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(@NonNull String videopath) {
        this.videopath = videopath;
    }

    public long getPausetime() {
        return pausetime;
    }

    public void setPausetime(long pausetime) {
        this.pausetime = pausetime;
    }

    public boolean isIslastplay() {
        return islastplay;
    }

    public void setIslastplay(boolean islastplay) {
        this.islastplay = islastplay;
    }
}

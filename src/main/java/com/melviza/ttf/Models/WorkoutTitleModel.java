/*
 * Gson-mapped list of alarm titles: each Video_List entry holds one NotificationText under the
 * server's "Video_List" key, beside CommonModel's code and message.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The titles a workout alarm can carry.
 */
public class WorkoutTitleModel extends CommonModel {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("Video_List")
    public ArrayList<Video_List> Video_List;

    public ArrayList<Video_List> getVideo_List() {
        return Video_List;
    }

    public static class Video_List {

        @SerializedName("NotificationText")
        public String NotificationText;

        public String getNotificationText() {
            return NotificationText;
        }
    }
}

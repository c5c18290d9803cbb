package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every category with its videos, for the category and video pickers.
 */
public class AllCategoryVideoModel {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    @SerializedName("List")
    public ArrayList<List> List;

    public ArrayList<List> getList() {
        return List;
    }

    public static class List {

        @SerializedName("Name")
        public String Name;

        @SerializedName("VideoList")
        public ArrayList<VideoList> VideoList;

        public String getName() {
            return Name;
        }

        public static class VideoList {

            @SerializedName("VideoID")
            public Integer VideoID;

            public Integer getVideoID() {
                return VideoID;
            }
        }
    }
}

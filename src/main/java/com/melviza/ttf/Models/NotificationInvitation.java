/*
 * Gson model for an invitation, holding a room name and a list of Video_Info entries. Video_Info
 * uses many of the same JSON keys as CategoryVideoModel.Video_List, but it is a separate type with
 * no popups, equipment, favourite data or parcel support.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationInvitation {
    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public ArrayList<Video_Info> getVideo_Info() {
        return Video_Info;
    }

    public void setVideo_Info(ArrayList<Video_Info> video_Info) {
        Video_Info = video_Info;
    }

    @SerializedName("RoomName")
    public String RoomName;

    /**
     * Null when the key is absent; getVideo_Info returns this same list, not a copy.
     */
    @SerializedName("Video_Info")
   public ArrayList<Video_Info> Video_Info;

    /**
     * A non-static inner class, so each Video_Info holds a reference to its NotificationInvitation
     * and must be created through one, for example invitation.new Video_Info().
     */
    public class Video_Info {
        /**
         * CategoryID is a boxed Integer, so it may be null, unlike VideoID.
         */
        public Integer getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(Integer categoryID) {
            CategoryID = categoryID;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public String getYoutubeVideoID() {
            return YoutubeVideoID;
        }

        public void setYoutubeVideoID(String youtubeVideoID) {
            YoutubeVideoID = youtubeVideoID;
        }

        /**
         * VideoID is a primitive int, so a missing VideoID reads as 0 rather than null.
         */
        public int getVideoID() {
            return VideoID;
        }

        public void setVideoID(int videoID) {
            VideoID = videoID;
        }

        public String getVideoName() {
            return VideoName;
        }

        public void setVideoName(String videoName) {
            VideoName = videoName;
        }

        /**
         * Both VideoPath and YoutubeVideoID are kept; nothing here decides which one is used.
         */
        public String getVideoPath() {
            return VideoPath;
        }

        public void setVideoPath(String videoPath) {
            VideoPath = videoPath;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getThumbnailPath() {
            return ThumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            ThumbnailPath = thumbnailPath;
        }

        @SerializedName("CategoryID")
        public Integer CategoryID;

        @SerializedName("CategoryName")
        public String CategoryName;

        @SerializedName("YoutubeVideoID")
        public String YoutubeVideoID;

        @SerializedName("VideoID")
        public int VideoID;

        @SerializedName("VideoName")
        public String VideoName;

        @SerializedName("VideoPath")
        public String VideoPath;

        @SerializedName("Title")
        public String Title;

        /**
         * ThumbnailPath has no default and stays null when omitted.
         */
        @SerializedName("ThumbnailPath")
        public String ThumbnailPath;
    }


}

/*
 * Gson request body for a call notification that names members, a user name, a video ID and a
 * room.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class CallNotificationRequest {
    public String getMemberIDs() {
        return MemberIDs;
    }

    public void setMemberIDs(String memberIDs) {
        MemberIDs = memberIDs;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public Integer getVideoID() {
        return VideoID;
    }

    public void setVideoID(Integer videoID) {
        VideoID = videoID;
    }

    public String getRoom() {
        return Room;
    }

    public void setRoom(String room) {
        Room = room;
    }

    /**
     * All member IDs share one String; no list or separator is built or checked here.
     */
    @SerializedName("MemberIDs")
    public String MemberIDs;

    /**
     * VideoID is a boxed Integer, so it may be left null.
     */
    @SerializedName("VideoID")
    public Integer VideoID;

    @SerializedName("UserName")
    public String UserName;

    @SerializedName("Room")
    public String Room;
}

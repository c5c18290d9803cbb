/*
 * Gson request body that carries a member ID and a video ID.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class AddFavouriteRequest {

    /**
     * The JSON keys start in lower case, unlike the field names, so renaming a field leaves the
     * JSON keys unchanged.
     */
    @SerializedName("memberID")
    public Integer MemberID;

    @SerializedName("videoID")
    public Integer VideoID;

    public Integer getMemberID() {
        return MemberID;
    }

    public void setMemberID(Integer MemberID) {
        this.MemberID = MemberID;
    }

    public Integer getVideoID() {
        return VideoID;
    }

    public void setVideoID(Integer VideoID) {
        this.VideoID = VideoID;
    }
}

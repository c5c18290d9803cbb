/*
 * Gathers a member, category, query, video and popup ID with a numeric value into one JSON object
 * for Gson, keyed by the annotation strings.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class SurvayRequestModel {

    /**
     * All fields are boxed, so any left unset stay null and Gson's default settings drop them from
     * the JSON instead of sending 0.
     */
    @SerializedName("MemberID")
    public Integer MemberID;
    @SerializedName("CategoryID")
    public Integer CategoryID;
    @SerializedName("TestQueryID")
    public Integer TestQueryID;


    @SerializedName("VideoID")
    public Integer VideoID;

    @SerializedName("PopupID")
    public Integer PopupID;

    /**
     * A Double, so fractional values pass through, and Gson writes an integer value such as 3 as
     * 3.0.
     */
    @SerializedName("PopValue")
    public Double PopValue;

    public Integer getMemberID() {
        return MemberID;
    }

    public void setMemberID(Integer memberID) {
        MemberID = memberID;
    }

    public Integer getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(Integer categoryID) {
        CategoryID = categoryID;
    }

    public Integer getVideoID() {
        return VideoID;
    }

    public void setVideoID(Integer videoID) {
        VideoID = videoID;
    }

    public Integer getPopupID() {
        return PopupID;
    }

    public void setPopupID(Integer popupID) {
        PopupID = popupID;
    }

    public Double getPopValue() {
        return PopValue;
    }

    public void setPopValue(Double popValue) {
        PopValue = popValue;
    }

    public Integer getTestQueryID() {
        return TestQueryID;
    }

    public void setTestQueryID(Integer testQueryID) {
        TestQueryID = testQueryID;
    }
}

/*
 * Bundles a member, category and video with a from date and a to date into one JSON object through
 * Gson, keyed by the annotation strings.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class UsereviewRequestModel {


    /**
     * Boxed IDs let a caller leave one unset, and with Gson's defaults a null field is left out of
     * the JSON entirely.
     */
    @SerializedName("MemberID")
    public Integer MemberID;

    @SerializedName("CategoryID")
    public Integer CategoryID;

    @SerializedName("VideoID")
    public Integer VideoID;

    /**
     * Dates are plain strings passed through as given, so their format is up to the caller.
     */
    @SerializedName("FromDate")
    public String FromDate;

    @SerializedName("ToDate")
    public String ToDate;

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

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }
}

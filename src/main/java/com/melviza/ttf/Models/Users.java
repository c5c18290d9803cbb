/*
 * Represents a member that Gson reads from the four annotated keys, plus fields used only on the
 * Java side, which start with defaults. Gson still handles the unannotated fields under their own
 * field names, since it includes every non-transient field.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class Users {

    @SerializedName("MemberID")

    public Integer MemberID;

    @SerializedName("UserName")
    public String UserName;

    @SerializedName("Profile_Photo")
    public String Profile_Photo;

    @SerializedName("PhoneNumber")
    public String PhoneNumber;

    /**
     * Starts as an empty string rather than null, so it reads as "" until a setter or a JSON value
     * replaces it.
     */
    public String WithPhoneNumber = "";

    public   String short_UserName="";

  public   int background=0;


    /**
     * Defaults to false, and because the field is public it can also be changed without going
     * through setSelected().
     */
    public boolean isSelected;
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getProfile_Photo() {
        return Profile_Photo;
    }

    public void setProfile_Photo(String profile_Photo) {
        Profile_Photo = profile_Photo;
    }

    public Integer getMemberID() {
        return MemberID;
    }

    public void setMemberID(Integer memberID) {
        MemberID = memberID;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getWithPhoneNumber() {
        return WithPhoneNumber;
    }

    public void setWithPhoneNumber(String withPhoneNumber) {
        WithPhoneNumber = withPhoneNumber;
    }

    public String getShort_UserName() {
        return short_UserName;
    }

    public void setShort_UserName(String short_UserName) {
        this.short_UserName = short_UserName;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}

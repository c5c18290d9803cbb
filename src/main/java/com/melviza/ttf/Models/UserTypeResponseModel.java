package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Tells whether an email belongs to a gym member, whose password is reset on the gym host.
 */
public class UserTypeResponseModel {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    @SerializedName("IsGymMember")
    public boolean IsGymMember;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isGymMember() {
        return IsGymMember;
    }
}

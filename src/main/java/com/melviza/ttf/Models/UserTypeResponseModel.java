package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Tells whether an email belongs to a gym member, whose password is reset on the gym host.
 */
public class UserTypeResponseModel extends CommonModel {

    @SerializedName("IsGymMember")
    public boolean IsGymMember;

    public boolean isGymMember() {
        return IsGymMember;
    }
}

package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The app's users with their phone numbers, to match against the phone's contacts.
 */
public class UserModelClass {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    @SerializedName("userlist")
    public ArrayList<Users> userlist;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Users> getUserlist() {
        return userlist;
    }
}

package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The app's users with their phone numbers, to match against the phone's contacts.
 */
public class UserModelClass extends CommonModel {

    @SerializedName("userlist")
    public ArrayList<Users> userlist;

    public ArrayList<Users> getUserlist() {
        return userlist;
    }
}

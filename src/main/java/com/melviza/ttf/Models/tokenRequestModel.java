/*
 * Packs a user identity and a room name into a JSON object for Gson, which reads the
 * package-private fields by reflection under their annotation keys.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class tokenRequestModel {


    public String getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        UserIdentity = userIdentity;
    }

    public String getUserRoom() {
        return UserRoom;
    }

    public void setUserRoom(String userRoom) {
        UserRoom = userRoom;
    }

    @SerializedName("UserIdentity")
    String UserIdentity;

    @SerializedName("UserRoom")
    String UserRoom;
}

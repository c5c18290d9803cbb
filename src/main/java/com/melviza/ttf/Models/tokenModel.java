package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The access token that lets one identity join one video-call room.
 */
public class tokenModel extends CommonModel {

    @SerializedName("Token")
    public String Token;

    public String getToken() {
        return Token;
    }
}

package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The access token that lets one identity join one video-call room.
 */
public class tokenModel {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    @SerializedName("Token")
    public String Token;

    public Integer getCode() {
        return code;
    }

    public String getToken() {
        return Token;
    }
}

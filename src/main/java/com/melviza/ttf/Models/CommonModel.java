package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain response envelope: the server's code and message.
 */
public class CommonModel {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

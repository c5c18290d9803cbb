package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The gym host's answer to a password reset: "success", or the reason it failed.
 */
public class ForgotPasswordResponseModel {

    @SerializedName("result")
    public String result;

    public String getResult() {
        return result;
    }
}

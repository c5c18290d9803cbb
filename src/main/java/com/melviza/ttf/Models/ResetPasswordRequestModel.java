package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Password reset request for the gym host, authorised by its API key.
 */
public class ResetPasswordRequestModel {

    @SerializedName("api_key")
    public String api_key;

    @SerializedName("email")
    public String email;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

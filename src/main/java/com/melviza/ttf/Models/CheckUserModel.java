/*
 * Gson request body that carries a single email address under the key Email.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class CheckUserModel {
    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    @SerializedName("Email")
    public String  Email;
}

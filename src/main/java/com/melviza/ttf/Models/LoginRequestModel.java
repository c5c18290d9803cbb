/*
 * Gson login request body that carries the device ID and name, a version number string, and the
 * user name and password. The fields are public and also wrapped in getters and setters.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class LoginRequestModel {

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(String versionNo) {
        VersionNo = versionNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * The keys match the field names exactly, including capital letters.
     */
    @SerializedName("DeviceId")
    public String DeviceId;

    @SerializedName("DeviceName")
    public String DeviceName;

    /**
     * VersionNo is text, so a value such as 1.2.3 is kept exactly as given.
     */
    @SerializedName("VersionNo")
    public String VersionNo;

    @SerializedName("UserName")
    public String UserName;

    @SerializedName("Password")
    public String Password;


}

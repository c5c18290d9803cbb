/*
 * Gson body that pairs a user ID with a list of contact entries, each holding a mobile number and
 * a name.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactsUsingUserContactBookDetail {
    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public ArrayList<MobileNos> getMobileNos() {
        return MobileNos;
    }

    public void setMobileNos(ArrayList<MobileNos> mobileNos) {
        MobileNos = mobileNos;
    }

    /**
     * UserID is a boxed Integer, so it may be null.
     */
    @SerializedName("UserID")
    public Integer UserID;

    @SerializedName("MobileNos")
    public ArrayList<MobileNos> MobileNos;

    /**
     * Static nested, so entries can be built without an outer object; the number is kept as a
     * String, so leading zeros and symbols survive.
     */
    public static class MobileNos {
        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String mobileNo) {
            MobileNo = mobileNo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        @SerializedName("MobileNo")
        public String MobileNo;

        @SerializedName("Name")
        public String Name;
    }
}

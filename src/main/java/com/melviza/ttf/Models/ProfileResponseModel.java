/*
 * Gson-mapped profile answer: CommonModel's code and message, plus a nested ProfileData with the
 * member's name, birth date, phone and photo, each bound to the server's JSON key. A field missing
 * from the JSON stays null.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * A member's stored profile, as the profile screens refresh their cache from it.
 */
public class ProfileResponseModel extends CommonModel {

    /**
     * Null when the JSON has no "ProfileData" object.
     */
    @SerializedName("ProfileData")
    public ProfileData ProfileData;

    public ProfileData getProfileData() {
        return ProfileData;
    }

    public static class ProfileData {

        @SerializedName("Firstname")
        public String Firstname;

        @SerializedName("Surname")
        public String Surname;

        @SerializedName("DateofBirth")
        public String DateofBirth;

        @SerializedName("PhoneNumber")
        public String PhoneNumber;

        @SerializedName("Memberphoto")
        public String Memberphoto;

        public String getFirstname() {
            return Firstname;
        }

        public String getSurname() {
            return Surname;
        }

        public String getDateofBirth() {
            return DateofBirth;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public String getMemberphoto() {
            return Memberphoto;
        }
    }
}

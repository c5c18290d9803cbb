/*
 * Gson-mapped login answer: the code and message come from CommonModel, and the nested LoginInfo
 * carries the member's session token, id and profile under the server's exact JSON keys. The
 * purchase screen reads the token and member id from it. Gson matches on the @SerializedName
 * strings, so a field can be renamed only if its annotation keeps the server's key.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Login answer: 200 with the member's LoginInfo, 202 with only the token when the member has no
 * subscription, any other code with the message to show.
 */
public class LoginResponseModel extends CommonModel {

    /**
     * Gson leaves this null when the JSON has no "LoginInfo" object, and getLoginInfo then returns
     * null.
     */
    @SerializedName("LoginInfo")
    public LoginInfo LoginInfo;

    public LoginInfo getLoginInfo() {
        return LoginInfo;
    }

    public static class LoginInfo {

        @SerializedName("Token")
        public String Token;

        /**
         * A missing key leaves the int at 0, the value the stored session treats as a guest's id.
         */
        @SerializedName("Memberid")
        public int Memberid;

        @SerializedName("Email")
        public String Email;

        @SerializedName("Firstname")
        public String Firstname;

        @SerializedName("Surname")
        public String Surname;

        @SerializedName("Gender")
        public String Gender;

        @SerializedName("Joindate")
        public String Joindate;

        @SerializedName("Memberphoto")
        public String Memberphoto;

        @SerializedName("PhoneNumber")
        public String PhoneNumber;

        @SerializedName("DateofBirth")
        public String DateofBirth;

        /**
         * A missing key reads false.
         */
        @SerializedName("IsGymmasterMember")
        public boolean IsGymmasterMember;

        public String getToken() {
            return Token;
        }

        public int getMemberid() {
            return Memberid;
        }

        public String getEmail() {
            return Email;
        }

        public String getFirstname() {
            return Firstname;
        }

        public String getSurname() {
            return Surname;
        }

        public String getGender() {
            return Gender;
        }

        public String getJoindate() {
            return Joindate;
        }

        public String getMemberphoto() {
            return Memberphoto;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public String getDateofBirth() {
            return DateofBirth;
        }

        public boolean isGymmasterMember() {
            return IsGymmasterMember;
        }
    }
}

/*
 * Gson request body that links a phone number to a member.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class AddPhoneNumberModel {

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * MemberID is a primitive int, so an unset value is sent as 0 rather than being absent.
     */
    @SerializedName("MemberID")
    public int MemberID;

    @SerializedName("PhoneNumber")
    public String PhoneNumber;

}

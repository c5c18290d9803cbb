/*
 * Gson request body that names a member and the subscription product identifier to cancel.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class CancelSubscriptionModel {

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public String getSubscriptionProductIdentifier() {
        return SubscriptionProductIdentifier;
    }

    public void setSubscriptionProductIdentifier(String subscriptionProductIdentifier) {
        SubscriptionProductIdentifier = subscriptionProductIdentifier;
    }

    /**
     * MemberID is a primitive int, so an unset MemberID is sent as 0.
     */
    @SerializedName("MemberID")
    public int MemberID;

    /**
     * The key matches the one AddSubscriptionModel uses for the same product identifier.
     */
    @SerializedName("SubscriptionProductIdentifier")
    public String SubscriptionProductIdentifier;
}

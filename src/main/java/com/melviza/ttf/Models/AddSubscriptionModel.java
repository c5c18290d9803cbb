/*
 * Gson request body that records a subscription purchase for a member: the product identifier, the
 * purchase and expiry dates, and the amount. The fields are public and also wrapped in getters and
 * setters, so either path changes the same value.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class AddSubscriptionModel {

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

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    @SerializedName("MemberID")
    public int MemberID;

    @SerializedName("SubscriptionProductIdentifier")
    public String SubscriptionProductIdentifier;

    /**
     * Dates are kept as plain Strings; no format is enforced or parsed here.
     */
    @SerializedName("PurchaseDate")
    public String PurchaseDate;

    @SerializedName("ExpireDate")
    public String ExpireDate;

    /**
     * Amount is a boxed Double, so it can be null, unlike the int MemberID, which defaults to 0.
     */
    @SerializedName("Amount")
    public Double Amount;

}

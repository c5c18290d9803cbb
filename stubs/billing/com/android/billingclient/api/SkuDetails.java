/*
 * Stand-in for Google Play Billing (3.x API), which cannot be had here: only the members the app
 * calls. It answers unpaid: it connects, owns no purchases, and every purchase flow ends without
 * a purchase (USER_CANCELED).
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}

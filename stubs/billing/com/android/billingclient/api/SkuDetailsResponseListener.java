/*
 * Stand-in for Google Play Billing (3.x API), which cannot be had here: only the members the app
 * calls. It answers unpaid: it connects, owns no purchases, and every purchase flow ends without
 * a purchase (USER_CANCELED).
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

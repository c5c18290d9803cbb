package com.android.billingclient.api;

import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;

/**
 * For the tests alone: Play billing for a member who has paid for a month, as a test class's
 * shadow (@Config(shadows = PaidBilling.class)). Without it the billing stand-in answers unpaid.
 */
@Implements(BillingClient.class)
public class PaidBilling {

    /** Whether the app has asked for the member's purchases. */
    public static volatile boolean asked;

    @Implementation
    protected Purchase.PurchasesResult queryPurchases(String skuType) {
        asked = true;
        try {
            Purchase month = new Purchase("{\"productId\": \"subscription_1\", \"orderId\": \"GPA.3301-0001\", \"packageName\": \"com.melviza.ttf\"}", "");
            return new Purchase.PurchasesResult(List.of(month));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Resetter
    public static void reset() {
        asked = false;
    }
}

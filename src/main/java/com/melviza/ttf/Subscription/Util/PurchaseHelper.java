/*
 * Wraps one BillingClient for one activity. The constructor builds the client with a purchase
 * listener and starts connecting at once, and the setup result arrives in onServiceConnected.
 * After that getSkuDetails and launchBillingFlow can be used, and each answer goes to the matching
 * PurchaseHelperListener method. endConnection closes the client when the owner is done, as
 * PurchaseActivity does in onDestroy.
 */
package com.melviza.ttf.Subscription.Util;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

/**
 * The app's link to Play billing: it connects when created and reports every answer to its
 * listener.
 */
public class PurchaseHelper {

    private final Activity activity;
    private final PurchaseHelperListener listener;
    private final BillingClient billingClient;
    /**
     * True only after setup answers OK; false on a failed setup or a disconnection.
     */
    private boolean serviceConnected;

    public PurchaseHelper(Activity activity, final PurchaseHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Every purchase update from this client is forwarded with only its response code, without
        // the BillingResult's debug message; the billing library requires enablePendingPurchases
        // before build.
        billingClient = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> listener.onPurchasesUpdated(result.getResponseCode(), purchases))
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The listener hears every setup result, OK or not, so it must check resultCode
                // itself.
                serviceConnected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                listener.onServiceConnected(result.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is attempted here; the flag stays false for the life of this
                // helper.
                serviceConnected = false;
            }
        });
    }

    public boolean isServiceConnected() {
        return serviceConnected;
    }

    /** Reports the purchases the user owns of this type. */
    public void getPurchasedItems(String skuType) {
        // queryPurchases answers synchronously from Play's local cache, so the listener is called
        // before this method returns.
        listener.onPurchasehistoryResponse(billingClient.queryPurchases(skuType).getPurchasesList());
    }

    public void getSkuDetails(List<String> productIds, String skuType) {
        // Only the details list reaches the listener; the query's result code is not passed on.
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(productIds).setType(skuType).build(),
                (result, details) -> listener.onSkuQueryResponse(details));
    }

    /** Opens Play's purchase flow; its outcome arrives in onPurchasesUpdated. */
    public void launchBillingFlow(SkuDetails skuDetails) {
        // Takes details obtained from getSkuDetails; the activity given at construction hosts
        // Play's purchase screen.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    public void endConnection() {
        billingClient.endConnection();
    }

    /**
     * One callback for each answer the helper relays: setup, product query, owned purchases and
     * purchase updates.
     */
    public interface PurchaseHelperListener {
        void onServiceConnected(int resultCode);

        void onSkuQueryResponse(List<SkuDetails> skuDetailsList);

        void onPurchasehistoryResponse(List<Purchase> purchases);

        void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases);
    }
}

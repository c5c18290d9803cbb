/*
 * Static lookups that link server listings, Play purchases and product details by product id.
 * Listings and purchases are turned into id lists, the bought listings are picked out, and a
 * product's position in a details list is found. The inputs are only read.
 */
package com.melviza.ttf.Subscription.Util;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.melviza.ttf.Subscription.Model.ListingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups between Play products, purchases and the listings they unlock.
 */
public class SearchHelper {

    public static List<String> getPremiumCityProductIdListing(ArrayList<ListingResponse.City_listing> listings) {
        List<String> productIds = new ArrayList<>();
        // Keeps order and duplicates; a listing without a ProductId adds null.
        for (ListingResponse.City_listing listing : listings) productIds.add(listing.getProductId());
        return productIds;
    }

    public static List<String> getPurchasedProductIdListing(List<Purchase> purchases) {
        List<String> productIds = new ArrayList<>();
        // One id per purchase, in the order the purchases were given.
        for (Purchase purchase : purchases) productIds.add(purchase.getSku());
        return productIds;
    }

    public static List<ListingResponse.City_listing> getAlreadyPurchasedCities(ArrayList<ListingResponse.City_listing> listings, List<String> purchasedProductIds) {
        List<ListingResponse.City_listing> purchased = new ArrayList<>();
        for (ListingResponse.City_listing listing : listings) {
            // contains() scans the whole id list for each listing, so the work grows with listings
            // times purchases; listings keep their input order.
            if (purchasedProductIds.contains(listing.getProductId())) purchased.add(listing);
        }
        return purchased;
    }

    /** The position of the product's details in the list, -1 when absent. */
    public static int getSkuDetailsPosition(String productId, List<SkuDetails> skuDetails) {
        for (int i = 0; i < skuDetails.size(); i++) {
            // The first match wins, compared exactly and case-sensitively.
            if (skuDetails.get(i).getSku().equals(productId)) return i;
        }
        return -1;
    }
}

package com.melviza.ttf.Subscription.Model;

/**
 * Listings that can be bought one by one, each sold as a Play product.
 */
public class ListingResponse {

    public static class City_listing {

        private String ProductId;

        public String getProductId() {
            return ProductId;
        }
    }
}

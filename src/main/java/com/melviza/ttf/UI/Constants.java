/*
 * Holds purchase constants: the subscription and test product ids, a test-build flag and a
 * purchase request code.
 */
package com.melviza.ttf.UI;

public class Constants {

    // Put your SKU here
    public static final String SKU_SUBSCRIPTION = "android.test.purchased";
    public static final String SKU_TEST = "android.test.purchased";
    public static final boolean TEST_BUILD = true;

    public static final int REQUEST_BUY_SUBSCRIPTION = 10;



}

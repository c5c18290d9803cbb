/*
 * onCreate picks the token and member id and wires three buttons, all disabled. PurchaseHelper
 * connects, and onServiceConnected queries the three products. onSkuQueryResponse fills offers and
 * enables buttons, and a click launches Play's flow. onPurchasesUpdated passes the first purchase
 * to AddMembership, and onMembershipAdded restarts at SplashActivity on code 200.
 */
package com.melviza.ttf.Subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Models.AddSubscriptionModel;
import com.melviza.ttf.Models.CommonModel;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Subscription.Util.PurchaseHelper;
import com.melviza.ttf.UI.SplashActivity;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Offers the subscriptions (1, 3 or 6 months) through Play billing. A completed purchase is
 * recorded as the member's membership on the server, and the member is sent back to the launcher
 * to continue; anything else leaves the membership as it was. Started with the 202 login answer
 * (user_obj), or for a signed-in member (user_obj_old).
 */
public class PurchaseActivity extends AppCompatActivity implements PurchaseHelper.PurchaseHelperListener, View.OnClickListener {

    /**
     * The three arrays run in parallel: index i ties product PRODUCTS[i] to its length MONTHS[i]
     * and its button BUTTONS[i], so all three must keep the same length and order.
     */
    private static final String[] PRODUCTS = {"subscription_1", "subscription_2", "subscription_3"};
    private static final int[] MONTHS = {1, 3, 6};
    private static final int[] BUTTONS = {R.id.btn_subscription_1, R.id.btn_subscription_2, R.id.btn_subscription_3};

    /**
     * Filled only from Play's answer and keyed by product id; onClick looks up the button's tag
     * here, so a button does nothing until its product has been reported.
     */
    private final Map<String, SkuDetails> offers = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PurchaseHelper purchaseHelper;
    private String token;
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        SharedPreferencesUtility preferences = new SharedPreferencesUtility(this);
        // The stored session is read first; a "user_obj" extra, when present, overrides both
        // values.
        token = preferences.getToken();
        memberId = preferences.getMemberid();
        if (getIntent().hasExtra("user_obj")) {
            LoginResponseModel login = new Gson().fromJson(getIntent().getStringExtra("user_obj"), LoginResponseModel.class);
            token = login.getLoginInfo().getToken();
            memberId = login.getLoginInfo().getMemberid();
        }
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = findViewById(BUTTONS[i]);
            button.setTag(PRODUCTS[i]);
            // Each button stays disabled until onSkuQueryResponse reports its product, so clicks
            // can't reach an empty offers map.
            button.setEnabled(false);
            button.setOnClickListener(this);
        }
        purchaseHelper = new PurchaseHelper(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes the pending membership call so its result can't reach a destroyed
        // activity; the billing connection is then closed.
        disposables.clear();
        purchaseHelper.endConnection();
    }

    @Override
    public void onServiceConnected(int resultCode) {
        // All three products are queried as subscriptions whatever setup result arrived.
        purchaseHelper.getSkuDetails(Arrays.asList(PRODUCTS), BillingClient.SkuType.SUBS);
    }

    /** Each offered subscription's button comes alive, with its price when Play gives one. */
    @Override
    public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
        for (SkuDetails details : skuDetailsList) {
            offers.put(details.getSku(), details);
            // Maps the product back to its button; an id not in PRODUCTS is still stored in offers
            // but enables no button.
            int index = Arrays.asList(PRODUCTS).indexOf(details.getSku());
            if (index < 0) continue;
            Button button = findViewById(BUTTONS[index]);
            button.setEnabled(true);
            // append keeps the button's existing label and adds two spaces and the price after it.
            if (!details.getPrice().isEmpty()) button.append("  " + details.getPrice());
        }
    }

    /**
     * This screen never calls getPurchasedItems, so nothing is expected here.
     */
    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchases) {
    }

    @Override
    public void onClick(View view) {
        // The tag set in onCreate is the product id; null here means Play hasn't reported that
        // product.
        SkuDetails details = offers.get(view.getTag());
        if (details != null) purchaseHelper.launchBillingFlow(details);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Only an OK code with at least one purchase counts, and only the first purchase is
        // recorded; a cancel, an error or an empty list shows the "not completed" snackbar.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            AddMembership(purchases.get(0));
        } else {
            Snackbar.make(findViewById(android.R.id.content), R.string.purchase_not_completed, Snackbar.LENGTH_LONG).show();
        }
    }

    private void AddMembership(Purchase purchase) {
        // Locale.US keeps the digits and separators fixed whatever the device's language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar time = Calendar.getInstance();
        // Play gives the purchase time in epoch milliseconds; it is formatted in the device's
        // default time zone.
        time.setTimeInMillis(purchase.getPurchaseTime());
        AddSubscriptionModel request = new AddSubscriptionModel();
        request.setMemberID(memberId);
        // The server gets the product as package name, ".", product id, e.g.
        // "<package>.subscription_2".
        request.setSubscriptionProductIdentifier(purchase.getPackageName() + "." + purchase.getSku());
        request.setPurchaseDate(format.format(time.getTime()));
        // Expiry is the purchase time plus the product's months: subscription_2 is index 1, so 3
        // months are added; an unknown id gives -1, which Math.max lifts to 0, i.e. 1 month.
        time.add(Calendar.MONTH, MONTHS[Math.max(0, Arrays.asList(PRODUCTS).indexOf(purchase.getSku()))]);
        request.setExpireDate(format.format(time.getTime()));
        // Sent with the token chosen in onCreate, run on the io scheduler and observed on the main
        // thread because onMembershipAdded touches views; a failure is only logged and the user
        // stays here.
        disposables.add(APIClient.getClientHeader(token).create(APIInterface.class).AddMembership(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMembershipAdded, error -> FileLog.e("TAGGG", "AddMembership failed", error)));
    }

    private void onMembershipAdded(CommonModel answer) {
        // On 200 the launcher starts in a new task with the old one cleared, so Back can't return
        // to this screen.
        if (answer.getCode() == 200) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // Any other code shows the server's message and keeps the screen open.
            Snackbar.make(findViewById(android.R.id.content), answer.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }
}

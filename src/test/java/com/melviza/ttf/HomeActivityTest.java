/*
 * Drives the home screen against the stub backend for members, guests and the unpaid member. It
 * covers the category list, the drawer menu, the phone-number prompt, token renewal and rejection,
 * going offline, sign-out and the subscription check. Screens.signIn stores the member's
 * preferences before a screen opens, and Screens.nextScreen reads the screen each action launched.
 * Without the PaidBilling shadow, billing answers unpaid.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Database.CategoryVideoTable;
import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.Subscription.PurchaseActivity;
import com.melviza.ttf.UI.AlarmActivity;
import com.melviza.ttf.UI.ProfileActivity;
import com.melviza.ttf.UI.SplashActivity;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.backend.BackendServer;

/** J6 browse categories, J7 the drawer menu, J8 the subscription check. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    private static HomeActivity openHome() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerview_category_list);
        // Waits for laid-out rows too, because tests click children of the list right after
        // opening.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return home;
    }

    private static int categoryCount(HomeActivity home) {
        // Counts every category in the adapter, not only the rows laid out on screen.
        return ((RecyclerView) home.findViewById(R.id.recyclerview_category_list)).getAdapter().getItemCount();
    }

    private static void chooseFromDrawer(HomeActivity home, int title) {
        RecyclerView menu = home.findViewById(R.id.recycle_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (Screens.texts(row).contains(home.getString(title))) {
                row.performClick();
                // Lets delayed main-thread work from the click run before the next screen or
                // dialog is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("no drawer item " + home.getString(title));
    }

    @Test
    public void memberSeesTheCategoriesAndATapOpensOne() {
        Screens.signIn("gina@ttf.test", "gympass1");
        HomeActivity home = openHome();
        assertEquals(4, categoryCount(home));
        // Only the laid-out rows appear here, while the adapter holds all four.
        assertEquals(List.of("Boxing Basics", "Cardio Burn"), Screens.texts(home.findViewById(R.id.recyclerview_category_list)));
        assertTrue(Screens.texts(home.findViewById(R.id.recycle_list)).contains(home.getString(R.string.signout)));

        RecyclerView list = home.findViewById(R.id.recyclerview_category_list);
        // Row 1 is the second category, so the detail screen gets categoryid 2.
        list.getChildAt(1).findViewById(R.id.iv_product_thumb).performClick();
        Intent detail = Screens.nextScreen(home);
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("categoryid", 0));
        CategoryListModel.CategoryList category = detail.getParcelableExtra("movie");
        assertEquals("Cardio Burn", category.getCategoryName());
    }

    @Test
    public void guestSeesTheCategoriesAndMemberItemsAskToSignUp() {
        HomeActivity home = openHome();
        assertEquals(4, categoryCount(home));
        chooseFromDrawer(home, R.string.profile);
        assertTrue(Screens.dialogTexts().contains(home.getString(R.string.need_subscription)));
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        Intent signUp = Screens.nextScreen(home);
        assertEquals(SplashActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("yes", signUp.getStringExtra("subscribe"));
    }

    @Test
    public void memberWithoutPhoneNumberIsAskedForOne() {
        Screens.signIn("noah@ttf.test", "newbie77");
        // Captured before the home screen opens, so awaitNewDialog waits for a dialog other than
        // any already showing.
        Dialog before = Screens.dialog();
        HomeActivity home = openHome();
        Dialog dialog = Screens.awaitNewDialog(before);
        ((EditText) dialog.findViewById(R.id.edit_phonenumber)).setText("12");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(home.getString(R.string.valid_phonenumber), ((EditText) dialog.findViewById(R.id.edit_phonenumber)).getError().toString());
        assertTrue(dialog.findViewById(R.id.edit_phonenumber).isFocusableInTouchMode());

        ((EditText) dialog.findViewById(R.id.edit_phonenumber)).setText("+15550004444");
        dialog.findViewById(R.id.btn_submit).performClick();
        // A valid number closes the dialog only once the server has taken it; the test then checks
        // both the store and the local preferences.
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals("+15550004444", backend.store().member(104).get("PhoneNumber").getAsString());
        assertEquals("+15550004444", new SharedPreferencesUtility(home).getPhonenumber());
    }

    @Test
    public void rejectedTokenLogsOutToTheLauncher() {
        SharedPreferencesUtility stored = Screens.signIn("gina@ttf.test", "gympass1");
        // The stub server rejects this token, so the screen logs out and clears the member id and
        // token.
        stored.setToken("expired-token");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Intent launcher = Screens.nextScreen(home);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("yes", launcher.getStringExtra("islogout"));
        assertEquals(0, stored.getMemberid());
        assertTrue(stored.getToken().isEmpty());
    }

    @Test
    public void offlineShowsTheConnectionError() {
        Screens.signIn("gina@ttf.test", "gympass1");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the screen reports the error instead of calling the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(home.getString(R.string.error_internet), Screens.awaitSnackbar(home));
    }

    @Test
    public void dailyReLoginRenewsTheToken() {
        SharedPreferencesUtility stored = Screens.signIn("gina@ttf.test", "gympass1");
        String yesterdays = stored.getToken();
        // An old stored day makes the screen sign in again on open; both the token and the stored
        // day must change.
        stored.setCurrentDate("01-01-2000");
        openHome();
        assertFalse(stored.getToken().equals(yesterdays));
        assertFalse(stored.getCurrentDate().equals("01-01-2000"));
    }

    @Test
    public void aFailedDailyReLoginStillLoadsTheCategoriesOrSaysWhyNot() {
        SharedPreferencesUtility stored = Screens.signIn("gina@ttf.test", "gympass1");
        stored.setCurrentDate("01-01-2000");
        // With the stored password wrong, the daily re-login fails, yet the categories still load
        // with the existing token.
        stored.setPassword("changed-elsewhere");
        assertEquals(4, categoryCount(openHome()));

        TestBackend.goOffline();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Offline as well, the failure surfaces as a toast, so the test polls the latest toast
        // text.
        TestBackend.waitFor(() -> home.getString(R.string.error_internet).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Screens.signIn("gina@ttf.test", "gympass1");
        HomeActivity home = openHome();
        chooseFromDrawer(home, R.string.profile);
        assertEquals(ProfileActivity.class.getName(), Screens.nextScreen(home).getComponent().getClassName());
        chooseFromDrawer(home, R.string.txt_my_fav);
        assertEquals(FavouriteActivity.class.getName(), Screens.nextScreen(home).getComponent().getClassName());
        chooseFromDrawer(home, R.string.workoutalarm);
        assertEquals(AlarmActivity.class.getName(), Screens.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void signOutClearsThePreferencesAndTheLocalVideoRows() throws Exception {
        SharedPreferencesUtility stored = Screens.signIn("gina@ttf.test", "gympass1");
        CategoryVideoTable row = new CategoryVideoTable();
        row.setVideoid(1001);
        row.setVideoname("Stance and jab");
        row.setCategoryid(1);
        row.setVideopath("path");
        // A local row is stored first, so sign-out has something to clear.
        Disk.run(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).personDao().insert(row));
        HomeActivity home = openHome();
        chooseFromDrawer(home, R.string.signout);
        Screens.press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(SplashActivity.class.getName(), Screens.nextScreen(home).getComponent().getClassName());
        assertEquals(0, stored.getMemberid());
        assertTrue(stored.getToken().isEmpty());
        assertTrue(Disk.run(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).personDao().getAllVideos()).isEmpty());
    }

    @Test
    public void unpaidMemberLosesTheMembershipAndIsOfferedASubscription() {
        // This member has not paid, so the home screen revokes the membership on the server and
        // redirects.
        Screens.signIn("eli@ttf.test", "cardio12");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Intent launcher = Screens.nextScreen(home);
        assertEquals("redirect", launcher.getStringExtra("subscribe"));
        assertFalse(backend.store().member(108).get("Membership").getAsBoolean());

        // The launcher is started with the same intent, which carries the redirect to the purchase
        // offer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent offer = Screens.nextScreen(splash);
        assertEquals(PurchaseActivity.class.getName(), offer.getComponent().getClassName());
        assertTrue(offer.getBooleanExtra("user_obj_old", false));

        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, offer).setup().get();
        Button threeMonths = purchase.findViewById(R.id.btn_subscription_2);
        // The subscription buttons are enabled only once the purchase screen is ready, so the test
        // waits before clicking.
        TestBackend.waitFor(threeMonths::isEnabled);
        threeMonths.performClick();
        // The purchase does not complete, so the membership on the server stays off.
        assertEquals(purchase.getString(R.string.purchase_not_completed), Screens.awaitSnackbar(purchase));
        assertFalse(backend.store().member(108).get("Membership").getAsBoolean());
    }
}

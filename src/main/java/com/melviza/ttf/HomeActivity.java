/*
 * Runs the app's home screen: a navigation drawer with a member or guest menu, plus a category
 * list fetched from the server. onCreate either hands a video path straight back to its caller and
 * finishes, or calls init, which starts a billing query, sets up the toolbar and loads data. Once
 * per day, a logged-in user is first logged in again (GetLoginForSubscriptionData) before the
 * categories load (GetCategorydata). Every request path shows a looping loading animation, driven
 * by a ticker kept in the shared disposables container. Billing results arrive through the
 * PurchaseHelper listener and can trigger a server-side cancel or add of the membership.
 */
package com.melviza.ttf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.CategoryListAdapter;
import com.melviza.ttf.Adapter.ItemOffsetDecoration;
import com.melviza.ttf.Adapter.MenuAdapter;
import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Database.AppExecutors;
import com.melviza.ttf.InterfaceModule.CategoryInterface;
import com.melviza.ttf.InterfaceModule.MenuRedirect;
import com.melviza.ttf.Models.AddPhoneNumberModel;
import com.melviza.ttf.Models.AddSubscriptionModel;
import com.melviza.ttf.Models.CancelSubscriptionModel;
import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.Models.CommonModel;
import com.melviza.ttf.Models.LoginRequestModel;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.Models.MenuModel;
import com.melviza.ttf.Subscription.Model.ListingResponse;
import com.melviza.ttf.Subscription.Util.PurchaseHelper;
import com.melviza.ttf.Subscription.Util.SearchHelper;
import com.melviza.ttf.UI.AlarmActivity;
import com.melviza.ttf.UI.ApplicationClass;
import com.melviza.ttf.UI.ProfileActivity;
import com.melviza.ttf.UI.SplashActivity;
import com.melviza.ttf.UI.SurvayActivity;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.Constants;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;
import com.melviza.ttf.databinding.ActivityHomeScreenBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own category callback (onSelectCategoryItem, which does nothing), click listener
 * (onClick acts only on the survey view) and drawer-menu callback (MenuRedirectEvent).
 */
public class HomeActivity extends AppCompatActivity implements CategoryInterface, View.OnClickListener, MenuRedirect {
    public static final String CATEGORY = "category";
    public static boolean isFirstTime = true;
    /**
     * Request code checked in onActivityResult; a returned result carrying isRedirect is passed on
     * to this activity's own caller together with its videopath.
     */
    public static Integer VideoResult = 106;
    /**
     * Request code used when ProfileActivity is opened from the drawer, so that the header name
     * and photo are reloaded from preferences on return.
     */
    public static Integer UpdateResult = 108;
    ArrayList<CategoryListModel.CategoryList> _category_list;
    CategoryListAdapter adapter;
    SharedPreferencesUtility _shared_prefrance;
    /**
     * True only when the launching intent carries isRedirect=true without a videopath; it is
     * handed to CategoryListAdapter each time the list is built.
     */
    boolean isRedirect = false;
    MenuItem item;
    /**
     * Phone-number prompt built by InitPhoneNumber; onDestroy and AddPhoneNumber dismiss it, so it
     * stays null for users who are never prompted.
     */
    Dialog mDialog;
    /**
     * Created only for users who are not gym members, so it stays null otherwise; this is why
     * onDestroy checks it before ending the connection.
     */
    PurchaseHelper purchaseHelper;
    /**
     * Filled by onSkuQueryResponse and read by getPriceDetail; while it is still null, prices fall
     * back to "0d".
     */
    public List<SkuDetails> _skuDetails;
    List<Purchase> purchaseHistory;
    /**
     * Set when init finds the billing service not yet connected; onServiceConnected then runs the
     * deferred subscription query and clears the flag, so the query runs once.
     */
    boolean isPurchaseQueryPending;
    private ActivityHomeScreenBinding binding;
    /**
     * Holds only the loading-animation ticker added by doProgressStart; network subscriptions are
     * never added, so clearing it stops the animation but does not cancel requests.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts empty; in onPurchasehistoryResponse it supplies the premium city product ids that are
     * intersected with the purchase history.
     */
    ArrayList<ListingResponse.City_listing> placeData = new ArrayList<>();
    /**
     * Milliseconds to wait after closing the drawer before the next screen is started.
     */
    int POST_DELAY=200;

    /**
     * Decides between two paths: return a video path to the caller and skip all setup, or build
     * the home screen through init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_screen);
        _shared_prefrance = new SharedPreferencesUtility(HomeActivity.this);
        _category_list = new ArrayList<>();

        /*Check if started with a video path to pass back*/
        boolean leadToVideo = false;

        Log.e("TAGGG", "okhttp Correct onActivityResult 18 " + getIntent().hasExtra("isRedirect") + " .2. " + (getIntent().hasExtra("isRedirect") && getIntent().hasExtra("videopath")));

        // When both extras are present but videopath is empty, nothing is forwarded, and the else
        // branch is skipped too, so isRedirect stays false and init runs normally.
        if (getIntent().hasExtra("isRedirect") && getIntent().hasExtra("videopath")) {
            if (!getIntent().getStringExtra("videopath").equals("")) {
                Intent intent = new Intent();
                intent.putExtra("isRedirect", true);
                intent.putExtra("videopath", getIntent().getStringExtra("videopath"));
                Log.e("TAGGG", "okhttp Correct onActivityResult 21 ");
                setResult(RESULT_OK, intent);
                // finish() does not stop onCreate from continuing, so leadToVideo is what keeps
                // init from running on an activity that is already closing.
                finish();
                leadToVideo = true;
            }
        } else {
            // A present but false isRedirect extra leaves the field false.
            if (getIntent().hasExtra("isRedirect") && getIntent().getBooleanExtra("isRedirect", false)) {
                isRedirect = true;
            }
        }

        if (!leadToVideo) {
            init();
        }
    }

    /**
     * Order matters: billing is started first, then the toolbar and list layout, then the network
     * path. The progress animation, click listener, drawer and menu are set up last and run
     * whether or not the device is online.
     */
    private void init() {

        // Gym members skip billing altogether, so no subscription check can cancel or add their
        // membership.
        if (!_shared_prefrance.getIsGymmasterMember()) {
            purchaseHelper = new PurchaseHelper(this, getPurchaseHelperListener());
            Log.e("TAGGGG", "okhttp Check subscription here <> " + (purchaseHelper != null && purchaseHelper.isServiceConnected()));
            // If the service is not connected yet, the SUBS query cannot run now and is deferred
            // through isPurchaseQueryPending to onServiceConnected.
            if (purchaseHelper != null && purchaseHelper.isServiceConnected()) {
                purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);
            } else {
                isPurchaseQueryPending = true;
            }

        }
        setSupportActionBar(binding.homemain.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.homemain.toolbar.setTitle("");
        binding.homemain.toolbar.setNavigationIcon(R.drawable.ic_menu_white);
        binding.homemain.linearSurvay.setOnClickListener(this);
        binding.homemain.recyclerviewCategoryList.setNestedScrollingEnabled(false);
        binding.homemain.recyclerviewCategoryList.setLayoutManager(new
                LinearLayoutManager(this));
        // When offline, only the snackbar is shown; no categories are requested and the list stays
        // empty until the activity is created again.
        if (CommonFunction.isInternetAvailable(HomeActivity.this)) {

            Log.e("TAGGG", "'Date match condy > " + _shared_prefrance.getCurrentDate() + " current " + CommonFunction.getCurrentDate() + " Test " + (!_shared_prefrance.getCurrentDate().equals(CommonFunction.getCurrentDate())));
            // Re-login happens at most once per day per stored date. Example: a stored date that
            // differs from today with a non-empty token leads to a login; on success, today's date
            // is stored, so later launches that day go straight to GetCategorydata. Guests (empty
            // token) always load directly.
            if (!_shared_prefrance.getToken().equals("") && !_shared_prefrance.getCurrentDate().equals(CommonFunction.getCurrentDate())) {

                FirebaseApp.initializeApp(HomeActivity.this);
                // The FCM token is sent as the login's DeviceId.
                String fcmToken = FirebaseInstanceId.getInstance().getToken();
                Log.e("TAGGGG", "okhttp FCM Registration Token: " + fcmToken);
                GetLoginForSubscriptionData(fcmToken);

            } else {
                GetCategorydata();
            }


        } else {
            Snackbar snackbar = Snackbar.make(binding.coordinateParent, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View view = snackbar.getView();
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }

        // Ticks from doProgressStart are delivered on the main thread after init returns, so the
        // animation items added here are in place before the first startAnimation call.
        ConfigureProgress();
        // Clicks on the loading view reach onClick, which reacts only to the survey view's id.
        binding.homemain.loadingViewRepeat.setOnClickListener(this);
        setUpNavigationView();
        ConfigureMenu();
    }

    /**
     * A non-zero member id selects the member menu (ending in sign-out) and fills the header name
     * and photo; otherwise the guest menu ending in sign-in is used and the header is left as laid
     * out.
     */
    private void ConfigureMenu() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recycleList.setLayoutManager(linearLayoutManager);
        /*spacing*/
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
        binding.recycleList.addItemDecoration(itemOffsetDecoration);
        MenuAdapter menuAdapter;
        if (_shared_prefrance.getMemberid() != 0) {
            binding.linearHeader.textName.setText(_shared_prefrance.getFirstname() + " " + _shared_prefrance.getSurname());
            if (_shared_prefrance.getMemberphoto() != null) {
                // Loaded through the application context with a centre crop and no animation;
                // SOURCE caches the original image data on disk, and the placeholder shows until
                // it loads.
                Glide.with(ApplicationClass.applicationContext).load(_shared_prefrance.getMemberphoto()).
                        transform(new CenterCrop(HomeActivity.this)).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_small).
                        into(binding.linearHeader.ivPersonIconGc);
            }
            menuAdapter = new MenuAdapter(GetMenuList(), this, this);
        } else {
            menuAdapter = new MenuAdapter(GetSampleMenuList(), this, this);
        }
        binding.recycleList.setAdapter(menuAdapter);
    }


    /**
     * Builds five rows in display order. MenuRedirectEvent dispatches by comparing each row's
     * label text with these same string resources, so labels must stay distinct and match exactly.
     */
    private ArrayList<MenuModel> GetMenuList() {
        ArrayList<MenuModel> menuItems = new ArrayList<>();
        MenuModel menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.home));
        menuModel.setMenu_Item(getResources().getString(R.string.videos));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.man_icon_new));
        menuModel.setMenu_Item(getResources().getString(R.string.profile));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.heart_menu_new));
        menuModel.setMenu_Item(getResources().getString(R.string.txt_my_fav));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.clock_new));
        menuModel.setMenu_Item(getResources().getString(R.string.workoutalarm));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.signin_new));
        menuModel.setMenu_Item(getResources().getString(R.string.signout));
        menuItems.add(menuModel);
        return menuItems;
    }

    /**
     * Identical to the member list except for the last label, signin; that label alone sends a tap
     * into the sign-in branch of MenuRedirectEvent.
     */
    private ArrayList<MenuModel> GetSampleMenuList() {
        ArrayList<MenuModel> menuItems = new ArrayList<>();
        MenuModel menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.home));
        menuModel.setMenu_Item(getResources().getString(R.string.videos));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.man_icon_new));
        menuModel.setMenu_Item(getResources().getString(R.string.profile));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.heart_menu_new));
        menuModel.setMenu_Item(getResources().getString(R.string.txt_my_fav));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.clock_new));
        menuModel.setMenu_Item(getResources().getString(R.string.workoutalarm));
        menuItems.add(menuModel);

        menuModel = new MenuModel();
        menuModel.setIcon(getResources().getDrawable(R.drawable.signin_new));
        menuModel.setMenu_Item(getResources().getString(R.string.signin));
        menuItems.add(menuModel);
        return menuItems;
    }

    /**
     * Wires the drawer: item selection always returns true, and the toolbar's navigation button
     * opens and closes coordinateParent through the toggle.
     */
    private void setUpNavigationView() {
        binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The unconditional setChecked(true) that follows overrides this toggle, so every
                // selected item ends up checked.
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);
                return true;
            }
        });
        ActionBarDrawerToggle actionBarDrawerToggle =
                new ActionBarDrawerToggle(this, binding.coordinateParent,
                        binding.homemain.toolbar, R.string.openDrawer,
                        R.string.closeDrawer) {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                    }
                };
        // The overridden open and close callbacks only call super, so the toggle's default
        // behaviour is all that runs.
        binding.coordinateParent.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // syncState installs the toggle's own indicator on the toolbar, so the custom menu icon is
        // set again afterwards.
        binding.homemain.toolbar.setNavigationIcon(R.drawable.ic_menu_white);
    }


    /**
     * Selection callback from the category list; nothing happens here.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSelectCategoryItem(int Position) {
    }


    /**
     * Picks the stored token, or the guest token when none is stored, and sends a matching IsGuest
     * flag. Example: for a guest, the URL ends with "?CategoryID=0&IsGuest=1".
     */
    private void GetCategorydata() {
        APIInterface apiService;
        int isguest = 0;
        if (!_shared_prefrance.getToken().equals("")) {
            apiService =
                    APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
            isguest = 0;
        } else {
            apiService =
                    APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
            isguest = 1;
        }

        Observable<CategoryListModel> call = apiService.getCategoryList(Constants.BASE_URL + Constants.GET_CATEGORY_URL + "?CategoryID=0" + "&IsGuest=" + isguest);
        // The animation starts before the request; DismissProgress in onError or onComplete stops
        // it.
        doProgressStart();
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CategoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CategoryListModel _response) {
                // Code 200 replaces the list, 401 logs the user out, and any other code shows the
                // server's message while leaving the previous list in place.
                if (_response.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + _response.getCategoryList().size());
                    _category_list = _response.getCategoryList();
                    fillList();

                    // Runs after every successful load, so a logged-in user with no stored phone
                    // number is prompted again on each load until AddPhoneNumber succeeds.
                    if (!_shared_prefrance.getToken().equals("") && _shared_prefrance.getPhonenumber().equals("")) {
                        InitPhoneNumber();
                    }
                } else if (_response.getCode() == 401) {
                    SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(HomeActivity.this);
                    sharedPreferencesUtility.ClearPrefrance();
                    Log.e("TAGGG", "okhttp Logout here 1");
                    Intent intentStart = new Intent(HomeActivity.this, SplashActivity.class);
                    intentStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentStart.putExtra("islogout", "yes");
                    startActivity(intentStart);
                    finish();

                } else {
                    Snackbar snackbar = Snackbar
                            .make(binding.coordinateParent, _response.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View view = snackbar.getView();
                    TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();

                }
            }

            @Override
            public void onError(Throwable e) {

                // Every failure, whatever its cause, is reported with the same internet-error
                // toast.
                DismissProgress();
                Toast.makeText(HomeActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                DismissProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
            }
        });
    }

    /**
     * Builds a fresh adapter on each call, replacing the previous one and its data.
     */
    private void fillList() {
        adapter = new CategoryListAdapter(_category_list, this, HomeActivity.this, isRedirect);
        binding.homemain.recyclerviewCategoryList.setAdapter(adapter);
    }

    /**
     * Stops the ticker, hides the loading view, dismisses any open phone dialog and releases the
     * billing connection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from clearing or hiding are swallowed so that the dialog and billing cleanup
        // below still run.
        try {
            FileLog.e("TAGGG", "Number converter String Call 1");
            disposables.clear();
            binding.homemain.loadingViewRepeat.setVisibility(View.GONE);
        } catch (Exception error) {

        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (purchaseHelper != null) purchaseHelper.endConnection();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_survay) {
            startActivity(new Intent(HomeActivity.this, SurvayActivity.class));
        }


    }

    /**
     * Shows the loading view and starts a 500 ms ticker that restarts its animation. Each call
     * adds another ticker; all of them are removed together by DismissProgress.
     */
    private void doProgressStart() {
        binding.homemain.loadingViewRepeat.setVisibility(View.VISIBLE);
        disposables.add(getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver()));
    }

    /**
     * Each tick restarts the animation. The interval never completes on its own, so in practice
     * the ticker ends only when the container is cleared.
     */
    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                binding.homemain.loadingViewRepeat.startAnimation();
            }

            @Override
            public void onError(Throwable e) {
                DismissProgress();
            }

            @Override
            public void onComplete() {
                DismissProgress();
            }
        };
    }

    /**
     * Registers four animation steps, indexed 0 to 3, each with a colour and a drawable; the
     * listener below only logs.
     */
    private void ConfigureProgress() {
        binding.homemain.loadingViewRepeat.addAnimation(Color.parseColor("#FFD200"), R.drawable.marvel_1_lollipop, 0);
        binding.homemain.loadingViewRepeat.addAnimation(Color.parseColor("#2F5DA9"), R.drawable.marvel_2_lollipop, 1);
        binding.homemain.loadingViewRepeat.addAnimation(Color.parseColor("#FF4218"), R.drawable.marvel_3_lollipop, 2);
        binding.homemain.loadingViewRepeat.addAnimation(Color.parseColor("#C7E7FB"), R.drawable.marvel_4_lollipop, 3);


        binding.homemain.loadingViewRepeat.addListener(new LoadingView.LoadingListener() {
            @Override
            public void onAnimationStart(int currentItemPosition) {
                FileLog.e("TAGGG", "Number converter String Call > onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(int nextItemPosition) {
                FileLog.e("TAGGG", "Number converter String Call > onAnimationRepeat");
            }

            @Override
            public void onAnimationEnd(int nextItemPosition) {
                FileLog.e("TAGGG", "Number converter String Call > onAnimationEnd");
            }
        });
    }

    /**
     * Shared by every request path, so whichever call finishes first hides the animation even if
     * another request is still running.
     */
    private void DismissProgress() {
        FileLog.e("TAGGG", "Number converter String Call 2");
        binding.homemain.loadingViewRepeat.setVisibility(View.GONE);
        // clear() rather than dispose() leaves the container usable, so a later doProgressStart
        // can add a new ticker.
        disposables.clear();
    }

    /**
     * Emits 0, 1, 2, … at once and then every 500 ms; the values themselves are ignored.
     */
    private Observable<? extends Long> getObservable() {
        return Observable.interval(0L, 500L, TimeUnit.MILLISECONDS);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for logout confirmation. On confirm, it wipes preferences, restarts at the splash
     * screen, closes this screen and deletes all stored videos on the disk-IO executor. It always
     * returns true.
     */
    public boolean ShowAlertOption() {
        // Title
        TextView title = new TextView(this);
        title.setText("Logout?");
        title.setPadding(15, 15, 15, 10);
        title.setGravity(Gravity.LEFT);
        title.setTextSize(18);

        // Message
        TextView msg = new TextView(this);
        msg.setText(getString(R.string.txt_delete_confirm));
        msg.setPadding(15, 10, 15, 10);
        msg.setGravity(Gravity.LEFT);
        msg.setTextSize(16);
        // Only positive and negative buttons are added to this dialog, so the neutral branch is
        // not reached from it.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (id == DialogInterface.BUTTON_POSITIVE) {

                    SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(HomeActivity.this);
                    sharedPreferencesUtility.ClearPrefrance();
                    Log.e("TAGGG", "okhttp Logout here 2");
                    Intent intentStart = new Intent(HomeActivity.this, SplashActivity.class);
                    intentStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentStart);
                    // The database delete is queued after finish(), so it runs on the background
                    // executor while the splash screen starts.
                    finish();
                    /*Delete local SQlite data*/
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            FileLog.e("TAGGG", "okhttp Logout Call");
                            AppDatabase.getInstance(HomeActivity.this).personDao().deleteAllVideo();
                        }
                    });
                    dialog.dismiss();
                }

                if (id == DialogInterface.BUTTON_NEGATIVE) {
                    FileLog.e("TAGGGG", "DialogInterface.OnClickListener BUTTON_NEGATIVE");
                    dialog.dismiss();
                }
                if (id == DialogInterface.BUTTON_NEUTRAL) {
                    FileLog.e("TAGGGG", "DialogInterface.OnClickListener BUTTON_NEUTRAL");
                    dialog.dismiss();
                }
            }
        };
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setCustomTitle(title);
        builder.setView(msg);
        // Back press or an outside touch closes the dialog without logging out.
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.txt_logout), dialogClickListener);
        builder.setNegativeButton(getString(R.string.txt_delete_cancel), dialogClickListener);
        // Create the alert dialog
        AlertDialog alertDialog = builder.create();
        // Show the alert dialog
        alertDialog.show();
        return true;
    }

    /**
     * Offers guests sign-up or login. Both choices start the splash screen with subscribe set to
     * yes or no, and CLEAR_TASK removes this screen as well; cancel only dismisses. It always
     * returns true.
     */
    public boolean ShowAuthError(String heading, String errorMessage) {
        // Title
        TextView title = new TextView(this);
        title.setText(heading);
        title.setPadding(15, 15, 15, 10);
        title.setGravity(Gravity.LEFT);
        title.setTextSize(18);

        // Message
        TextView msg = new TextView(this);
        msg.setText(errorMessage);
        msg.setPadding(15, 10, 15, 10);
        msg.setGravity(Gravity.LEFT);
        msg.setTextSize(16);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (id == DialogInterface.BUTTON_POSITIVE) {
                    Intent intent = new Intent(HomeActivity.this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Combined with NEW_TASK, CLEAR_TASK empties the existing task, which is why
                    // no finish() call is needed here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("subscribe", "yes");
                    startActivity(intent);

                }

                if (id == DialogInterface.BUTTON_NEGATIVE) {

                    Intent intent = new Intent(HomeActivity.this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("subscribe", "no");
                    startActivity(intent);
                }
                if (id == DialogInterface.BUTTON_NEUTRAL) {
                    dialog.dismiss();
                }
            }
        };
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setCustomTitle(title);
        builder.setView(msg);
        builder.setPositiveButton(getString(R.string.signup), dialogClickListener);
        builder.setNegativeButton(getString(R.string.login), dialogClickListener);
        builder.setNeutralButton(getString(R.string.cancel_cap), dialogClickListener);
        // Create the alert dialog
        AlertDialog alertDialog = builder.create();
        // Outside touches are ignored, but a back press can still dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        // Show the alert dialog
        alertDialog.show();
        return true;
    }

    /**
     * Dispatches on the tapped row's label text. Videos only closes the drawer. Profile, sign-out,
     * alarm and favourites need a stored token; without one, the subscription prompt is shown
     * instead.
     */
    @Override
    public void MenuRedirectEvent(MenuModel item) {
        if (item.getMenu_Item().equals(getResources().getString(R.string.videos))) {
            binding.coordinateParent.closeDrawer(GravityCompat.START);
        } else if (item.getMenu_Item().equals(getResources().getString(R.string.profile))) {
            if (!_shared_prefrance.getToken().equals("")) {
                binding.coordinateParent.closeDrawer(GravityCompat.START);
                // The next screen starts POST_DELAY (200) ms after the drawer starts closing,
                // posted on this thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent myProfileIntent = new Intent(HomeActivity.this, ProfileActivity.class);
                        // Started for a result with UpdateResult, so onActivityResult refreshes
                        // the header after the profile screen closes.
                        HomeActivity.this.startActivityForResult(myProfileIntent, UpdateResult);
                    }
                }, POST_DELAY);


            } else {
                ShowAuthError(getString(R.string.need_subscription), getString(R.string.subscription_detail));
            }
        } else if (item.getMenu_Item().equals(getResources().getString(R.string.signout))) {
            // Member id and token are separate preferences, so the sign-out row still checks the
            // token before confirming.
            if (!_shared_prefrance.getToken().equals("")) {
                binding.coordinateParent.closeDrawer(GravityCompat.START);
                ShowAlertOption();
            } else {
                ShowAuthError(getString(R.string.need_subscription), getString(R.string.subscription_detail));
            }
        } else if (item.getMenu_Item().equals(getResources().getString(R.string.workoutalarm))) {
            if (!_shared_prefrance.getToken().equals("")) {
                binding.coordinateParent.closeDrawer(GravityCompat.START);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(HomeActivity.this, AlarmActivity.class);
                        startActivity(i);
                    }
                }, POST_DELAY);

            } else {
                ShowAuthError(getString(R.string.need_subscription), getString(R.string.subscription_detail));
            }
        } else if (item.getMenu_Item().equals(getResources().getString(R.string.txt_my_fav))) {
            if (!_shared_prefrance.getToken().equals("")) {
                binding.coordinateParent.closeDrawer(GravityCompat.START);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent FavIntent;
                        FavIntent = new Intent(HomeActivity.this, FavouriteActivity.class);
                        startActivity(FavIntent);
                    }
                }, POST_DELAY);
            } else {
                ShowAuthError(getString(R.string.need_subscription), getString(R.string.subscription_detail));
            }
        } else if (item.getMenu_Item().equals(getResources().getString(R.string.signin))) {
            Log.e("TAGGG", "okhttp Logout here 3");
            // The sign-in branch has no token check and does not close the drawer.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(HomeActivity.this, SplashActivity.class);
                    startActivity(i);
                }
            }, POST_DELAY);
            // finish() runs at once; the splash screen is started from the posted runnable
            // POST_DELAY ms later.
            finish();
        }
    }

    /**
     * Logs in again with the stored email and password, the FCM token, device name and app
     * version, using the client without the auth header. It does nothing when no token is stored,
     * and shows no loading animation.
     */
    private void GetLoginForSubscriptionData(String fcmToken) {
        if (!_shared_prefrance.getToken().equals("")) {
            APIInterface apiService =
                    APIClient.getClient().create(APIInterface.class);
            LoginRequestModel loginRequestModel = new LoginRequestModel();
            loginRequestModel.setPassword(_shared_prefrance.getPassword());
            loginRequestModel.setUserName(_shared_prefrance.getEmailid());
            loginRequestModel.setDeviceId(fcmToken);
            loginRequestModel.setDeviceName(CommonFunction.getDeviceName());
            loginRequestModel.setVersionNo(CommonFunction.getAppVersion());

            Observable<LoginResponseModel> call = apiService.UserLogin(loginRequestModel);
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginResponseModel>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(LoginResponseModel _response) {
                    // Code 200 stores the new token and today's date, then loads the categories
                    // with that token.
                    if (_response.getCode() == 200) {
                        FileLog.e("TAGGG", "Number converter String  here onNext>> " + _response.getLoginInfo());
                        _shared_prefrance.setToken(_response.getLoginInfo().getToken());
                        _shared_prefrance.setCurrentDate(CommonFunction.getCurrentDate());
                        GetCategorydata();
                    } else if (_response.getCode() == 202) {
                        SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(HomeActivity.this);
                        sharedPreferencesUtility.ClearPrefrance();
                        Log.e("TAGGG", "okhttp Logout here 5");
                        Intent intentStart = new Intent(HomeActivity.this, SplashActivity.class);
                        intentStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentStart.putExtra("islogout", "yes");
                        startActivity(intentStart);
                        finish();
                    } else {
                        // A failed re-login still loads the categories with the stored token, whose
                        // own answer decides what the user sees.
                        GetCategorydata();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure also falls back to loading categories with the old token;
                    // the date is not updated, so the next launch tries the login again.
                    GetCategorydata();
                }

                @Override
                public void onComplete() {
                    FileLog.e("TAGGG", "Number converter String  here onComplete>> ");

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * VideoResult with isRedirect forwards the returned videopath to this activity's caller and
     * closes it. UpdateResult reloads the header from preferences whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAGGG", "okhttp Correct onActivityResult 10 " + requestCode);
        if (requestCode == VideoResult) {

            Log.e("TAGGG", "okhttp Correct onActivityResult 13 " + requestCode + " candy " + (data != null && data.hasExtra("isRedirect")));
            if (data != null && data.hasExtra("isRedirect")) {
                // onActivityResult already runs on the UI thread, so runOnUiThread executes the
                // block immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        String videoPath = data.getStringExtra("videopath");
                        intent.putExtra("isRedirect", true);
                        intent.putExtra("videopath", videoPath);
                        Log.e("TAGGG", "okhttp Correct onActivityResult 14 " + requestCode + " candy " + (data != null && data.hasExtra("videopath")) + " Path " + videoPath);
                        // The result is set before onBackPressed and finish, so it is the result
                        // the caller receives; any exception from closing is logged and swallowed.
                        setResult(RESULT_OK, intent);

                        try {
                            onBackPressed();
                            Log.e("TAGGG", "okhttp Correct onActivityResult 15 " + requestCode + " candy " + (data != null && data.hasExtra("videopath")));
                            finish();
                            Log.e("TAGGG", "okhttp Correct onActivityResult 16 " + requestCode + " candy " + (data != null && data.hasExtra("videopath")));
                        } catch (Exception ex) {
                            Log.e("TAGGG", "okhttp Correct onActivityResult 16.5 " + ex.getMessage());
                        }

                    }
                });

            }
        } else if (requestCode == UpdateResult) {
            // Runs even when the profile screen was cancelled, since resultCode is not checked.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.linearHeader.textName.setText(_shared_prefrance.getFirstname() + " " + _shared_prefrance.getSurname());
                    if (_shared_prefrance.getMemberphoto() != null) {
                        Glide.with(ApplicationClass.applicationContext).load(_shared_prefrance.getMemberphoto()).
                                transform(new CenterCrop(HomeActivity.this)).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_small).
                                into(binding.linearHeader.ivPersonIconGc);
                    }
                }
            });
        }
    }


    /**
     * Returns a new listener on each call; init passes one to the PurchaseHelper it creates, and
     * its callbacks read and write this activity's fields.
     */
    public PurchaseHelper.PurchaseHelperListener getPurchaseHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                Log.d("TAGGG", "onServiceConnected: " + resultCode);
                Log.e("TAGGGG", "okhttp Check subscription here <1> " + resultCode + " > " + isPurchaseQueryPending);
                // Completes the query deferred by init and clears the flag, so reconnects do not
                // repeat it.
                if (isPurchaseQueryPending) {
                    purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);
                    isPurchaseQueryPending = false;
                }

            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
                Log.e("TAGGG", "onServiceConnected SkuDetails: " + skuDetailsList.size());
                Log.e("TAGGGG", "okhttp Check subscription here <2> " + skuDetailsList.size());
                // Stored so that getPriceDetail can price a purchase sent to the server.
                _skuDetails = skuDetailsList;
            }

            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchases) {
                purchaseHistory = purchases;

                if (purchaseHistory != null) {
                    List<String> fullPremiumCitiesForProductIds = SearchHelper.getPremiumCityProductIdListing(placeData);
                    List<String> alreadyPurchasedProductIds = new ArrayList<>(fullPremiumCitiesForProductIds);
                    List<String> purchaseHistoryProductIds = SearchHelper.getPurchasedProductIdListing(purchaseHistory);
                    // Intersection of the two id lists. Example: premium ids [a, b, c] and
                    // purchased ids [b, d] leave [b].
                    alreadyPurchasedProductIds.retainAll(purchaseHistoryProductIds);
                    System.out.println("Already Purchased " + alreadyPurchasedProductIds);
                    List<ListingResponse.City_listing> alreadyPurchasedCities = SearchHelper.getAlreadyPurchasedCities(placeData, alreadyPurchasedProductIds);
                    if (purchaseHistoryProductIds.size() != 0) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date _currentDate = new Date();
                        try {
                            Log.e("TAG", "Expired Date at Home " + _shared_prefrance.getExpiredate());
                            // The stored expiry must match "yyyy-MM-dd HH:mm:ss"; an empty or
                            // malformed value throws, is logged in the catch, and leads to neither
                            // cancel nor add.
                            Date _expiryDate = (Date) formatter.parse(_shared_prefrance.getExpiredate());
                            // compareTo of zero or more means the current time equals or is after
                            // the stored expiry.
                            if ((_currentDate.compareTo(_expiryDate)) >= 0) {
                                Log.e("TAGGG", " Date _currentDate occurs after Date Expire 1. " + _currentDate.toString() + " 2 " + _expiryDate.toString());
                                GetCancelSubscription();
                            } else {
                                Log.e("TAGGG", " Date Current_Date occurs after Date  Continue 2. " + _currentDate.toString() + " 2 " + _expiryDate.toString());
                                // Only the first purchase is compared; an order id that differs
                                // from the stored one is sent to the server as a new subscription.
                                if (purchases.size() != 0 && !_shared_prefrance.getSubscription_orderid().equals(purchases.get(0).getOrderId())) {
                                    AddSubscription(purchases.get(0));
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("TAGGG", " Date _currentDate occurs after Ex  3. " + ex.getMessage());
                        }

                    } else {
                        if (!_shared_prefrance.getToken().equals("")) {
                            GetCancelSubscription();
                        }
                    }

                }
            }

            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                Log.e("TAGGG", "onPurchasesUpdated: " + responseCode);
            }
        };
    }

    /**
     * Tells the server to cancel the stored member's subscription product. On code 200, it
     * restarts at the splash screen with subscribe=redirect and closes this screen; other codes
     * show the server message.
     */
    private void GetCancelSubscription() {
        APIInterface apiService =
                APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);


        CancelSubscriptionModel cancelSubscriptionModel = new CancelSubscriptionModel();
        cancelSubscriptionModel.setMemberID(_shared_prefrance.getMemberid());
        // Uses the product id stored in preferences, not the id of any Play purchase.
        cancelSubscriptionModel.setSubscriptionProductIdentifier(_shared_prefrance.getSubscription_id());


        Observable<CommonModel> call = apiService.CancelMembership(cancelSubscriptionModel);
        doProgressStart();
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel _response) {
                // The animation is stopped as soon as a response arrives, before the code is
                // checked.
                DismissProgress();
                if (_response.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + _response.getMessage());
                    Log.e("TAGGG", "okhttp Logout here 8");
                    Intent intent = new Intent(HomeActivity.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("subscribe", "redirect");
                    startActivity(intent);
                    finish();
                } else {

                    Snackbar snackbar = Snackbar
                            .make(binding.coordinateParent, _response.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View view = snackbar.getView();
                    TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                DismissProgress();
            }

            @Override
            public void onComplete() {
                DismissProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");

            }
        });
    }

    /**
     * Reports a Play purchase to the server with its member id, purchase date, computed expiry,
     * product identifier and price. Dates use "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone.
     */
    private void AddSubscription(Purchase purchase) {

        APIInterface apiService =
                APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        AddSubscriptionModel addSubscriptionModel = new AddSubscriptionModel();
        addSubscriptionModel.setMemberID(_shared_prefrance.getMemberid());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar calendarPurchaseTime = Calendar.getInstance();
        // setTimeInMillis then sets every field from the purchase time in milliseconds.
        calendarPurchaseTime.clear();
        calendarPurchaseTime.setTimeInMillis(purchase.getPurchaseTime());


        addSubscriptionModel.setPurchaseDate(formatter.format(calendarPurchaseTime.getTime()));

        // The expiry is the purchase time plus 1, 3 or 6 months for subscription_1, _2 or _3; any
        // other sku leaves the expiry equal to the purchase date. Calendar.add clamps the day, so
        // day 31 plus one month in a 30-day month lands on day 30.
        if (purchase.getSku().equals("subscription_1"))
            calendarPurchaseTime.add(Calendar.MONTH, 1);// Add One month
        else if (purchase.getSku().equals("subscription_2"))
            calendarPurchaseTime.add(Calendar.MONTH, 3);// Add 3 month
        else if (purchase.getSku().equals("subscription_3"))// Add 6 month
            calendarPurchaseTime.add(Calendar.MONTH, 6);
        addSubscriptionModel.setExpireDate(formatter.format(calendarPurchaseTime.getTime()));

        // Formed as the purchase's package name, a dot, then the sku.
        addSubscriptionModel.setSubscriptionProductIdentifier(purchase.getPackageName() + "." + purchase.getSku());

        try {
            String price = getPriceDetail(purchase.getSku());
            // Drops the first character as a currency symbol. Example: "$4.99" becomes "4.99",
            // giving 4.99. The "0d" fallback becomes "d", which fails to parse and yields 0.00; so
            // does a price whose symbol is longer than one character.
            addSubscriptionModel.setAmount(Double.parseDouble(price.substring(1, price.length())));
        } catch (Exception ex) {
            addSubscriptionModel.setAmount(0.00);
        }
        Observable<CommonModel> call = apiService.AddMembership(addSubscriptionModel);

        doProgressStart();

        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel _response) {

                // onNext leaves the animation running; onComplete or onError stops it.
                if (_response.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + _response.getMessage());
                } else {
                    Snackbar snackbar = Snackbar
                            .make(binding.coordinateParent, _response.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View view = snackbar.getView();
                    TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                DismissProgress();
            }

            @Override
            public void onComplete() {
                DismissProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
            }
        });
    }

    /**
     * Looks up the sku's formatted store price in the cached details. It returns "0d" when the
     * details are not loaded yet or the sku is not found.
     */
    public String getPriceDetail(String productIdentifier) {
        if (_skuDetails != null) {
            int position = SearchHelper.getSkuDetailsPosition(productIdentifier, _skuDetails);

            if (position >= 0) {
                return _skuDetails.get(position).getPrice();
            }

        }
        // AddSubscription's parse of this value fails, so its amount becomes 0.00.
        return "0d";
    }

    /**
     * Shows a phone-number dialog that outside touches cannot close. Submit rejects empty input
     * and invalid numbers with field errors; otherwise it sends the number.
     */
    private void InitPhoneNumber() {

        mDialog = new Dialog(HomeActivity.this);
        mDialog.setContentView(R.layout.dialog_phonenumber_request);
        mDialog.setTitle("Title...");
        mDialog.setCanceledOnTouchOutside(false);

        final EditText edit_phonenumber = (EditText) mDialog.findViewById(R.id.edit_phonenumber);
        final Button btn_submit = (Button) mDialog.findViewById(R.id.btn_submit);
        final ProgressBar progressBar_cyclic = (ProgressBar) mDialog.findViewById(R.id.progressBar_cyclic);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptiness and validity are checked on the untrimmed text, but the trimmed text
                // is what gets sent.
                if (!edit_phonenumber.getText().toString().equals("")) {
                    if (!isValidPhoneNumber(edit_phonenumber.getText().toString())) {
                        edit_phonenumber.setError(getString(R.string.valid_phonenumber));
                        edit_phonenumber.setFocusable(true);
                    } else {
                        AddPhoneNumber(edit_phonenumber.getText().toString().trim(), progressBar_cyclic);
                    }

                } else {
                    edit_phonenumber.setError(getString(R.string.required_phonenumber));
                    edit_phonenumber.setFocusable(true);
                }
            }
        });

        mDialog.show();
    }

    /**
     * Allows 6 to 13 characters inclusive, then requires a full match of Android's PHONE pattern.
     * Example: "12345" fails on length, and "+61 412 345 678" (15 characters) fails even though
     * the pattern would match.
     */
    public boolean isValidPhoneNumber(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() >= 6 && phoneNumber.length() <= 13) {
            return Patterns.PHONE.matcher(phoneNumber).matches();
        } else {
            return false;
        }

    }

    /**
     * Sends the number for the stored member while the dialog's spinner shows. Only code 200
     * stores the number locally, which stops later prompts; every outcome closes the dialog.
     */
    private void AddPhoneNumber(String phoeNumber, ProgressBar progressBarCyclic) {
        APIInterface apiService =
                APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        AddPhoneNumberModel addPhoneNumberModel = new AddPhoneNumberModel();
        addPhoneNumberModel.setMemberID(_shared_prefrance.getMemberid());
        addPhoneNumberModel.setPhoneNumber(phoeNumber);
        progressBarCyclic.setVisibility(View.VISIBLE);
        Observable<CommonModel> call = apiService.UserPhoneNumber(addPhoneNumberModel);
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel _response) {
                progressBarCyclic.setVisibility(View.GONE);
                // Closed before the code is checked, so a rejected number shows the snackbar with
                // no dialog left to retry in until the next category load prompts again.
                mDialog.dismiss();
                if (_response.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + _response.getMessage());
                    _shared_prefrance.setPhonenumber(phoeNumber);
                } else {
                    Snackbar snackbar = Snackbar
                            .make(binding.coordinateParent, _response.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View view = snackbar.getView();
                    TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the dialog is closed without a message and the number is not stored.
                if (mDialog != null && mDialog.isShowing()) {
                    progressBarCyclic.setVisibility(View.GONE);
                    mDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                if (mDialog != null && mDialog.isShowing()) {
                    progressBarCyclic.setVisibility(View.GONE);
                    mDialog.dismiss();
                }
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");

            }
        });

    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}

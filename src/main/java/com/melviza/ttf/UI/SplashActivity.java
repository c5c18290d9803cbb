/*
 * Shows a splash logo and then either sends a signed-in member straight to the home screen or
 * fades in an email and password login form. Launches that carry a push payload or a "subscribe"
 * extra are routed to other screens. onCreate picks the path: any intent extras go to
 * CheckNotificationContain, which opens Video_Activity from the "Info" JSON or falls back to init,
 * and a launch without extras goes straight to init. While the login request runs, a 500 ms ticker
 * keeps replaying the LoadingView animation. The ticker and the request share one
 * CompositeDisposable, so clearing it stops both at once.
 */
package com.melviza.ttf.UI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.HomeActivity;
import com.melviza.ttf.LoadingView;
import com.melviza.ttf.Models.LoginRequestModel;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.Models.NotificationInvitation;
import com.melviza.ttf.R;
import com.melviza.ttf.Subscription.PurchaseActivity;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;
import com.melviza.ttf.Video_Activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Every clickable view wired in init reports to the single onClick below, which branches on the
 * view id.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds remembered credentials, the member id and the profile fields; a non-zero getMemberid()
     * is what the timed redirect treats as signed in.
     */
    SharedPreferencesUtility _shared_prefrance;
    Button btn_login,btn_signup;
    TextView txt_skip,txt_forgotpassword,txt_buy;
    ImageView img_spalsh,img_logo;
    LinearLayout linear_login,linear_loading;
    RelativeLayout relative_parent;
    private LoadingView mLoadingView;
    /**
     * Created when the activity is constructed on the main thread, so the delayed redirect
     * runnable also runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Kept as a field so onDestroy can remove the same instance that redirectionAfterTimeOut
     * posted.
     */
    Runnable runnable;
    EditText edit_emailid,edit_password;
    AppCompatCheckBox remember_checkbox;

    /**
     * Set to false when the logo fade-out starts and to true when the login fade-in starts.
     */
    boolean ishide = false;
    /**
     * Milliseconds the logo stays on screen before the redirect decision runs.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Firebase registration token read in onCreate and later sent as the device id in the login
     * request.
     */
    String DeviceID;

    /**
     * Holds both the animation ticker from doProgressStart and the login subscription, so one
     * clear() cancels both.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, so these window calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        _shared_prefrance = new SharedPreferencesUtility(SplashActivity.this);
        // "yes" opens SignupActivity and "redirect" opens PurchaseActivity with user_obj_old set
        // to true; any other value opens nothing. The splash stays underneath, and init later
        // shows the login form at once instead of the timed logo.
        if(getIntent().hasExtra("subscribe")){
            if(getIntent().getStringExtra("subscribe").equals("yes")){
                startActivity(new Intent(SplashActivity.this,SignupActivity.class));
            }else if(getIntent().getStringExtra("subscribe").equals("redirect")){
                Intent intent = new Intent(SplashActivity.this, PurchaseActivity.class);
                intent.putExtra("user_obj_old",true);
                startActivity(intent);
            }
            }

        FirebaseApp.initializeApp(SplashActivity.this);
        // The token is cached here for use when the login request is built.
        DeviceID = FirebaseInstanceId.getInstance().getToken();
        Log.e("TAGGGG","okhttp FCM Registration Token: " + DeviceID);
        ConfigureFCM();
        // The network country ISO code is upper-cased and trimmed, for example "in" becomes "IN",
        // then mapped by GetCountryZipCode into the static UserCountrycode that other screens can
        // read.
        CommonFunction.UserCountrycode = CommonFunction.GetCountryZipCode(SplashActivity.this,((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().toUpperCase().trim());

        Log.e("TAGGG","okhttp Check getIntent > "+(getIntent().getExtras() == null?false:true));
        // Any extras, including "subscribe" or "islogout", take this branch;
        // CheckNotificationContain calls init itself when no "Info" key is present.
        if(getIntent().getExtras() != null){

            CheckNotificationContain();
        }else{
            init();
        }
    }

    /**
     * Looks for a push payload under the "Info" key and opens the video screen from it; without
     * the key it runs the normal init path.
     */
    private void CheckNotificationContain() {
        String result="";
        if (getIntent().getExtras() != null) {
            // Keys are compared after trimming, and the scan stops at the first match, so later
            // keys are only logged if they come before "Info".
            for (String key : getIntent().getExtras().keySet()) {

                FileLog.e("TAGGGG", "okhttp NOTIFICATION > Key: " + key + " Value: " + getIntent().getExtras().getString(key));

                if(key.trim().equals("Info")){
                    result = getIntent().getExtras().getString(key);
                    break;
                }

            }

            if(!result.equals("")){
                // The "Info" value is a JSON string that Gson maps onto NotificationInvitation,
                // giving the room name and a list of video entries.
                NotificationInvitation notification = new Gson().fromJson(result,NotificationInvitation.class);

                Intent myIntent = new Intent(getApplicationContext(), Video_Activity.class);
                // SINGLE_TOP with CLEAR_TOP reuses a Video_Activity already at the top of the task
                // and removes activities above an existing one.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    int m;
                    // Each pass overwrites the same extras, so only the last entry survives; with
                    // three videos the intent carries the third one's id and path. With an empty
                    // list no extras are added by this loop.
                    for (m = 0; m < notification.getVideo_Info().size(); m++) {
                        myIntent.putExtra("videoserverid", notification.getVideo_Info().get(m).getVideoID());
                        myIntent.putExtra("videoid", notification.getVideo_Info().get(m).getVideoPath());
                        myIntent.putExtra("roomname", notification.getRoomName());
                        myIntent.putExtra("creator", false);
                    }
                } catch (Exception e) {
                    myIntent.putExtra("videoserverid", 0);
                    myIntent.putExtra("videoid", "");
                    myIntent.putExtra("roomname", notification.getRoomName());
                    myIntent.putExtra("creator", false);
                }

                startActivity(myIntent);
                // Finishing keeps the back button from returning to the splash.
                SplashActivity.this.finish();
            }else{
                init();
            }
        }
    }

    /**
     * Creates the default notification channel and logs any launch extras along with the current
     * token.
     */
    private void ConfigureFCM() {


        FirebaseApp.initializeApp(SplashActivity.this);
        // Notification channels only exist from API 26, and creating a channel whose id already
        // exists does not add a second one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }
        // [START handle_data_extras]
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Log.e("TAGGGG","okhttp FCM GroupMessage Key: " + key + " Value: " + getIntent().getExtras().get(key));
            }
        }
        // [END handle_data_extras]
        Log.e("TAGGGG", "okhttp FCM Registration Token 1: " + FirebaseInstanceId.getInstance().getToken());

    }

    /**
     * Binds the views, wires the click listener, pre-fills remembered credentials and hides the
     * form. It then either schedules the timed redirect or shows the form at once.
     */
    private void init() {

        img_logo = (ImageView) findViewById(R.id.img_logo);
        remember_checkbox = (AppCompatCheckBox) findViewById(R.id.remember_checkbox);
        img_spalsh = (ImageView) findViewById(R.id.img_spalsh);
        linear_login = (LinearLayout) findViewById(R.id.linear_login);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        txt_skip = (TextView) findViewById(R.id.txt_skip);
        txt_forgotpassword = (TextView) findViewById(R.id.txt_forgotpassword);
        txt_buy = (TextView) findViewById(R.id.txt_buy);
        relative_parent = (RelativeLayout) findViewById(R.id.relative_parent);
        linear_loading = (LinearLayout) findViewById(R.id.linear_loading);

        mLoadingView =(LoadingView) findViewById(R.id.loading_view_repeat);

        edit_emailid = (EditText) findViewById(R.id.edit_emailid);
        edit_password = (EditText) findViewById(R.id.edit_password);

        btn_login.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        txt_skip.setOnClickListener(this);
        linear_loading.setOnClickListener(this);
        txt_forgotpassword.setOnClickListener(this);
        txt_buy.setOnClickListener(this);

        txt_forgotpassword.setPaintFlags(txt_forgotpassword.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);

        // Pre-fills only when a remembered email exists; the password is taken from the same
        // store.
        if(!_shared_prefrance.getRemember_email().equals("")){
            edit_emailid.setText(_shared_prefrance.getRemember_email());
            edit_password.setText(_shared_prefrance.getRemember_password());
        }

        // The form and skip link start hidden so FadeInAnim can reveal them after the logo fades
        // out.
        linear_login.setVisibility(View.GONE);
        txt_skip.setVisibility(View.GONE);

        // With "subscribe" present, another screen was already started in onCreate, so the form is
        // shown immediately on return instead of waiting for the timer.
        if(!getIntent().hasExtra("subscribe"))
            redirectionAfterTimeOut();
        else{
            linear_login.setVisibility(View.VISIBLE);
            txt_skip.setVisibility(View.VISIBLE);
            img_logo.setVisibility(View.GONE);
        }
        
        // The loading frames must be registered before doProgressStart calls startAnimation on
        // this view.
        ConfigureProgress();

        // A logout launch with "islogout" set to "yes" explains the sign-out in an alert over the
        // splash.
        if(getIntent().hasExtra("islogout")){
            if(getIntent().getStringExtra("islogout").equals("yes"))
                ShowAlertOption(getString(R.string.txt_logout),getString(R.string.error_auth));
        }

    }


    /**
     * After 2000 ms, a non-zero member id opens HomeActivity and finishes; a zero id fades the
     * logo out, which chains into fading the login form in, about 3.6 s after launch in total.
     */
    void  redirectionAfterTimeOut(){
         runnable =new Runnable() {
            @Override
            public void run() {
                if(_shared_prefrance.getMemberid() != 0){
                    Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(i);
                    finish();
                }else{
                    // Show login
                    FadeOutAnim(img_logo);
                    // The runnable is already executing here, so this only drops any further
                    // pending posts of the same instance.
                    handler.removeCallbacks(this);
                }
            }
        };
        handler.postDelayed(runnable, SPLASH_TIME_OUT);
    }

    /**
     * Clearing the disposables stops an in-flight login and the ticker, and removing the runnable
     * keeps a pending redirect from starting HomeActivity after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the notification path init never ran, so linear_loading is still null; the catch
        // absorbs that failure.
        try{
            if(handler != null){
                disposables.clear();
                linear_loading.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
            }
        }catch (Exception e){

        }

    }

    /**
     * Fades the image from alpha 1 to 0 over 800 ms, then hides it and starts fading the login
     * form in.
     */
    private void FadeOutAnim(final ImageView image_view){
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(image_view, "alpha",  1f, 0f);
        fadeOut.setDuration(800);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                image_view.setVisibility(View.GONE);
                FadeInAnim(linear_login);
            }
        });
        animatorSet.start();
        ishide = false;
    }

    /**
     * Fades the layout from alpha 0 to 1 over 800 ms; visibility is switched on at the start
     * because init left it GONE.
     */
    private void FadeInAnim(final LinearLayout Linear_view){
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(Linear_view, "alpha",  0f, 1f);
        fadeIn.setDuration(800);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeIn);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Linear_view.setVisibility(View.VISIBLE);
                txt_skip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
        ishide=true;
    }

    /**
     * Registers four colour and drawable pairs at positions 0 to 3 with the loading view; the
     * listener callbacks do nothing.
     */
    private void ConfigureProgress() {
        /**
         * Adding animation effects
         */
            mLoadingView.addAnimation(Color.parseColor("#FFD200"), R.drawable.marvel_1_lollipop, 0);
            mLoadingView.addAnimation(Color.parseColor("#2F5DA9"), R.drawable.marvel_2_lollipop, 1);
            mLoadingView.addAnimation(Color.parseColor("#FF4218"), R.drawable.marvel_3_lollipop, 2);
            mLoadingView.addAnimation(Color.parseColor("#C7E7FB"), R.drawable.marvel_4_lollipop, 3);

        mLoadingView.addListener(new LoadingView.LoadingListener() {
            @Override
            public void onAnimationStart(int currentItemPosition) {

            }

            @Override
            public void onAnimationRepeat(int nextItemPosition) {

            }

            @Override
            public void onAnimationEnd(int nextItemPosition) {

            }
        });

    }

    /**
     * The checks are separate ifs rather than else-ifs, but each view has its own id, so only one
     * branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_login){
            if(IsValid()) {
                // Credentials are stored only when the box is checked; unchecking it does not
                // erase earlier remembered values.
                if(remember_checkbox.isChecked()){
                    _shared_prefrance.setRemember_email(edit_emailid.getText().toString());
                    _shared_prefrance.setRemember_password(edit_password.getText().toString());
                }

                try {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the overlay appears; any failure to get the
                    // manager is ignored.
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception ex){}

                GetUserLogindata();
            }
        }
        if(v.getId() == R.id.btn_signup){
            Intent intent = new Intent(SplashActivity.this,SignupActivity.class);
            startActivity(intent);
        }
        // Tapping the overlay hides it and clears the disposables, which cancels the ticker and
        // the pending login.
        if(v.getId() == R.id.linear_loading){
            linear_loading.setVisibility(View.GONE);
            disposables.clear();
        }
        if(v.getId() == R.id.txt_skip){
            Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
            startActivity(intent);
            finish();
        }
        if(v.getId() == R.id.txt_forgotpassword){
            Intent intent = new Intent(SplashActivity.this,ForgotPasswordActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Emits 0, 1, 2, and so on, the first at once and then every 500 ms; it never completes on its
     * own, so only disposal stops it.
     */
    private Observable<? extends Long> getObservable() {
        return Observable.interval(000, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Shows the overlay, then ticks on an IO scheduler and delivers on the main thread so each
     * startAnimation touches views on the UI thread.
     */
    private void doProgressStart() {
        linear_loading.setVisibility(View.VISIBLE);
        disposables.add(getObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver()));
    }

    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(Long value) {
                // Each tick restarts the loading animation, so it repeats every 500 ms until the
                // disposables are cleared.
                mLoadingView.startAnimation();
                Log.d("TAGGG", " onNext : value : " + value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Checks the email first and then the password, so only the first empty field gets an error.
     * Whitespace-only text counts as empty; for example, an email of "  " flags the email field
     * and the password is not checked. Values sent to the server are not trimmed.
     */
    private boolean IsValid() {
        boolean bValid = false;

        if (edit_emailid.getText().toString().trim().equals("")) {
            edit_emailid.setError(getString(R.string.required_email));
            edit_emailid.setFocusable(true);
        } else if ((edit_password.getText().toString().trim().equals(""))) {
            edit_password.setError(getString(R.string.required_password));
            edit_password.setFocusable(true);
        } else {
            bValid = true;
        }
        return bValid;
    }

    // Setup Login
    private void GetUserLogindata() {
        APIInterface _ApiInterface = APIClient.getClient().create(APIInterface.class);

        LoginRequestModel _loginrequest = new LoginRequestModel();
        _loginrequest.setPassword(edit_password.getText().toString());
        _loginrequest.setUserName(edit_emailid.getText().toString());
        // Sends the Firebase token cached in onCreate as the device id.
        _loginrequest.setDeviceId(DeviceID);
        _loginrequest.setDeviceName(CommonFunction.getDeviceName());
        _loginrequest.setVersionNo(CommonFunction.getAppVersion());

        // Calling UserLogin only builds the request; nothing is sent until the subscribe below.
        Observable<LoginResponseModel> call = _ApiInterface.UserLogin(_loginrequest);
        // Show Progress
        doProgressStart();

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponseModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tapping the loading overlay or leaving the screen cancels the login.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResponseModel model) {
                        // Code 200 copies the returned login info and the typed password into
                        // preferences. The stored non-zero member id is what later launches use to
                        // skip the login form.
                        if(model.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + model.getLoginInfo());
                            _shared_prefrance.setToken(model.getLoginInfo().getToken());
                            _shared_prefrance.setPassword(edit_password.getText().toString());
                            _shared_prefrance.setMemberid(model.getLoginInfo().getMemberid());
                            _shared_prefrance.setEmailid(model.getLoginInfo().getEmail());
                            _shared_prefrance.setFirstname(model.getLoginInfo().getFirstname());
                            _shared_prefrance.setSurname(model.getLoginInfo().getSurname());
                            _shared_prefrance.setGender(model.getLoginInfo().getGender());
                            _shared_prefrance.setJoindate(model.getLoginInfo().getJoindate());
                            _shared_prefrance.setMemberphoto(model.getLoginInfo().getMemberphoto());
                            _shared_prefrance.setCurrentDate(CommonFunction.getCurrentDate());
                            _shared_prefrance.setPhonenumber(model.getLoginInfo().getPhoneNumber());
                            _shared_prefrance.setDateofBirth(model.getLoginInfo().getDateofBirth());
                            _shared_prefrance.setIsGymmasterMember(model.getLoginInfo().isGymmasterMember());
                            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }else if(model.getCode() == 202){
                            Gson gson = new Gson();
                            _shared_prefrance.setToken(model.getLoginInfo().getToken());
                            String json_obj = gson.toJson(model);
                            ShowSubscriptionAlertOption("TTF", getString(R.string.txt_subscription_error),
                                                        json_obj);
                        }else{
                            // Any other code shows the server's message in a snackbar; the overlay
                            // is closed by onComplete.
                            Snackbar snackbar = Snackbar.make(relative_parent, model.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View snackbarView = snackbar.getView();
                            TextView textView = (TextView) snackbarView.findViewById(com.melviza.ttf.R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures close the overlay and show a generic
                        // connection message instead of the server text.
                        DismissProgress();
                        Toast.makeText(SplashActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        // For a single response onComplete follows onNext, so the overlay closes
                        // on every non-error result.
                        DismissProgress();
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Hides the overlay and clears the shared disposables, which stops the ticker along with the
     * finished login subscription.
     */
    private void DismissProgress(){
        FileLog.e("TAGGG", "Number converter String Call 2");
        linear_loading.setVisibility(View.GONE);
        disposables.clear();
    }

    // AlertDialog function
    public boolean ShowAlertOption(String title, String message) {
        // Builds a one-button alert with custom title and message views; it always returns true.
        TextView title_tv = new TextView(SplashActivity.this);
        title_tv.setText(title);
        title_tv.setPadding(15, 15, 15, 10);
        title_tv.setGravity(Gravity.LEFT);
        title_tv.setTextSize(18);

        TextView message_tv = new TextView(SplashActivity.this);
        message_tv.setText(message);
        message_tv.setPadding(15, 10, 15, 10);
        message_tv.setGravity(Gravity.LEFT);
        message_tv.setTextSize(16);

        // OK only dismisses the dialog.
        DialogInterface.OnClickListener OnClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setCustomTitle(title_tv);
        builder.setView(message_tv);
        builder.setPositiveButton(getString(R.string.txt_ok), OnClickListener);
        builder.create().show();
        return true;
    }

    // AlertDialog function
    public boolean ShowSubscriptionAlertOption(String title, String message,String json_obj) {
        // Asks whether to subscribe; Yes opens the purchase explanation dialog with the same JSON,
        // and No shows the need-to-subscribe alert. It always returns true.
        TextView title_tv = new TextView(SplashActivity.this);
        title_tv.setText(title);
        title_tv.setPadding(15, 15, 15, 10);
        title_tv.setGravity(Gravity.LEFT);
        title_tv.setTextSize(18);

        TextView message_tv = new TextView(SplashActivity.this);
        message_tv.setText(message);
        message_tv.setPadding(15, 10, 15, 10);
        message_tv.setGravity(Gravity.LEFT);
        message_tv.setTextSize(16);

        DialogInterface.OnClickListener OnClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        ShowSubscriptionAlertMsg("TTF",getString(R.string.subscription_msg),json_obj);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        ShowAlertOption("TTF",getString(R.string.need_subscrib));
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setCustomTitle(title_tv);
        builder.setView(message_tv);
        // Not cancelable, so back or an outside tap cannot close it without a choice.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes), OnClickListener);
        builder.setNegativeButton(getString(R.string.no), OnClickListener);
        builder.create().show();
        return true;
    }

    // AlertDialog function
    public boolean ShowSubscriptionAlertMsg(String title, String message,String json_obj) {
        // Explains the purchase step; OK opens PurchaseActivity with the serialised login response
        // under "user_obj". It always returns true.
        TextView title_tv = new TextView(SplashActivity.this);
        title_tv.setText(title);
        title_tv.setPadding(15, 15, 15, 10);
        title_tv.setGravity(Gravity.LEFT);
        title_tv.setTextSize(18);

        TextView message_tv = new TextView(SplashActivity.this);
        message_tv.setText(message);
        message_tv.setPadding(15, 10, 15, 10);
        message_tv.setGravity(Gravity.LEFT);
        message_tv.setTextSize(16);

        DialogInterface.OnClickListener OnClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent intent = new Intent(SplashActivity.this, PurchaseActivity.class);
                        intent.putExtra("user_obj", json_obj);
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        ShowAlertOption("TTF",getString(R.string.need_subscrib));
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setCustomTitle(title_tv);
        builder.setView(message_tv);
        // Only the OK button is added and the dialog cannot be cancelled, so OK is the only way
        // out.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.txt_ok), OnClickListener);
        builder.create().show();
        return true;
    }
}

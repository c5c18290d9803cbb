/*
 * Lets a user ask for a password reset for a typed email address. A submit first asks the server
 * what kind of user owns that email. Gym members then get a reset request posted to the gym API
 * with its key. Other users get a forgot-password link requested through a query URL. While a call
 * runs, a full-screen overlay is shown and an interval ticker restarts the loading animation; the
 * ticker and the request subscriptions share one CompositeDisposable, so dismissing, tapping the
 * overlay or destroying the screen cancels them together. Results appear in a dialog whose OK
 * closes the screen, plus a snackbar for server errors and a toast for failed calls.
 */
package com.melviza.ttf.UI;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.LoadingView;
import com.melviza.ttf.Models.ForgotPasswordResponseModel;
import com.melviza.ttf.Models.ForgotPasswordResponseModel_New;
import com.melviza.ttf.Models.ResetPasswordRequestModel;
import com.melviza.ttf.Models.UserTypeResponseModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Utility.Constants;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout linear_login, linear_loading;
    android.os.Handler handler = new android.os.Handler();
    Runnable runnable;
    boolean ishide = false;
    String DeviceID;
    ImageView img_logo, img_spalsh,image_back;
    private static int SPLASH_TIME_OUT = 2000;
    Button btn_login;
    RelativeLayout relative_parent;
    SharedPreferencesUtility _shared_prefrance;


    /*FOR Progress bar*/
    private LoadingView mLoadingView;
    /**
     * Holds the animation tickers and every in-flight request subscription together, so one
     * clear() cancels all of them; clear() rather than dispose() leaves the container usable for
     * the next submission.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /*End*/
    EditText edit_emailid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, and the flags
        // hide the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forgotpassword_screen);
        _shared_prefrance = new SharedPreferencesUtility(ForgotPasswordActivity.this);
        FirebaseApp.initializeApp(this);
        // The registration token is read once at creation; in this class it is only logged.
        DeviceID = FirebaseInstanceId.getInstance().getToken();
        Log.e("TAGGGG", "okhttp FCM Registration Token: "+DeviceID);

        init();

    }

    private void init() {

        img_logo = (ImageView) findViewById(R.id.img_logo);
        img_spalsh = (ImageView) findViewById(R.id.img_spalsh);

        linear_login = (LinearLayout) findViewById(R.id.linear_login);

        btn_login = (Button) findViewById(R.id.btn_login);

        relative_parent = (RelativeLayout) findViewById(R.id.relative_parent);

        linear_loading = (LinearLayout) findViewById(R.id.linear_loading);

        mLoadingView = (LoadingView) findViewById(R.id.loading_view_repeat);

        edit_emailid = (EditText) findViewById(R.id.edit_emailid);

        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);


        btn_login.setOnClickListener(this);
        linear_loading.setOnClickListener(this);
        ConfigureProgress();
        // A caller can open this screen with the extra islogout set to yes to show an
        // authentication error at once; that dialog's OK also finishes this activity.
        if (getIntent().hasExtra("islogout"))
        {
            if (getIntent().getStringExtra("islogout").equals("yes"))
            {
                ShowAlertOption(getString(R.string.txt_logout), getString(R.string.error_auth));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is assigned at declaration, so this block always runs. Clearing stops the
        // tickers and cancels any pending request so no callback touches views after destruction;
        // any exception here is swallowed.
        try {
            if (handler!=null)
            {
                disposables.clear();
                linear_loading.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
            }
        }catch (Exception e)
        {

        }

    }

    /**
     * Registers four coloured bars, each with its own drawable, at positions 0 to 3 of the loading
     * view; this runs from init, before any request can start the animation, and the listener
     * callbacks do nothing.
     */
    private void ConfigureProgress() {
        //bar 1
        mLoadingView.addAnimation(Color.parseColor("#FFD200"), R.drawable.marvel_1_lollipop, 0);
        //bar 2
        mLoadingView.addAnimation(Color.parseColor("#2F5DA9"), R.drawable.marvel_2_lollipop, 1);
        //bar 3
        mLoadingView.addAnimation(Color.parseColor("#FF4218"), R.drawable.marvel_3_lollipop, 2);
        //bar 4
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


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Nothing is sent when validation fails; IsValid has already put an error on the
            // field.
            case R.id.btn_login:
                if (IsValid()) {
                    GetCheckUserUser();
                }

                break;

            // Tapping the overlay acts as cancel: clear() disposes the tickers and the pending
            // request subscription, so that request's onNext and onError never run and no result
            // dialog appears.
            case R.id.linear_loading:
                linear_loading.setVisibility(View.GONE);
                disposables.clear();
                break;
            case R.id.image_back:
                finish();
                break;

        }
    }


    /*FOR Progress bar*/

    private Observable<? extends Long> getObservable() {

        // Emits 0, 1, 2 and so on, the first at once and then every 500 ms; it never completes, so
        // it runs until disposed.
        return Observable.interval(0, 500, TimeUnit.MILLISECONDS);
    }

    private void doProgressStart() {

        // Each call adds another ticker without stopping earlier ones; only a clear() on
        // disposables stops them.
        linear_loading.setVisibility(View.VISIBLE);
        disposables.add(getObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(getObserver()));

    }

    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(Long value) {
                // Runs on the main thread because of observeOn, restarting the animation twice a
                // second while the overlay is up.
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


    /*End*/

    private boolean IsValid() {
        boolean valid = true;
        // Whitespace-only input counts as empty. The gym request sends the untrimmed text; the
        // query requests send it trimmed and encoded.
        if (edit_emailid.getText().toString().trim().equals("")) {
            edit_emailid.setError(getString(R.string.required_email));
            valid = false;
            edit_emailid.setFocusable(true);
        }
        return valid;
    }

    private void GetResetPasswordUser() {

        // All three requests use the gym client; only this one posts a request model carrying the
        // gym API key instead of building a query URL.
        APIInterface apiInterface = APIClient.getGymClient().create(APIInterface.class);
        ResetPasswordRequestModel resetRequest = new ResetPasswordRequestModel();
        resetRequest.setApi_key(Constants.GYM_MASTER_KEY);
        resetRequest.setEmail(edit_emailid.getText().toString());
        Observable<ForgotPasswordResponseModel> resultCall = apiInterface.ResetPassword(resetRequest);
        // The ticker's disposable enters the composite here and the request's in onSubscribe, so a
        // later DismissProgress clears both.
        doProgressStart();
        resultCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgotPasswordResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ForgotPasswordResponseModel response) {

                // The outcome is reported as result text; anything other than "success" is shown
                // verbatim in a snackbar, and onComplete then hides the overlay.
                if (response.getResult().equals("success")) {

                    // OK on this dialog finishes the activity, returning the user to the previous
                    // screen.
                    ShowAlertOption(getResources().getString(R.string.txt_mail_title), getResources().getString(R.string.txt_mail_description));
                } else {
                    Snackbar snackbar = Snackbar.make(relative_parent, response.getResult(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }


            }

            @Override
            public void onError(Throwable e) {

                // Any error delivered for this call shows the same internet error message,
                // whatever its cause.
                DismissProgress();
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                DismissProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");

            }
        });
    }


    /**
     * Hides the overlay and clears every disposable, which stops all tickers and also cancels any
     * request still held; it must therefore not run after a follow-up request has been started.
     */
    private void DismissProgress() {
        FileLog.e("TAGGG", "Number converter String Call 2");
        linear_loading.setVisibility(View.GONE);
        disposables.clear();
    }

    /**
     * Builds a dialog from plain TextViews for a custom title and body. Its single OK button
     * dismisses it and finishes the activity, and the method always returns true.
     */
    public boolean ShowAlertOption(String title, String message_alert) {

        TextView alert_title = new TextView(this);
        alert_title.setText(title);
        alert_title.setPadding(15, 15, 15, 10);
        alert_title.setGravity(Gravity.LEFT);
        alert_title.setTextSize(18);

        TextView txt_message_alert = new TextView(this);
        txt_message_alert.setText(message_alert);
        txt_message_alert.setPadding(15, 10, 15, 10);
        txt_message_alert.setGravity(Gravity.LEFT);
        txt_message_alert.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Dismissing with back or an outside touch does not call this listener, so the
                // activity then stays open.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Yes button clicked
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
        builder.setCustomTitle(alert_title);
        builder.setView(txt_message_alert);
        builder.setPositiveButton(getString(R.string.txt_ok), dialogClickListener);

        AlertDialog dialog = builder.create();
        dialog.show();
        return true;
    }


    private void GetCheckUserUser() {
        // The email is passed as a query parameter on a full URL instead of a request body,
        // encoded so that a plus sign or ampersand reaches the server as typed.
        String url=Constants.BASE_URL+Constants.GET_CHECK_USER_URL+"?Email="+Uri.encode(edit_emailid.getText().toString().trim());
        APIInterface apiInterface = APIClient.getGymClient().create(APIInterface.class);
        Observable<UserTypeResponseModel> resultCall = apiInterface.GetUserType(url);
        doProgressStart();
        resultCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserTypeResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UserTypeResponseModel response) {
                // Only code 200 continues. Any other code shows the server message in both a
                // dialog, whose OK closes the screen, and a snackbar.
                if (response.getCode()==200)
                {
                    if (response.isGymMember())
                    {
                        // Dismissing first lets clear() remove this call's ticker and subscription
                        // before GetResetPasswordUser starts its own; clearing after it would
                        // cancel the reset request.
                        DismissProgress();
                        GetResetPasswordUser();
                    }
                    else {
                        // No dismiss here: this call's ticker keeps running beside the one
                        // GetForgetPasswordLink starts, and the overlay stays up until that call's
                        // DismissProgress clears both.
                        GetForgetPasswordLink();
                    }
                }
                else {
                    DismissProgress();
                    ShowAlertOption("TTF",response.getMessage());
                    Snackbar snackbar = Snackbar.make(relative_parent, response.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }


            }

            @Override
            public void onError(Throwable e) {

                DismissProgress();
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                // onComplete arrives after onNext, when a follow-up request may already be
                // running; calling DismissProgress here would dispose that request, so this only
                // logs.
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");

            }
        });
    }


    private void GetForgetPasswordLink()
    {
        String url=Constants.BASE_URL+Constants.GET_FORGOT_PASS_URL+"?Email="+Uri.encode(edit_emailid.getText().toString().trim());
        APIInterface apiInterface = APIClient.getGymClient().create(APIInterface.class);
        Observable<ForgotPasswordResponseModel_New> resultCall = apiInterface.ForgetPassword(url);
        doProgressStart();
        resultCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgotPasswordResponseModel_New>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ForgotPasswordResponseModel_New response) {

                // Code 200 means the link email was sent; the field is cleared and the dialog's OK
                // then closes the screen.
                if (response.getCode()==200)
                {
                    DismissProgress();
                    ShowAlertOption("TTF",getResources().getString(R.string.txt_mail_description));
                    edit_emailid.setText("");
                }
                else {
                    DismissProgress();
                    ShowAlertOption("TTF",response.getMessage());
                    Snackbar snackbar = Snackbar.make(relative_parent, response.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }


            }

            @Override
            public void onError(Throwable e) {

                DismissProgress();
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                // Both onNext branches have already cleared by now, so this second clear and hide
                // change nothing further.
                DismissProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");

            }
        });
    }

}

/*
 * Runs the sign-up screen. The user enters name, birth date, phone, email, password, gender and an
 * optional photo from the gallery or camera. The photo becomes Base64 JPEG text held in
 * image_profile. When IsValid passes, CallUserSignup posts the form. On code 200, GetUserLogindata
 * logs in with the same email and password plus the FCM token, stores the profile in shared
 * preferences, and opens HomeActivity; code 202 offers the purchase screen instead. Both requests
 * share one CompositeDisposable with the loading ticker, so DismissProgress ends the overlay and
 * any subscription still open. imageName must be set before the camera or gallery is launched,
 * because onActivityResult reads that file back.
 */
package com.melviza.ttf.UI;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.HomeActivity;
import com.melviza.ttf.LoadingView;
import com.melviza.ttf.Models.CommonModel;
import com.melviza.ttf.Models.LoginRequestModel;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.Models.SignupRequestModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Subscription.PurchaseActivity;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.CommonUtils;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for the photo view, the birth date field and the sign-up button;
 * onClick tells them apart by view id.
 */
public class SignupActivity extends AppCompatActivity implements View.OnClickListener {


    Toolbar toolbar;
    LinearLayout linear_loading;
    private static int SPLASH_TIME_OUT = 2000;
    private LoadingView mLoadingView;
    /**
     * Holds the 500 ms loading ticker and each network subscription. DismissProgress clears it,
     * which disposes all of them together while keeping the container usable for the next request.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    ImageView img_user;
    RadioGroup radio_gender;
    EditText edit_dob;
    Button btn_signup;
    EditText edit_firstname;
    EditText edit_lastname;
    EditText edit_phonenumber;
    EditText edit_emailid;
    EditText edit_password;

    RelativeLayout relative_parent;

    /**
     * Base name, without extension, of the JPEG in the app's external "temp" files folder.
     * addPhotoDialog sets it just before the camera or gallery opens, and onActivityResult opens
     * the same name.
     */
    private String imageName;
    /**
     * Request codes compared in onActivityResult; only TAKE_PICTURE and PICK_GALLERY have a branch
     * there.
     */
    final public static int TAKE_PICTURE = 1;
    final public static int PICK_GALLERY = 2;
    final public static int CROP_FROM_CAMERA = 3;
    final public static int PICK_VIDEO = 4;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code for the camera permission prompt. After the prompt, the Camera option returns
     * without launching, so the user taps it again once access is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private byte[] byteArrayImage;
    /**
     * Base64 text of the chosen photo, sent as the profile picture. It stays empty when no photo
     * was picked or decoding failed.
     */
    private String image_profile = "";
    Handler handler = new Handler();
    Runnable runnable;

    /**
     * FCM token read in onCreate and sent unchanged with the login request.
     */
    String DeviceID;

    RadioButton radio_male, radio_female, radio_other;

    SharedPreferencesUtility _shared_prefrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo file name when the activity is recreated, for example while the
        // camera app was in front, so the camera result still finds its file.
        if (savedInstanceState != null) imageName = savedInstanceState.getString("imageName");

        // Window features must be requested before setContentView; the framework throws if this
        // order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_signup_screen);
        _shared_prefrance = new SharedPreferencesUtility(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setUpNavigationView();
        // Only prompts; the code below runs whether or not access is granted.
        verifyStoragePermissions(this);

        // Firebase is initialised before FirebaseInstanceId is asked for the token on the next
        // line.
        FirebaseApp.initializeApp(this);
        DeviceID = FirebaseInstanceId.getInstance().getToken();
        Log.e("TAGGGG", "okhttp FCM Registration Token received");

        // Runs after setContentView and the toolbar setup, because it looks up views and the
        // toolbar's title child.
        init();
    }

    private void init() {
        mLoadingView = (LoadingView) findViewById(R.id.loading_view_repeat);
        // The title text lives inside the toolbar layout, so it is looked up on toolbar, not on
        // the activity.
        TextView txt_title = toolbar.findViewById(R.id.text_remain_time);
        linear_loading = findViewById(R.id.linear_loading);

        relative_parent = findViewById(R.id.relative_parent);

        img_user = findViewById(R.id.img_user);
        radio_gender = findViewById(R.id.radio_gender);
        radio_male = findViewById(R.id.radio_male);
        radio_female = findViewById(R.id.radio_female);
        radio_other = findViewById(R.id.radio_other);
        edit_dob = findViewById(R.id.edit_dob);
        btn_signup = findViewById(R.id.btn_signup);
        edit_firstname = findViewById(R.id.edit_firstname);
        edit_lastname = findViewById(R.id.edit_lastname);
        edit_phonenumber = findViewById(R.id.edit_phonenumber);
        edit_emailid = findViewById(R.id.edit_emailid);
        edit_password = findViewById(R.id.edit_password);
        txt_title.setText(getString(R.string.signup));
        txt_title.setTextColor(getResources().getColor(R.color.white));

        img_user.setOnClickListener(this);
        edit_dob.setOnClickListener(this);
        btn_signup.setOnClickListener(this);

        // Needs mLoadingView from the lookup above; calling it earlier would hit a null view.
        ConfigureProgress();
    }

    /**
     * Hides the default action bar title and makes the back arrow behave like the system back
     * button.
     */
    private void setUpNavigationView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace);
    }

    /**
     * Registers four colour and drawable frames at positions 0 to 3 on the loading view. The
     * listener callbacks do nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ConfigureProgress() {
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
     * Each id check is separate, but one view has one id, so a single branch runs per click.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_user) {
            addPhotoDialog();
        }

        if (view.getId() == R.id.btn_signup) {
            // The request is sent only when every field check passes; otherwise IsValid has
            // already shown the reason.
            if (IsValid()) {
                CallUserSignup();
            }
        }

        if (view.getId() == R.id.edit_dob) {
            CommonUtils.hide_keyboard(this);
            // The keyboard is hidden first so it does not cover the picker dialog.
            DatePickerDialog(this, edit_dob);
        }
    }

    private Observable<? extends Long> getObservable() {
        // Emits 0, 1, 2 and so on: the first value at once, then one every 500 ms, until disposed.
        return Observable.interval(0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Shows the overlay and restarts the loading animation on every tick. The ticker goes into
     * disposables, so only DismissProgress stops it.
     */
    private void doProgressStart() {
        linear_loading.setVisibility(View.VISIBLE);
        disposables.add(getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver())
        );
    }

    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(@NonNull Long value) {
                mLoadingView.startAnimation();
                Log.d("TAGGG", " onNext : value : " + value);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing its message.
     * Emptiness is judged after trimming, and the phone length test comes last. For example, "
     * 98765 " trims to 5 characters, passes the empty check and fails the under-10 check. Email
     * format and password strength are not checked.
     */
    private boolean IsValid() {
        if (edit_firstname.getText().toString().trim().length() == 0) {
            showAlert("Please enter first name.");
            return false;
        } else if (edit_lastname.getText().toString().trim().length() == 0) {
            showAlert("Please enter last name.");
            return false;
        } else if (edit_dob.getText().toString().trim().length() == 0) {
            showAlert("Please enter date of birth.");
            return false;
        } else if (edit_phonenumber.getText().toString().trim().length() == 0) {
            showAlert("Please enter phone number.");
            return false;
        } else if (edit_emailid.getText().toString().trim().length() == 0) {
            showAlert("Please enter email address.");
            return false;
        } else if (edit_password.getText().toString().trim().length() == 0) {
            showAlert("Please enter password.");
            return false;
        } else if (edit_phonenumber.getText().toString().trim().length() < 10) {
            showAlert("Please enter valid mobile number.");
            return false;
        } else {
            return true;
        }
    }

    private void CallUserSignup() {
        // Builds a fresh API proxy on each call from the client APIClient returns.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        SignupRequestModel signupRequestModel = new SignupRequestModel();
        // ID 0 is sent for a new account.
        signupRequestModel.setID(0);
        // Field values are sent untrimmed, even though IsValid trimmed them for its checks.
        signupRequestModel.setPassword(edit_password.getText().toString());
        signupRequestModel.setFirstName(edit_firstname.getText().toString());
        signupRequestModel.setLastName(edit_lastname.getText().toString());
        signupRequestModel.setEmail(edit_emailid.getText().toString());
        signupRequestModel.setDOB(edit_dob.getText().toString());
        // Takes the first checked of male, female and other, in that order. An empty string is
        // sent when none is checked.
        String gender = radio_male.isChecked() ? "Male" : radio_female.isChecked() ? "Female" : radio_other.isChecked() ? "Other" : "";
        signupRequestModel.setGender(gender);
        signupRequestModel.setPhoneNumber(edit_phonenumber.getText().toString());
        signupRequestModel.setUserProfiePic(image_profile);

        Observable<CommonModel> observable = apiInterface.Signup(signupRequestModel);
        // The overlay starts before the subscription, and onSubscribe adds the request to the same
        // container, so one clear ends both.
        doProgressStart();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonModel commonModel) {
                        if (commonModel.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + commonModel.getMessage());
                            // Clearing ends this request too, so its onComplete cannot hide the
                            // overlay of the login that follows.
                            DismissProgress();
                            GetUserLogindata(commonModel.getMessage());
                        } else {
                            // Any code other than 200 shows the server message in a snackbar. The
                            // overlay stays until onComplete dismisses it.
                            Snackbar snackbar = Snackbar.make(relative_parent, commonModel.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View snackbarView = snackbar.getView();
                            TextView textView = snackbarView.findViewById(com.melviza.ttf.R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure, the overlay is removed and the generic
                        // internet error is shown.
                        DismissProgress();
                        Toast.makeText(SignupActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        DismissProgress();
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Hides the overlay and clears every subscription in disposables, including a request that has
     * not finished.
     */
    private void DismissProgress() {
        FileLog.e("TAGGG", "Number converter String Call 2");
        linear_loading.setVisibility(View.GONE);
        disposables.clear();
    }

    /**
     * Shows a dialog with a custom title, message and one OK button that closes it. It always
     * returns true.
     */
    public boolean ShowAlertOption(String title, String message) {
        TextView txt_title = new TextView(this);
        txt_title.setText(title);
        txt_title.setPadding(15, 15, 15, 10);
        txt_title.setGravity(Gravity.LEFT);
        txt_title.setTextSize(18);
        TextView txt_msg = new TextView(this);
        txt_msg.setText(message);
        txt_msg.setPadding(15, 10, 15, 10);
        txt_msg.setGravity(Gravity.LEFT);
        txt_msg.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Setting Title
        builder.setCustomTitle(txt_title);
        builder.setView(txt_msg);
        builder.setPositiveButton(getString(R.string.txt_ok), dialogClickListener);
        AlertDialog alert = builder.create();
        alert.show();
        return true;
    }

    /**
     * Asks for write storage access only when it is not yet granted. No result callback in this
     * class waits for the answer.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen: the name of the file it writes is kept.
        outState.putString("imageName", imageName);
    }

    /**
     * Handles only the gallery and camera request codes. When the result is not RESULT_OK, the
     * stored photo and preview stay as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_GALLERY) {
            if (resultCode == RESULT_OK) {
                try {
                    // Copies the picked content into the temp file named by imageName, then
                    // decodes it from there. A null intent, an unreadable URI or an undecodable
                    // image throws inside this try and ends in the toast, leaving the earlier
                    // photo in place.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(new File(getExternalFilesDir("temp"), imageName + ".jpg"));
                    CommonUtils.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    File file = new File(getExternalFilesDir("temp"), imageName + ".jpg");
                    String path = file.getPath();
                    Log.e("TAGGG", "Check Path here > " + path);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Re-encodes as JPEG at quality 100, so the Base64 text reflects the decoded
                    // pixels, not the original file bytes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byteArrayImage = baos.toByteArray();
                    image_profile = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                    img_user.setImageBitmap(bitmap);
                } catch (Exception e) {
                    Toast.makeText(this, "Error in picture", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == TAKE_PICTURE) {
            Log.e("take picture call", "take picture call");
            if (resultCode == RESULT_OK) {
                // The camera app wrote here because takeCameraPicture passed this file's URI as
                // EXTRA_OUTPUT; imageName must still hold the same value.
                File file = new File(getExternalFilesDir("temp"), imageName + ".jpg");
                String path = file.getPath();
                Log.e("TAGGG", "Check Path here > " + path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    // The camera wrote no picture: nothing changes.
                    Toast.makeText(this, "Error in picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byteArrayImage = baos.toByteArray();
                image_profile = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                img_user.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Opens a dimmed full-width dialog at the bottom of the screen with Gallery, Camera and
     * Cancel. Touching outside it closes it.
     */
    protected void addPhotoDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final Dialog mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 0.75 dims the screen behind the dialog to a quarter of its brightness; FLAG_DIM_BEHIND
        // on the next line turns the dim on.
        mDialog.getWindow().getAttributes().dimAmount = 0.75f;
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.getWindow();
        // The layout is set before findViewById below, so the three option views exist when they
        // are looked up.
        mDialog.setContentView(inflater.inflate(R.layout.popup_profilepic, null));
        mDialog.show();

        TextView tvGallery = (TextView) mDialog.findViewById(R.id.tvGallery);
        TextView tvCamera = (TextView) mDialog.findViewById(R.id.tvCamera);
        TextView tvCancel = (TextView) mDialog
                .findViewById(R.id.tvCancel);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Without camera access it only requests it and returns; the camera is launched
                // only on a later tap once access is granted.
                if (ActivityCompat.checkSelfPermission(SignupActivity.this, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SignupActivity.this,
                            new String[]{android.Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_CAMERA);
                    return;
                } else {
                    mDialog.dismiss();
                    // A fresh time-based name per pick, so a new photo gets its own file instead
                    // of reusing the previous one.
                    imageName = "picture_" + System.currentTimeMillis();
                    takeCameraPicture(imageName);
                }
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The name is set before the picker opens, because the gallery branch of
                // onActivityResult writes its copy under it.
                imageName = "picture_" + System.currentTimeMillis();
                openGallery(this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing when no app can handle image capture. Otherwise it hands the camera a
     * FileProvider URI for the temp file, so the camera app can write the full-size picture into
     * this app's storage. The authority string must match the provider declared for the app.
     */
    private void takeCameraPicture(String imageName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri photoFile = null;
            try {
                File temp = new File(getExternalFilesDir("temp"), imageName + ".jpg");
                photoFile = FileProvider.getUriForFile(this,
                        getString(R.string.file_provider_authority),
                        temp);
            } catch (Exception ex) {
                // When the URI cannot be built, the error is logged and photoFile stays null.
                Log.e("TakePicture", ex.getMessage());
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    photoFile);

            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    public void openGallery(final View.OnClickListener clickListener) {
        // Opens any app that can pick an image; the result arrives in onActivityResult as
        // PICK_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_GALLERY);
    }

    /**
     * Opens a date picker set to today and writes the chosen date into the given field as
     * dd/MM/yyyy. It writes only when isValidDateSelected accepts the date.
     */
    public void DatePickerDialog(Context context, final EditText textView) {


        final Calendar myCalendar = Calendar.getInstance(TimeZone.getDefault());
        int year1 = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int dat = myCalendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored as is. The
                // formatter then prints it one higher, for example index 0 as "01".
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                myCalendar.getTime();

                if (isValidDateSelected(dayOfMonth, monthOfYear, year)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String strDate = sdf.format(myCalendar.getTime().getTime());
                    Log.e("TAGGG", "Selected date : " + strDate);
                    textView.setText(strDate);
                }
            }
        }, year1, month, dat);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, so the newest selectable day is
        // yesterday. The product fits in an int.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    /**
     * Compares the picked day, month and year each against today's, separately. It alerts and
     * returns false only when all three are at or past today's values. For example, with today on
     * day 10 of month index 6, a pick of day 12, month 6, this year is refused, while day 5, month
     * 8, this year passes because 5 is below 10.
     */
    private boolean isValidDateSelected(int dayOfMonth, int monthOfYear, int year) {
        final Calendar myCalendar = Calendar.getInstance(TimeZone.getDefault());
        if (dayOfMonth >= myCalendar.get(Calendar.DAY_OF_MONTH)) {
            if (monthOfYear >= myCalendar.get(Calendar.MONTH)) {
                if (year >= myCalendar.get(Calendar.YEAR)) {
                    showAlert("Invalid date selected.");
                    return false;
                }
            }
        }
        return true;
    }

    protected void showAlert(String strMessage) {
        // Delegates to the shared helper, passing null as its second argument.
        CommonUtils.showAlert(strMessage, null, this);
    }

    /**
     * Shows a dialog with only an OK button. OK opens PurchaseActivity with the login response
     * JSON under "user_obj", then finishes this screen. It always returns true.
     */
    public boolean ShowSubscriptionAlertOption(String title, String message, final String _userObject) {
        TextView txt_title = new TextView(this);
        txt_title.setText(title);
        txt_title.setPadding(15, 15, 15, 10);
        txt_title.setGravity(Gravity.LEFT);
        txt_title.setTextSize(18);
        TextView txt_msg = new TextView(this);
        txt_msg.setText(message);
        txt_msg.setPadding(15, 10, 15, 10);
        txt_msg.setGravity(Gravity.LEFT);
        txt_msg.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        Intent iPurchase = new Intent(SignupActivity.this, PurchaseActivity.class);
                        iPurchase.putExtra("user_obj" , _userObject);
                        startActivity(iPurchase);
                        finish();
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Setting Title
        builder.setCustomTitle(txt_title);
        builder.setView(txt_msg);
        builder.setPositiveButton(getString(R.string.txt_ok), dialogClickListener);

        AlertDialog alert = builder.create();
        alert.show();

        return true;
    }


    /**
     * Logs in right after a successful sign-up, using the email field as the user name plus the
     * same password. mgs is the sign-up message, shown again if code 202 comes back. The overlay
     * and disposables are shared with the sign-up call, which was cleared before this runs.
     */
    private void GetUserLogindata(final String mgs) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        LoginRequestModel loginRequestModel = new LoginRequestModel();
        // The password is read from the field again, so an edit made during the sign-up request
        // would be the one sent.
        loginRequestModel.setPassword(edit_password.getText().toString());
        loginRequestModel.setUserName(edit_emailid.getText().toString());
        loginRequestModel.setDeviceId(DeviceID);
        loginRequestModel.setDeviceName(CommonFunction.getDeviceName());
        loginRequestModel.setVersionNo(CommonFunction.getAppVersion());

        Observable<LoginResponseModel> observable = apiInterface.UserLogin(loginRequestModel);
        doProgressStart();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResponseModel commonModel) {
                        if (commonModel.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + commonModel.getLoginInfo());
                            // On code 200, each login field is copied into preferences, along with
                            // the typed password and today's date, before HomeActivity opens.
                            _shared_prefrance.setToken(commonModel.getLoginInfo().getToken());
                            _shared_prefrance.setPassword(edit_password.getText().toString());
                            _shared_prefrance.setMemberid(commonModel.getLoginInfo().getMemberid());
                            _shared_prefrance.setEmailid(commonModel.getLoginInfo().getEmail());
                            _shared_prefrance.setFirstname(commonModel.getLoginInfo().getFirstname());
                            _shared_prefrance.setSurname(commonModel.getLoginInfo().getSurname());
                            _shared_prefrance.setGender(commonModel.getLoginInfo().getGender());
                            _shared_prefrance.setJoindate(commonModel.getLoginInfo().getJoindate());
                            _shared_prefrance.setMemberphoto(commonModel.getLoginInfo().getMemberphoto());
                            _shared_prefrance.setCurrentDate(CommonFunction.getCurrentDate());
                            _shared_prefrance.setPhonenumber(commonModel.getLoginInfo().getPhoneNumber());
                            _shared_prefrance.setDateofBirth(commonModel.getLoginInfo().getDateofBirth());
                            _shared_prefrance.setIsGymmasterMember(commonModel.getLoginInfo().isGymmasterMember());


                            Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                            startActivity(intent);
                            // Finishing removes the sign-up screen, so back from HomeActivity does
                            // not return here.
                            finish();
                        }else if (commonModel.getCode() == 202) {
                            // On code 202, the whole response is serialised with Gson and passed
                            // on to the purchase screen through the dialog.
                            String  lo = new Gson().toJson(commonModel);
                            ShowSubscriptionAlertOption("TTF",mgs, lo);
                        } else {
                            // Any other code shows the server message. The user stays here and the
                            // overlay ends in onComplete.
                            Snackbar snackbar = Snackbar.make(relative_parent, commonModel.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View snackbarView = snackbar.getView();
                            TextView textView = snackbarView.findViewById(com.melviza.ttf.R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the overlay ends and the generic internet error appears;
                        // preferences are left untouched.
                        DismissProgress();
                        Toast.makeText(SignupActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        DismissProgress();
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }
}

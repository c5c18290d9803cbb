/*
 * Shows the member's stored profile (names, email, a date, phone number and photo) and lets the
 * user switch into an edit mode and submit changes. One button toggles the mode, and the enabled
 * state of edit_phonenumber serves as the mode flag. On submit, members flagged by
 * getIsGymmasterMember can change only their phone number through UpdatePhoneNumber; other members
 * send the whole profile through CallUserSignup, which then calls GetUserProfile to refresh the
 * stored values. A picked or captured photo arrives in onActivityResult, where it is turned into a
 * Base64 string that goes out with the next profile submit. Every network call subscribes on the
 * io scheduler and handles its result on the main thread.
 */
package com.melviza.ttf.UI;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.snackbar.Snackbar;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Models.AddPhoneNumberModel;
import com.melviza.ttf.Models.CancelSubscriptionModel;
import com.melviza.ttf.Models.CommonModel;
import com.melviza.ttf.Models.ProfileResponseModel;
import com.melviza.ttf.Models.SignupRequestModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Utility.CommonUtils;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;

import static com.melviza.ttf.Utility.Constants.BASE_URL;
import static com.melviza.ttf.Utility.Constants.GET_USER_PROFILE_URL;

public class SampleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * No separate mode field exists: every handler reads edit_phonenumber.isEnabled() to tell edit
     * mode (enabled) from view mode (disabled).
     */
    EditText edit_firstname, edit_lastname, edit_phonenumber, edit_emailid, edit_doj;
    ImageView img_edit, img_user;
    /**
     * JPEG bytes of the last decoded photo, re-encoded at quality 100 in onActivityResult.
     */
    private byte[] byteArrayImage;
    /**
     * imageName is a base file name without ".jpg", resolved inside the "temp" external files
     * directory. image_profile is the Base64 photo sent by CallUserSignup, and stays empty until a
     * photo is decoded.
     */
    private String imageName, image_profile = "";
    ProgressBar progressBar_cyclic;
    TextView txt_button, cancel_subscription;
    LinearLayout linear_edit;
    SharedPreferencesUtility _shared_prefrance;
    CoordinatorLayout coordinate_parent;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public final static int TAKE_PICTURE = 1;
    /**
     * Passed with the camera permission request in addPhotoDialog.
     */
    private final static int MY_PERMISSIONS_REQUEST_CAMERA = 100;
    public final static int PICK_GALLERY = 2;
    /**
     * Set once a photo is decoded, so IsUpdate reports a change even when every text field matches
     * its stored value.
     */
    boolean isUpdatePick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result delivered after the screen is
        // recreated still finds the file it wrote.
        if (savedInstanceState != null) imageName = savedInstanceState.getString("imageName");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The Android window requires features to be requested before setContentView adds the
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sample_screen);
        setUpNavigationView();
        // Must be created before init, which reads every stored profile value from it.
        _shared_prefrance = new SharedPreferencesUtility(this);
        init();
        // Logs the "time" extra, or 0 when the intent does not carry it.
        Log.e("TAGGGG", "okhttp CALLL <<<< SampleActivity >>>> " + getIntent().getLongExtra("time", 0));

    }
    /**
     * Installs the toolbar without a title; the navigation icon behaves like the back key.
     */
    private void setUpNavigationView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
     * Binds the views, fills them from the stored profile and routes most taps to onClick.
     */
    private void init() {

        edit_firstname = findViewById(R.id.edit_firstname);
        edit_lastname = findViewById(R.id.edit_lastname);
        edit_emailid = findViewById(R.id.edit_emailid);
        linear_edit = findViewById(R.id.linear_edit);
        img_user = findViewById(R.id.img_user);
        img_edit = findViewById(R.id.img_edit);
        edit_doj = findViewById(R.id.edit_doj);
        progressBar_cyclic = findViewById(R.id.progressBar_cyclic);
        edit_phonenumber = findViewById(R.id.edit_phonenumber);
        cancel_subscription = findViewById(R.id.cancel_subscription);
        txt_button = findViewById(R.id.txt_button);
        coordinate_parent = findViewById(R.id.coordinate_parent);

        edit_firstname.setText(_shared_prefrance.getFirstname());
        edit_lastname.setText(_shared_prefrance.getSurname());
        edit_emailid.setText(_shared_prefrance.getEmailid());
        // Flagged members see their join date in edit_doj and other members see their date of
        // birth. Only the second group reaches IsUpdate, which compares that field with the stored
        // date of birth.
        if (_shared_prefrance.getIsGymmasterMember()) {
            edit_doj.setText(_shared_prefrance.getJoindate());
        } else {
            edit_doj.setText(_shared_prefrance.getDateofBirth());
        }
        edit_phonenumber.setText(_shared_prefrance.getPhonenumber());
        // The photo is loaded only when a stored value exists; the placeholder shows while Glide
        // loads it.
        if (_shared_prefrance.getMemberphoto() != null) {
            // With the application context, Glide ties the request to the application's lifetime
            // rather than to this activity.
            Glide.with(ApplicationClass.applicationContext)
                    .load(_shared_prefrance.getMemberphoto())
                    .transform(new CenterCrop(this))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ttf_black).into(img_user);
        }
        // A tap sends the cancel request at once, whatever mode the screen is in.
        cancel_subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetCancelSubscription();
            }
        });
        // These views share onClick, which picks its action from the tapped view's id.
        linear_edit.setOnClickListener(this::onClick);
        txt_button.setOnClickListener(this::onClick);
        img_user.setOnClickListener(this::onClick);
        img_edit.setOnClickListener(this::onClick);
        edit_doj.setOnClickListener(this::onClick);

        getIntent().hasExtra("");

    }

    /**
     * Sends the member id and a fixed subscription product identifier, with the stored token as a
     * header. A 200 reply is only logged; any other code shows the server's message in a snackbar,
     * and a transport error shows the internet error toast. No progress bar is shown for this
     * call.
     */
    private void GetCancelSubscription() {
        APIInterface apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        CancelSubscriptionModel model = new CancelSubscriptionModel();
        model.setMemberID(_shared_prefrance.getMemberid());
        model.setSubscriptionProductIdentifier("com.melviza.ttf.oneweekMember");
        apiInterface.CancelMembership(model).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel model) {
                        if (model.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + model.getMessage());
                        } else {
                            // The snackbar hangs off coordinate_parent and shows its message text
                            // in yellow; the same pattern recurs in each call below.
                            Snackbar snackbar = Snackbar.make(coordinate_parent, model.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SampleActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Handles three groups of views: the edit/submit toggle, the photo views and the date field. A
     * single tap can match only one of them.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_edit || v.getId() == R.id.txt_button) {
            // An enabled phone field means the screen is in edit mode, so this tap is a submit;
            // the else branch enters edit mode.
            if (edit_phonenumber.isEnabled()) {
                // The raw text is tested for emptiness here, but the trimmed text is what gets
                // validated and sent.
                if (!edit_phonenumber.getText().toString().equals("")) {
                    if (isValidPhoneNumber(edit_phonenumber.getText().toString().trim())) {
                        // Flagged members may change only the phone number. A request goes out
                        // only when the trimmed number differs from the stored one; otherwise the
                        // screen drops back to view mode without calling the server.
                        if (_shared_prefrance.getIsGymmasterMember()) {
                            if (!_shared_prefrance.getPhonenumber().trim()
                                    .equals(edit_phonenumber.getText().toString().trim())) {
                                // The mode switch for this path happens in UpdatePhoneNumber's
                                // success handler, so a failed request leaves the screen in edit
                                // mode for another try.
                                UpdatePhoneNumber(edit_phonenumber.getText().toString().trim());
                            } else {
                                edit_phonenumber.setEnabled(false);
                                txt_button.setText(getResources().getString(R.string.edit));
                                if (!_shared_prefrance.getIsGymmasterMember()) {
                                    edit_firstname.setEnabled(false);
                                    edit_lastname.setEnabled(false);
                                    edit_doj.setEnabled(false);
                                    edit_firstname.setClickable(false);
                                    edit_lastname.setClickable(false);
                                    img_edit.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // For other members every field must pass IsValid. The profile is then
                            // sent only when IsUpdate finds a difference; an unchanged form simply
                            // returns to view mode.
                            if (IsValid()) {
                                if (IsUpdate()) {
                                    CallUserSignup();
                                } else {
                                    edit_phonenumber.setEnabled(false);
                                    txt_button.setText(getResources().getString(R.string.edit));
                                    if (!_shared_prefrance.getIsGymmasterMember()) {
                                        edit_firstname.setEnabled(false);
                                        edit_lastname.setEnabled(false);
                                        edit_doj.setEnabled(false);
                                        edit_firstname.setClickable(false);
                                        edit_lastname.setClickable(false);
                                        img_edit.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                    } else {
                        // A rejected number leaves the screen in edit mode, with the error shown
                        // on the field.
                        edit_phonenumber.setError(getString(R.string.valid_phonenumber));
                        edit_phonenumber.setFocusable(true);
                    }
                } else {
                    edit_phonenumber.setError(getString(R.string.required_phonenumber));
                    edit_phonenumber.setFocusable(true);
                }
            } else {
                // Entering edit mode enables the phone field for everyone. Names, date and the
                // photo edit icon are unlocked only for members without the flag.
                edit_phonenumber.setEnabled(true);
                edit_phonenumber.setFocusable(true);
                txt_button.setText(getResources().getString(R.string.submit));
                if (!_shared_prefrance.getIsGymmasterMember()) {
                    edit_firstname.setEnabled(true);
                    edit_lastname.setEnabled(true);
                    edit_doj.setEnabled(true);
                    edit_firstname.setClickable(true);
                    edit_lastname.setClickable(true);
                    img_edit.setVisibility(View.VISIBLE);
                }
            }

        }
        // Photo changes are offered only in edit mode and only to members without the flag.
        if (v.getId() == R.id.img_user || v.getId() == R.id.img_edit) {
            if (edit_phonenumber.isEnabled() && !_shared_prefrance.getIsGymmasterMember()) {
                addPhotoDialog();
            }
        }
        // The date picker opens only in edit mode. The keyboard is hidden first so the dialog is
        // not covered.
        if (v.getId() == R.id.edit_doj) {
            if (edit_phonenumber.isEnabled()) {
                CommonUtils.hide_keyboard(SampleActivity.this);
                DatePickerDialog(SampleActivity.this, edit_doj);
            }
        }
    }

    /**
     * Sends the member id and new number, with the stored token as a header. The progress bar
     * appears before the request and is hidden in onNext, onError and onComplete, so it clears on
     * every outcome.
     */
    private void UpdatePhoneNumber(String Phone_Number) {
        APIInterface apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        AddPhoneNumberModel models = new AddPhoneNumberModel();
        models.setMemberID(_shared_prefrance.getMemberid());
        models.setPhoneNumber(Phone_Number);
        progressBar_cyclic.setVisibility(View.VISIBLE);
        apiInterface.UserPhoneNumber(models).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel common) {
                        progressBar_cyclic.setVisibility(View.GONE);
                        if (common.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + common.getMessage());
                            // The number is stored locally only after the server accepts it. After
                            // that the comparison in onClick sees the new number as unchanged.
                            _shared_prefrance.setPhonenumber(Phone_Number);
                            edit_phonenumber.setEnabled(false);
                            txt_button.setText(getResources().getString(R.string.edit));
                            if (!_shared_prefrance.getIsGymmasterMember()) {
                                edit_firstname.setEnabled(false);
                                edit_lastname.setEnabled(false);
                                edit_doj.setEnabled(false);
                                edit_firstname.setClickable(false);
                                edit_lastname.setClickable(false);
                                img_edit.setVisibility(View.GONE);
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(coordinate_parent, common.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar_cyclic.setVisibility(View.GONE);
                        Toast.makeText(SampleActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        progressBar_cyclic.setVisibility(View.GONE);
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });


    }

    /**
     * Empty input fails first. Input from 6 to 13 characters long must then match Patterns.PHONE
     * in full, and anything outside that length range fails. For example, "0412345678" (10
     * characters) is checked against the pattern, while "12345" (5 characters) fails without being
     * matched.
     */
    public boolean isValidPhoneNumber(String _phonenumber) {
        if (TextUtils.isEmpty(_phonenumber)) {
            return false;
        } else if (_phonenumber.length() >= 6 && _phonenumber.length() <= 13) {
            return android.util.Patterns.PHONE.matcher(_phonenumber).matches();
        } else {
            return false;
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen, with the content behind
     * dimmed to 0.75. It closes when the user touches outside it, and it offers camera, gallery
     * and cancel.
     */
    protected void addPhotoDialog() {
        LayoutInflater inflater = LayoutInflater.from(SampleActivity.this);
        final Dialog mDialog = new Dialog(SampleActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().getAttributes().dimAmount = 0.75f;
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow();
        View dialog = inflater.inflate(R.layout.popup_profilepic, null);
        mDialog.setContentView(dialog);
        mDialog.show();

        TextView tvCamera = (TextView) mDialog.findViewById(R.id.tvCamera);
        TextView tvGallery = (TextView) mDialog.findViewById(R.id.tvGallery);
        TextView tvCancel = (TextView) mDialog.findViewById(R.id.tvCancel);


        // Without the camera permission this tap only asks for it; the camera is not launched on
        // that path.
        tvCamera.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                mDialog.dismiss();
                // check camera permission before taking a picture
                if (ActivityCompat.checkSelfPermission(SampleActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SampleActivity.this, new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_CAMERA);
                } else {
                    mDialog.dismiss();
                    // A name taken from the current time in milliseconds gives each capture its
                    // own file, and onActivityResult reads that file back.
                    imageName = "picture_" + System.currentTimeMillis();
                    takeCameraPicture(imageName);
                }
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                mDialog.dismiss();
                // The name is set before the gallery opens, because onActivityResult copies the
                // chosen image into a file with this name.
                imageName = "picture_" + System.currentTimeMillis();
                // The listener passed here is not read by openGallery.
                openGallery(this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Starts the camera only when some app can handle the capture intent. The image's destination
     * is a FileProvider content URI for "temp/<fileName>.jpg" in the app's external files
     * directory, so the camera app writes the full image there.
     */
    private void takeCameraPicture(String fileName) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri photoURI = null;
            try {
                File mfile = new File(getExternalFilesDir("temp"), fileName + ".jpg");
                mfile.getAbsolutePath();
                photoURI = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority),
                        mfile);
            } catch (Exception e) {
                Log.e("TakePicture", e.getMessage());
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    /**
     * Asks for any image type; the result comes back to onActivityResult under PICK_GALLERY.
     */
    public void openGallery(View.OnClickListener listener) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_GALLERY);

    }

    /**
     * Opens a date picker preset to today in the default time zone. A chosen date that passes
     * isValidDateSelected is written to the given field as dd/MM/yyyy. Months arrive zero-based,
     * so months 2 is printed as "03".
     */
    public void DatePickerDialog(Context activity, EditText textView) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            // The android.icu SimpleDateFormat used below exists only from API level 24, the level
            // this annotation names.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker view, int years, int months, int dayOfMonth) {
                c.set(Calendar.YEAR, years);
                c.set(Calendar.MONTH, months);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                c.getTime();
                // A rejected date leaves the field unchanged; isValidDateSelected shows the alert
                // itself.
                if (isValidDateSelected(dayOfMonth, months, years)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String currentDateandTime = sdf.format(c.getTime().getTime());
                    Log.e("TAGGG", "Selected date : " + currentDateandTime);
                    textView.setText(currentDateandTime);
                }
            }
        }, year, month, day);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, well within int range, which puts the latest
        // selectable moment one day before now.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    /**
     * Rejects a date, with an alert, only when its day, month and year are each greater than or
     * equal to today's. Picking today gives three equal pairs and is rejected. Any date whose day
     * number is below today's passes this check.
     */
    private boolean isValidDateSelected(int day, int month, int year) {
        boolean isValid = true;
        Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
        if (day >= mCal.get(Calendar.DAY_OF_MONTH) && month >= mCal.get(Calendar.MONTH)
                && year >= mCal.get(Calendar.YEAR)) {
            isValid = false;
            showAlert("Invalid date selected.");
        }
        return isValid;
    }

    /**
     * Every validation message goes through this one helper.
     */
    protected void showAlert(String error) {
        CommonUtils.showAlert(error, null, this);
    }

    /**
     * Checks the fields in order and stops at the first failure, so the user sees one alert at a
     * time. The 10-character minimum is stricter than isValidPhoneNumber: "12345678" (8
     * characters) passes that check but fails here.
     */
    private boolean IsValid() {
        if (edit_firstname.getText().toString().trim().length() == 0) {
            showAlert("Please enter first name.");
            return false;
        } else if (edit_lastname.getText().toString().trim().length() == 0) {
            showAlert("Please enter last name.");
            return false;
        } else if (edit_doj.getText().toString().trim().length() == 0) {
            showAlert("Please enter date of birth.");
            return false;
        } else if (edit_phonenumber.getText().toString().trim().length() == 0) {
            showAlert("Please enter phone number.");
            return false;
        } else if (edit_emailid.getText().toString().trim().length() == 0) {
            showAlert("Please enter email address.");
            return false;
        } else if (edit_phonenumber.getText().toString().trim().length() < 10) {
            showAlert("Please enter valid mobile number.");
            return false;
        }
        return true;
    }

    /**
     * Reports a change when any trimmed field differs from its stored value, or when a photo has
     * been picked. Email is not compared, and onClick never enables that field.
     */
    private boolean IsUpdate() {
        return !_shared_prefrance.getPhonenumber().trim().equals(edit_phonenumber.getText().toString().trim()) ||
                !_shared_prefrance.getFirstname().trim().equals(edit_firstname.getText().toString().trim()) ||
                !_shared_prefrance.getSurname().trim().equals(edit_lastname.getText().toString().trim()) ||
                !_shared_prefrance.getDateofBirth().trim().equals(edit_doj.getText().toString().trim()) ||
                isUpdatePick;
    }

    /**
     * Sends the whole profile without the token header and with an empty password. The photo is
     * the Base64 string from onActivityResult, or empty when none was picked. On a 200 reply the
     * phone number is stored, the screen returns to view mode, and GetUserProfile runs with the
     * server's message.
     */
    private void CallUserSignup() {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        SignupRequestModel models = new SignupRequestModel();
        models.setID(_shared_prefrance.getMemberid());
        models.setPassword("");
        models.setFirstName(edit_firstname.getText().toString());
        models.setLastName(edit_lastname.getText().toString());
        models.setEmail(edit_emailid.getText().toString());
        models.setDOB(edit_doj.getText().toString());
        models.setUserProfiePic(image_profile);
        models.setPhoneNumber(edit_phonenumber.getText().toString());
        models.setUserProfiePic(image_profile);
        io.reactivex.Observable<CommonModel> commonModelObservable = apiInterface.Signup(models);
        progressBar_cyclic.setVisibility(View.VISIBLE);
        commonModelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel common) {
                        progressBar_cyclic.setVisibility(View.GONE);
                        if (common.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + common.getMessage());
                            // The number is stored untrimmed, while IsUpdate and onClick compare
                            // trimmed values.
                            _shared_prefrance.setPhonenumber(edit_phonenumber.getText().toString());
                            edit_phonenumber.setEnabled(false);
                            txt_button.setText(getResources().getString(R.string.edit));
                            if (!_shared_prefrance.getIsGymmasterMember()) {
                                edit_firstname.setEnabled(false);
                                edit_lastname.setEnabled(false);
                                edit_doj.setEnabled(false);
                                edit_firstname.setClickable(false);
                                edit_lastname.setClickable(false);
                                img_edit.setVisibility(View.GONE);
                            }
                            // The success message is passed along, so GetUserProfile shows it only
                            // once the refresh also succeeds.
                            GetUserProfile(common.getMessage());

                        } else {
                            Snackbar snackbar = Snackbar.make(coordinate_parent, common.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar_cyclic.setVisibility(View.GONE);
                        Toast.makeText(SampleActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        progressBar_cyclic.setVisibility(View.GONE);
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen: the name of the file it writes is kept.
        outState.putString("imageName", imageName);
    }

    /**
     * Both sources end the same way: the image file is decoded, re-encoded as JPEG at quality 100,
     * and Base64-encoded with flags 0 (DEFAULT, which breaks lines). The result is then shown and
     * marked as a pending update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The picked content is first copied into the temp file named by imageName, so
                    // both sources decode from the same kind of path.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            new File(getExternalFilesDir("temp"), imageName + ".jpg"));
                    CommonUtils.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    String path = new File(getExternalFilesDir("temp"), imageName + ".jpg")
                            .getPath();
                    Log.e("TAGGG", "Check Path here > " + path);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byteArrayImage = byteArrayOutputStream.toByteArray();
                    image_profile = android.util.Base64.encodeToString(byteArrayImage, 0);
                    img_user.setImageBitmap(bitmap);
                    isUpdatePick = true;
                } catch (Exception e) {
                    Toast.makeText(this, "Error in picture", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == TAKE_PICTURE) {
            Log.e("take picture call", "take picture call");
            // The camera app writes the image to the EXTRA_OUTPUT file given in takeCameraPicture.
            // This depends on imageName still holding the name used there, which a recreated
            // screen gets back from its saved state.
            if (resultCode == Activity.RESULT_OK) {
                String path = new File(getExternalFilesDir("temp"), imageName + ".jpg")
                        .getPath();
                Log.e("TAGGG", "Check Path here > " + path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    // The camera wrote no picture: nothing changes.
                    Toast.makeText(this, "Error in picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byteArrayImage = byteArrayOutputStream.toByteArray();
                image_profile = android.util.Base64.encodeToString(byteArrayImage, 0);
                img_user.setImageBitmap(bitmap);
                isUpdatePick = true;
            }
        }

    }


    /**
     * Fetches the profile with a GET to BASE_URL + GET_USER_PROFILE_URL, with the member id as the
     * MemberID query parameter and no token header. On a 200 reply it shows the message passed in,
     * then overwrites the stored names, date of birth, phone number and photo with the server's
     * values. The fields on screen are not reloaded here.
     */
    private void GetUserProfile(String LastMessage) {
        io.reactivex.Observable<ProfileResponseModel> login_vales = APIClient.getClient().create(APIInterface.class).getUserProfile(BASE_URL + GET_USER_PROFILE_URL + "?MemberID=" + _shared_prefrance.getMemberid());
        progressBar_cyclic.setVisibility(View.VISIBLE);
        login_vales.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileResponseModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ProfileResponseModel responseModel) {
                        progressBar_cyclic.setVisibility(View.GONE);
                        if (responseModel.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + responseModel.getMessage());
                            // The alert carries the earlier signup message, not this reply's
                            // message.
                            showAlert(LastMessage);
                            _shared_prefrance.setFirstname(responseModel.getProfileData().getFirstname());
                            _shared_prefrance.setSurname(responseModel.getProfileData().getSurname());
                            _shared_prefrance.setDateofBirth(responseModel.getProfileData().getDateofBirth());
                            _shared_prefrance.setPhonenumber(responseModel.getProfileData().getPhoneNumber());
                            _shared_prefrance.setMemberphoto(responseModel.getProfileData().getMemberphoto());
                        } else {
                            Snackbar snackbar = Snackbar.make(coordinate_parent, responseModel.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh only hides the progress bar; no message is shown and
                        // the stored values stay as they were.
                        progressBar_cyclic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar_cyclic.setVisibility(View.GONE);
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });

    }
}

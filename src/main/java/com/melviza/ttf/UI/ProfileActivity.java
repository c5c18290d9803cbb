/*
 * Shows the signed-in member's profile and lets them edit it. The fields are filled from
 * SharedPreferencesUtility, and one button switches between view mode and edit mode. Whether
 * edit_phonenumber is enabled serves as the edit-mode flag. On submit, members flagged by
 * getIsGymmasterMember send only a phone-number update; everyone else sends a full profile through
 * CallUserSignup, which on success refetches the profile with GetUserProfile and writes it back to
 * preferences. A new picture from the camera or gallery becomes a Base64 JPEG in image_profile.
 * Every request runs on the RxJava io scheduler and delivers its result on the main thread.
 */
package com.melviza.ttf.UI;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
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
import com.melviza.ttf.Utility.Constants;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import io.reactivex.Observable;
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

/**
 * Implements View.OnClickListener so that one onClick handles the edit/submit controls, both photo
 * views and the date field, each gated on the current edit mode.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * linear_edit and txt_button both run the same toggle in onClick; txt_button's label switches
     * between the edit and submit strings to show the mode.
     */
    LinearLayout linear_edit;
    ImageView img_user, img_edit;
    /**
     * edit_phonenumber.isEnabled() is the edit-mode flag: onClick uses it to choose between
     * entering edit mode and submitting, and the photo and date handlers act only while it is
     * true.
     */
    EditText edit_firstname, edit_lastname, edit_emailid, edit_phonenumber, edit_doj;
    ProgressBar progressBar_cyclic;
    TextView txt_button, cancel_subscription;

    /**
     * Set to true once a picture has been decoded, so IsUpdate reports a change even when every
     * text field still equals its stored value.
     */
    boolean isUpdatePick = false;

    SharedPreferencesUtility _shared_prefrance;

    /**
     * image_profile holds the Base64 JPEG of the chosen picture and stays empty until one is
     * picked; CallUserSignup sends it as it is. imageName is the base name, without ".jpg", of the
     * file in getExternalFilesDir("temp"); it is set before the camera or gallery is launched and
     * read again in onActivityResult.
     */
    private String image_profile = "", imageName;

    /**
     * Request code passed to requestPermissions when the camera permission is not yet held.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;

    /**
     * Raw JPEG bytes from which image_profile is encoded.
     */
    private byte[] byteArrayImage;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int PICK_GALLERY = 2;

    /**
     * Anchor view for the Snackbars that show a server message when a response code is not 200.
     */
    CoordinatorLayout coordinate_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageName is restored before anything else, so that a camera result arriving after the
        // activity was recreated still finds the file the camera wrote.
        if (savedInstanceState != null) imageName = savedInstanceState.getString("imageName");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestWindowFeature must run before setContentView; Android rejects window features
        // requested after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_profile_screen);
        setUpNavigationView();
        // The preferences helper must exist before init, because init reads every field's starting
        // value from it.
        _shared_prefrance = new SharedPreferencesUtility(this);
        init();
    }

    /**
     * Set up the toolbar with a back navigation icon.
     */
    private void setUpNavigationView() {
        // setSupportActionBar must come first, or getSupportActionBar returns null on the next
        // line.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace);
    }

    /**
     * Binds the views, fills them from stored preferences and wires the listeners; the field
     * values shown here are what IsUpdate later compares against.
     */
    private void init() {

        edit_firstname = (EditText) findViewById(R.id.edit_firstname);
        edit_lastname = (EditText) findViewById(R.id.edit_lastname);
        edit_emailid = (EditText) findViewById(R.id.edit_emailid);

        linear_edit = (LinearLayout) findViewById(R.id.linear_edit);
        img_user = (ImageView) findViewById(R.id.img_user);
        img_edit = (ImageView) findViewById(R.id.img_edit);
        edit_doj = (EditText) findViewById(R.id.edit_doj);
        progressBar_cyclic = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        edit_phonenumber = (EditText) findViewById(R.id.edit_phonenumber);
        cancel_subscription = (TextView) findViewById(R.id.cancel_subscription);

        txt_button = (TextView) findViewById(R.id.txt_button);
        coordinate_parent = (CoordinatorLayout) findViewById(R.id.coordinate_parent);

        edit_firstname.setText(_shared_prefrance.getFirstname());
        edit_lastname.setText(_shared_prefrance.getSurname());
        edit_emailid.setText(_shared_prefrance.getEmailid());

        // The same field shows the join date for members flagged by getIsGymmasterMember and the
        // date of birth for everyone else; only non-members can submit it, and IsUpdate compares
        // it with the stored date of birth.
        if (_shared_prefrance.getIsGymmasterMember())
            edit_doj.setText(_shared_prefrance.getJoindate());
        else
            edit_doj.setText(_shared_prefrance.getDateofBirth());

        edit_phonenumber.setText(_shared_prefrance.getPhonenumber());

        // The photo is requested only when a stored photo value exists, with a placeholder shown
        // while it loads. Using the application context ties the Glide request to the
        // application's lifecycle rather than this activity's, and DiskCacheStrategy.SOURCE caches
        // the downloaded source data.
        if (_shared_prefrance.getMemberphoto() != null)
            Glide.with(ApplicationClass.applicationContext).load(_shared_prefrance.getMemberphoto())
                    .transform(new CenterCrop(this))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ttf_cropped)
                    .into(img_user);

        // A tap sends the cancel request at once, in view mode or edit mode alike.
        cancel_subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCancelSubscription();
            }
        });
        linear_edit.setOnClickListener(this);
        txt_button.setOnClickListener(this);
        img_user.setOnClickListener(this);
        img_edit.setOnClickListener(this);
        edit_doj.setOnClickListener(this);
    }

    /**
     * Sends the member id and a fixed product identifier, with the stored token attached through
     * getClientHeader. A 200 response is only logged; any other code shows the server's message in
     * a Snackbar, and a transport failure shows the generic internet-error toast. No progress
     * indicator is shown for this call.
     */
    private void GetCancelSubscription() {
        APIInterface apiService =
                APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        CancelSubscriptionModel modelRequest = new CancelSubscriptionModel();
        modelRequest.setMemberID(_shared_prefrance.getMemberid());
        modelRequest.setSubscriptionProductIdentifier("com.melviza.ttf.oneweekMember");

        apiService.CancelMembership(modelRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel model) {

                        // A code of 200 is success; any other code carries a message meant for the
                        // user.
                        if (model.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + model.getMessage());
                        } else {
                            Snackbar snackbar = Snackbar.make(coordinate_parent, model.getMessage(), Snackbar.LENGTH_LONG);
                            // Changing action button text color
                            snackbar.setActionTextColor(Color.RED);
                            // The Snackbar's text view is looked up by id so its text can be
                            // coloured yellow.
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ProfileActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });

    }

    @Override
    public void onClick(View view) {
        // When edit_phonenumber is disabled the screen is in view mode and the tap enters edit
        // mode (the else branch); otherwise the tap validates and submits.
        if (view.getId() == R.id.linear_edit || view.getId() == R.id.txt_button) {
            if (edit_phonenumber.isEnabled()) {
                // Emptiness is checked before format so that each case gets its own error message;
                // both errors leave the screen in edit mode.
                if (!edit_phonenumber.getText().toString().equals("")) {
                    if (isValidPhoneNumber(edit_phonenumber.getText().toString().trim())) {
                        // Members flagged by getIsGymmasterMember may change only the phone
                        // number, through UpdatePhoneNumber.
                        if (_shared_prefrance.getIsGymmasterMember()) {
                            // The server is called only when the trimmed number differs from the
                            // stored one. For example, a stored "0400111222" and a typed "
                            // 0400111222 " compare equal after trim, so no request is sent and the
                            // screen just returns to view mode.
                            if (!_shared_prefrance.getPhonenumber().trim().equals(edit_phonenumber.getText().toString().trim())) {
                                UpdatePhoneNumber(edit_phonenumber.getText().toString().trim());
                            } else {
                                edit_phonenumber.setEnabled(false);
                                txt_button.setText(getResources().getString(R.string.edit));
                                edit_phonenumber.requestFocus();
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
                            // Non-members pass IsValid first. A full update is sent only if
                            // IsUpdate finds a difference; with no change, the screen returns to
                            // view mode without a request.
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
                        edit_phonenumber.setError(getString(R.string.valid_phonenumber));
                        edit_phonenumber.setFocusable(true);
                    }
                } else {
                    edit_phonenumber.setError(getString(R.string.required_phonenumber));
                    edit_phonenumber.setFocusable(true);
                }
            } else {
                // Entering edit mode always unlocks the phone field; names, date and the photo
                // edit icon unlock only for non-members, matching what each submit path sends.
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

        // The photo picker opens only in edit mode and only for non-members, since only
        // CallUserSignup sends a picture.
        if ((view.getId() == R.id.img_user || view.getId() == R.id.img_edit) && edit_phonenumber.isEnabled()) {
            if (!_shared_prefrance.getIsGymmasterMember())
                addPhotoDialog();
        }

        // The keyboard is hidden first so it does not cover the date picker.
        if (view.getId() == R.id.edit_doj && edit_phonenumber.isEnabled()) {
            CommonUtils.hide_keyboard(ProfileActivity.this);
            DatePickerDialog(this, edit_doj);
        }
    }

    /**
     * Sends only the member id and the new number, with the token header. On 200 the number is
     * saved locally, so the comparison in onClick now sees it as unchanged, and the screen returns
     * to view mode. On a non-200 code or an error the screen stays in edit mode with the typed
     * value, so the user can retry.
     */
    private void UpdatePhoneNumber(String phoneNumber) {
        APIInterface apiService =
                APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        AddPhoneNumberModel modelRequest = new AddPhoneNumberModel();
        modelRequest.setMemberID(_shared_prefrance.getMemberid());
        modelRequest.setPhoneNumber(phoneNumber);

        // The spinner is shown before subscribing and hidden in onNext, onError and onComplete, so
        // it clears however the call ends.
        progressBar_cyclic.setVisibility(View.VISIBLE);

        apiService.UserPhoneNumber(modelRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel response) {
                        progressBar_cyclic.setVisibility(View.GONE);
                        if (response.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + response.getMessage());
                            _shared_prefrance.setPhonenumber(phoneNumber);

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
                            Snackbar snackbar = Snackbar.make(coordinate_parent, response.getMessage(), Snackbar.LENGTH_LONG);
                            // Changing action button text color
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
                        Toast.makeText(ProfileActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        progressBar_cyclic.setVisibility(View.GONE);
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Accepts only numbers of 6 to 13 characters that also match Patterns.PHONE; null returns
     * false. For example, "12345" fails on length, and "+61 400 111 222" is 15 characters, so it
     * fails before the pattern is tried.
     */
    public boolean isValidPhoneNumber(String number) {
        // At least 6 and at most 13 characters
        if (number != null && number.length() >= 6 && number.length() <= 13) {
            return Patterns.PHONE.matcher(number).matches();
        }
        return false;
    }

    /**
     * Builds a full-width dialog pinned to the bottom of the screen with the content behind it
     * dimmed to 0.75; tapping outside it closes it. The window settings are applied before the
     * content is set and the dialog is shown.
     */
    protected void addPhotoDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final Dialog mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().getAttributes().dimAmount = 0.75f;
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow();
        mDialog.setContentView(inflater.inflate(R.layout.popup_profilepic, null));
        mDialog.show();

        TextView tvCamera = (TextView) mDialog.findViewById(R.id.tvCamera);
        TextView tvGallery = (TextView) mDialog.findViewById(R.id.tvGallery);
        TextView tvCancel = (TextView) mDialog.findViewById(R.id.tvCancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();

                // The camera is launched only when the permission is already held; otherwise this
                // tap just asks for the permission.
                if (ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ProfileActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_CAMERA);
                } else {
                    mDialog.dismiss();
                    // Each capture gets a fresh name from the current milliseconds, so a new
                    // attempt never reads an older file.
                    imageName = "picture_" + System.currentTimeMillis();
                    takeCameraPicture(imageName);
                }
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The gallery path also needs imageName, because onActivityResult copies the
                // picked image into a file by that name before decoding it.
                imageName = "picture_" + System.currentTimeMillis();
                openGallery(this);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing if no app can handle ACTION_IMAGE_CAPTURE. Otherwise the camera app writes the
     * full-size image into the app's external "temp" directory, through a FileProvider content URI
     * whose authority comes from resources. An exception while building the URI is only logged,
     * and the intent is still started.
     */
    private void takeCameraPicture(String imageName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null)
        {
            File photoFile = null;
            Uri photoURI = null;
            try {
                photoFile = new File(getExternalFilesDir("temp"), imageName + ".jpg");
                photoURI = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), photoFile);
            } catch (Exception ex) {
                Log.e("TakePicture", ex.getMessage());
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    public void openGallery(View.OnClickListener onClickListener) {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, PICK_GALLERY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen: the name of the file it writes is kept.
        outState.putString("imageName", imageName);
    }

    /**
     * Both branches end the same way. The image file is decoded and recompressed to JPEG at
     * quality 100. The bytes are Base64-encoded with DEFAULT flags, which insert line breaks, and
     * the bitmap is shown. isUpdatePick is then set so the next submit counts the new picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == PICK_GALLERY) {
            if (resultCode == RESULT_OK) {
                InputStream iStream = null;
                try {
                    // The picked item comes back as a content URI, so it is copied through the
                    // ContentResolver into the temp file and then decoded by path, just as the
                    // camera path does.
                    iStream = getContentResolver().openInputStream(resultData.getData());

                    FileOutputStream fos_copy = new FileOutputStream(new File(getExternalFilesDir("temp"), imageName + ".jpg"));
                    CommonUtils.copyStream(iStream, fos_copy);
                    fos_copy.close();
                    iStream.close();

                    String mImagePath = new File(getExternalFilesDir("temp"), imageName + ".jpg").getPath();
                    Log.e("TAGGG", "Check Path here > " + mImagePath);

                    // If decoding fails, photo is null and compress throws; the catch below turns
                    // that into the error toast and leaves the earlier picture state as it was.
                    Bitmap photo = BitmapFactory.decodeFile(mImagePath);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byteArrayImage = stream.toByteArray();
                    image_profile = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                    img_user.setImageBitmap(photo);
                    isUpdatePick = true;
                } catch (Exception e) {
                    Toast.makeText(this, "Error in picture", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == TAKE_PICTURE) {
            Log.e("take picture call", "take picture call");
            if (resultCode == RESULT_OK) {
                // The camera delivers nothing in resultData because EXTRA_OUTPUT told it to write
                // to this file, so the path is rebuilt from imageName.
                String mImagePath = new File(getExternalFilesDir("temp"), imageName + ".jpg").getPath();
                Log.e("TAGGG", "Check Path here > " + mImagePath);

                Bitmap photo = BitmapFactory.decodeFile(mImagePath);
                if (photo == null) {
                    // The camera wrote no picture: nothing changes.
                    Toast.makeText(this, "Error in picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byteArrayImage = stream.toByteArray();
                image_profile = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                img_user.setImageBitmap(photo);
                isUpdatePick = true;
            }
        }
    }

    /**
     * Opens on today's date. The maximum date is now minus 86,400,000 ms (one day), so today and
     * later days cannot be picked. The chosen date is checked by isValidDateSelected and then
     * written into editText_year as dd/MM/yyyy.
     */
    public void DatePickerDialog(Context context, EditText editText_year) {
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // DatePicker months are 0-based, like Calendar.MONTH, so monthOfYear is
                        // stored unchanged. For example, picking the fifth day of the third month
                        // gives monthOfYear 2, which formats as "05/03/…".
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        c.getTime();
                        if (isValidDateSelected(dayOfMonth, monthOfYear, year)) {
                            // The android.icu SimpleDateFormat needs API 24, which is why the
                            // callback carries RequiresApi(N); it is given the date's epoch
                            // milliseconds as a number.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
                            String str_career_started = formatDate.format(c.getTime().getTime());
                            Log.e("TAGGG", "Selected date : " + str_career_started);
                            editText_year.setText(str_career_started);
                        }
                    }

                }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    /**
     * Compares day, month and year each on its own against today's values and rejects the date
     * only when all three are at least today's. For example, with today at day 15 and month index
     * 5, a pick of day 20, month index 6 in the same year shows the alert and returns false.
     */
    private boolean isValidDateSelected(int day, int month, int year) {
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        if (day >= c.get(Calendar.DAY_OF_MONTH) && month >= c.get(Calendar.MONTH) && year >= c.get(Calendar.YEAR)) {
            showAlert("Invalid date selected.");
            return false;
        }
        return true;
    }

    protected void showAlert(String message) {
        // All validation messages go through CommonUtils.showAlert with a null second argument.
        CommonUtils.showAlert(message, null, ProfileActivity.this);
    }

    /**
     * Checks run in a fixed order; the first failure shows its alert and stops, so only one
     * message appears per submit. After trimming, the phone number must have at least 10
     * characters here, and isValidPhoneNumber has already capped it at 13, so non-members need 10
     * to 13 characters. The email is only checked for being non-empty.
     */
    private boolean IsValid() {
        if (edit_firstname.getText().toString().trim().length() == 0) {
            showAlert("Please enter first name.");
            return false;
        }
        if (edit_lastname.getText().toString().trim().length() == 0) {
            showAlert("Please enter last name.");
            return false;
        }
        if (edit_doj.getText().toString().trim().length() == 0) {
            showAlert("Please enter date of birth.");
            return false;
        }
        if (edit_phonenumber.getText().toString().trim().length() == 0) {
            showAlert("Please enter phone number.");
            return false;
        }
        if (edit_emailid.getText().toString().trim().length() == 0) {
            showAlert("Please enter email address.");
            return false;
        }
        if (edit_phonenumber.getText().toString().trim().length() < 10) {
            showAlert("Please enter valid mobile number.");
            return false;
        }

        return true;
    }

    /**
     * Returns true at the first difference between trimmed stored values and trimmed field text,
     * in the order phone, first name, surname, date of birth, then the picked-photo flag; the
     * email is not compared.
     */
    private boolean IsUpdate() {
        if (!_shared_prefrance.getPhonenumber().trim().equals(edit_phonenumber.getText().toString().trim())) {
            return true;
        } else if (!_shared_prefrance.getFirstname().trim().equals(edit_firstname.getText().toString().trim())) {
            return true;
        } else if (!_shared_prefrance.getSurname().trim().equals(edit_lastname.getText().toString().trim())) {
            return true;
        } else if (!_shared_prefrance.getDateofBirth().trim().equals(edit_doj.getText().toString().trim())) {
            return true;
        } else if (isUpdatePick) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the full profile from the raw field text, which is not trimmed, and sends it through
     * getClient without the token header. On 200 it saves the phone number, returns the screen to
     * view mode and calls GetUserProfile with the server's message; otherwise it shows the message
     * in a Snackbar and stays in edit mode.
     */
    private void CallUserSignup() {

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        SignupRequestModel modelRequest = new SignupRequestModel();

        // The stored member id goes into the ID field, and the password is sent as an empty
        // string.
        modelRequest.setID(_shared_prefrance.getMemberid());
        modelRequest.setPassword("");
        modelRequest.setFirstName(edit_firstname.getText().toString());
        modelRequest.setLastName(edit_lastname.getText().toString());
        modelRequest.setEmail(edit_emailid.getText().toString());
        modelRequest.setDOB(edit_doj.getText().toString());
        modelRequest.setUserProfiePic(image_profile);
        modelRequest.setPhoneNumber(edit_phonenumber.getText().toString());
        modelRequest.setUserProfiePic(image_profile);

        // Nothing is sent until the observable is subscribed below.
        Observable<CommonModel> userSignupObservable = apiService.Signup(modelRequest);

        progressBar_cyclic.setVisibility(View.VISIBLE);

        userSignupObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel model) {
                        progressBar_cyclic.setVisibility(View.GONE);
                        if (model.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + model.getMessage());
                            // Only the phone number is saved here; names, date of birth and photo
                            // reach preferences when GetUserProfile succeeds.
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

                            // The success message is passed along rather than shown here, so the
                            // user sees it only after the profile refetch also returns 200.
                            GetUserProfile(model.getMessage());

                        } else {
                            Snackbar snackbar = Snackbar.make(coordinate_parent, model.getMessage(), Snackbar.LENGTH_LONG);
                            // Changing action button text color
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
                        Toast.makeText(ProfileActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        progressBar_cyclic.setVisibility(View.GONE);
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Requests the profile for the stored member id by its full URL. On 200 it shows Message and
     * copies names, date of birth, phone and photo into preferences, so the next IsUpdate compares
     * against the server's values; the on-screen fields keep what was typed. On a non-200 code the
     * server message appears in a Snackbar; on an error only the spinner is hidden.
     */
    private void GetUserProfile(final String Message) {
        APIInterface apiService;
        apiService = APIClient.getClient().create(APIInterface.class);
        Observable<ProfileResponseModel> userProfileObservable = apiService.getUserProfile(Constants.BASE_URL + Constants.GET_USER_PROFILE_URL + "?MemberID=" + _shared_prefrance.getMemberid());
        // The spinner reappears here because CallUserSignup has already hidden it in onNext before
        // this second request starts.
        progressBar_cyclic.setVisibility(View.VISIBLE);
        userProfileObservable.subscribeOn(Schedulers.io())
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

                            showAlert(Message);

                            _shared_prefrance.setFirstname(responseModel.getProfileData().getFirstname());
                            _shared_prefrance.setSurname(responseModel.getProfileData().getSurname());
                            _shared_prefrance.setDateofBirth(responseModel.getProfileData().getDateofBirth());
                            _shared_prefrance.setPhonenumber(responseModel.getProfileData().getPhoneNumber());
                            _shared_prefrance.setMemberphoto(responseModel.getProfileData().getMemberphoto());

                        } else {
                            Snackbar snackbar = Snackbar.make(coordinate_parent, responseModel.getMessage(), Snackbar.LENGTH_LONG);
                            // Changing action button text color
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
                    }

                    @Override
                    public void onComplete() {
                        progressBar_cyclic.setVisibility(View.GONE);
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }
}

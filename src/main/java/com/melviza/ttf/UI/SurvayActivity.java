/*
 * Shows a chart of values for one chosen video over a chosen date range, asked of the server for a
 * member. onCreate reads a video list and category id from the intent, and init then fills the
 * video spinner and builds a range-picker dialog. Picking a video sets _video_obj, and the
 * dialog's button sets From_date and To_date. The button validates these and sends the request. A
 * 200 reply has its dates reformatted and is drawn as an area-spline chart. The loading ticker and
 * the request share one CompositeDisposable, which DismissProgress and onDestroy clear.
 */
package com.melviza.ttf.UI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartModel;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartSymbolStyleType;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartSymbolType;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartType;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartView;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAGradientColor;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AALinearGradientDirection;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AASeriesElement;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.CustomAdapter;
import com.melviza.ttf.Adapter.CustomVideoAdapter;
import com.melviza.ttf.CustomControl.DatePicker.CalendarPickerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.melviza.ttf.LoadingView;
import com.melviza.ttf.Models.AllCategoryVideoModel;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Models.UsereviewRequestModel;
import com.melviza.ttf.Models.UsereviewResponseModel;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.melviza.ttf.R;
import com.melviza.ttf.Utility.CommonFunction;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One instance handles the submit button's clicks, the category spinner's selections and touches
 * on the date field. The chart value-selection callbacks further down are left empty.
 */
public class SurvayActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener, OnChartValueSelectedListener {

    Button btn_login;
    CoordinatorLayout coordinate_parent;
    Spinner spinner_category, spinner_video;
    EditText edit_fromdate;
    AAChartView chartdata;
    /**
     * Holds both the interval ticker started in doProgressStart and the request's subscription, so
     * one clear() stops the two together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoadingView mLoadingView;
    AllCategoryVideoModel.List _category_obj;
    /**
     * Stays null until the video spinner reports a selection, and onClick refuses to send a
     * request while it is null.
     */
    CategoryVideoModel.Video_List _video_obj;
    SharedPreferencesUtility _shared_prefrance;
    ArrayList<CategoryVideoModel.Video_List> productList;
    /**
     * Dates sent to the server, in yyyy-MM-dd form. InitConfigure sets both to today, and the
     * dialog's button overwrites them.
     */
    String From_date = "", To_date = "";
    /**
     * Built once in InitConfigure and shown again on every press on the date field, so earlier
     * selections stay in its calendar.
     */
    Dialog mDialog;
    int Categoryid;
    int counts = 30;
    int range = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_survay_screen);
        setUpNavigationView();
        _shared_prefrance = new SharedPreferencesUtility(this);
        productList = new ArrayList<>();
        // "videolist" is a JSON array of Video_List; without it (from Home) the list is empty.
        // "Categoryid" falls back to 0 when absent and is sent unchanged with the request.
        String strJson = getIntent().hasExtra("videolist") ? getIntent().getStringExtra("videolist") : "[]";
        Categoryid = getIntent().getIntExtra("Categoryid",0);
        Gson gson = new Gson();
        // Gson builds an ArrayList for a List type, so the result fits the ArrayList field. The
        // "[]" default gives an empty list, not null.
        productList = gson.fromJson(strJson,
                new TypeToken<List<CategoryVideoModel.Video_List>>() {
                }.getType());
        // Runs after productList is parsed, because init hands that list to the video spinner's
        // adapter.
        init();
    }

    private final RectF onValueSelectedRectF = new RectF();

    /**
     * Replaces the default action bar with the layout's toolbar, hides its title and makes its
     * back arrow behave like the system back button.
     */
    private void setUpNavigationView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace);
    }


    /**
     * mLoadingView must be found before ConfigureProgress adds frames to it. When offline, the
     * video spinner gets no adapter, so _video_obj stays null and the button only shows the
     * selection error. InitConfigure still runs, so the date field is filled either way.
     */
    private void init() {
        coordinate_parent = (CoordinatorLayout) findViewById(R.id.coordinate_parent);
        spinner_category = (Spinner) findViewById(R.id.spinner_category);
        spinner_video = (Spinner) findViewById(R.id.spinner_video);
        edit_fromdate = (EditText) findViewById(R.id.edit_fromdate);
        chartdata = (AAChartView) findViewById(R.id.chart1);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        edit_fromdate.setOnTouchListener(this);
        spinner_category.setOnItemSelectedListener(this);

        mLoadingView = findViewById(R.id.loading_view_repeat);
        ConfigureProgress();
        if (CommonFunction.isInternetAvailable(this)) {
            FillVideoSpinner(productList);
        } else {
            Snackbar snackbar = Snackbar
                    .make(coordinate_parent, getString(R.string.error_selection), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }

        InitConfigure();

    }

    /**
     * Builds the reusable date-range dialog and seeds the date field and both date strings with
     * today's date.
     */
    @SuppressWarnings("deprecation")
    private void InitConfigure() {
        LayoutInflater inflater = LayoutInflater.from(SurvayActivity.this);
        mDialog = new Dialog(this, android.R.style.Widget_Material);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // A dim of 0.75 takes effect only together with FLAG_DIM_BEHIND, which is added on the
        // next line.
        mDialog.getWindow().getAttributes().dimAmount = 0.75f;
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow();
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_logout, null);


        // Together with minDate below, this makes the calendar span twenty years centred on now.
        // For example, if today is in year Y, it runs from Y-10 to Y+10.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 10);

        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);

        CalendarPickerView calendar = dialogView.findViewById(R.id.calendar_view);
        Button datePickerBtn = dialogView.findViewById(R.id.get_selected_dates);
        ArrayList<Date> dates = new ArrayList<>();

        calendar.deactivateDates(dates);
        ArrayList<Date> arrayList = new ArrayList<>();
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String strdate = "22-4-2019";
            String enddate = "26-4-2019";

            Date newdate = sdf.parse(strdate);
            Date newenddate = sdf.parse(enddate);

            arrayList.add(newdate);
            arrayList.add(newenddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The month headers use "MMMM, yyyy" in the device locale. RANGE mode lets the user mark a
        // first and a last day, and getSelectedDates returns the days in between as well.
        calendar.init(minDate.getTime(), maxDate.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.RANGE);

        calendar.scrollToDate(new Date());

        mDialog.setContentView(dialogView);
        // This later call overrides the true set above, so a tap outside no longer closes the
        // dialog and the button is the way to apply a choice.
        mDialog.setCanceledOnTouchOutside(false);
        // Index 0 gives From_date and the last index gives To_date. Given three selected days, the
        // 5th to the 7th, From_date is the 5th and To_date is the 7th. With one day selected, both
        // branches run in the same pass, so From equals To. The first branch writes the plain date
        // into the field before the second wraps it in "From … To …". With nothing selected, the
        // loop does nothing and the earlier dates stay.
        datePickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();


                for (int i = 0; i < calendar.getSelectedDates().size(); i++) {
                    FileLog.e("TAGGG", "okhttp check result > " + calendar.getSelectedDates().get(i));
                    if (i == 0) {
                        From_date = DateFormat.format("yyyy-MM-dd", new Date(calendar.getSelectedDates().get(i).getTime())).toString();
                        FileLog.e("TAGGG", "okhttp check result First> " + calendar.getSelectedDates().get(i).getTime() + " Convert " + From_date);
                        edit_fromdate.setText(From_date);
                    }
                    if (i == (calendar.getSelectedDates().size()) - 1) {
                        To_date = DateFormat.format("yyyy-MM-dd", new Date(calendar.getSelectedDates().get(i).getTime())).toString();
                        FileLog.e("TAGGG", "okhttp check result Last> " + calendar.getSelectedDates().get(i).getTime() + " Convert " + To_date);
                        edit_fromdate.setText(Html.fromHtml("<b>From </b> " + edit_fromdate.getText().toString() + " <b>To</b>  " + To_date));
                    }

                }

            }
        });
        // Both ends default to today, so a request can be sent without ever opening the dialog. It
        // also means the field is never empty for IsValid.
        Calendar call = Calendar.getInstance();
        To_date = DateFormat.format("yyyy-MM-dd", call.getTime()).toString();
        From_date = DateFormat.format("yyyy-MM-dd", call.getTime()).toString();
        edit_fromdate.setText(Html.fromHtml("<b>From </b> " + From_date + " <b>To</b>  " + To_date));
    }

    @Override
    protected void onDestroy() {
        // The loading ticker and a request still running end with the screen.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Registers four coloured frames at positions 0 to 3 on the loading view. The listener's
     * callbacks are left empty.
     */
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (_video_obj != null) {
                    if (IsValid())
                        GetUserSurvaydata();
                } else {
                    Snackbar snackbar = Snackbar
                            .make(coordinate_parent, getString(R.string.error_selection), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
                break;
        }
    }

    /**
     * Emits 0, 1, 2, … every 500 ms starting at once. It never completes by itself, so it runs
     * until its disposable is cleared.
     */
    private Observable<? extends Long> getObservable() {
        return Observable.interval(0, 500, TimeUnit.MILLISECONDS);
    }


    /**
     * Shows the loading view and starts the ticker. The ticker's observer only logs, so the view
     * stays up purely until DismissProgress hides it.
     */
    private void doProgressStart() {
        mLoadingView.setVisibility(View.VISIBLE);
        disposables.add(getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver()));
    }


    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(Long value) {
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
     * Hides the loading view and clears every disposable. That stops the ticker and also drops the
     * request subscription, which is why it runs only from the request's onError and onComplete.
     */
    @SuppressWarnings("Unused")
    private void DismissProgress() {
        FileLog.e("TAGGG", "Number converter String Call 2");
        mLoadingView.setVisibility(View.GONE);
        disposables.clear();
    }

    /**
     * Fills the category spinner from the model's list, using the same row layout and label id as
     * the video spinner.
     */
    private void FillSpinner(AllCategoryVideoModel model) {
        CustomAdapter adapter = new CustomAdapter(this,
                R.layout.rowitem_layout,
                R.id.txt_label,
                model.getList());
        spinner_category.setAdapter(adapter);
    }

    /**
     * The selected Video_List is read from the row view's tag, not from the adapter by position.
     * Any exception, such as one from a null row view, is swallowed and _video_obj keeps its
     * previous value.
     */
    private void FillVideoSpinner(ArrayList<CategoryVideoModel.Video_List> productList) {
        CustomVideoAdapter adapter = new CustomVideoAdapter(this,
                R.layout.rowitem_layout,
                R.id.txt_label,
                productList);
        spinner_video.setAdapter(adapter);
        spinner_video.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    _video_obj = (CategoryVideoModel.Video_List) view.getTag();
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Registered only on the category spinner. The category is read from the row view's tag,
        // with no guard, unlike the video spinner's handler.
        _category_obj = (AllCategoryVideoModel.List) view.getTag();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {


            showDatePicker();
        }
        return true;
    }

    public void showDatePicker() {
        mDialog.show();
    }

    /**
     * Sends the user's token as the header when one is stored and the guest token when it is
     * empty. Then it posts the category, member, video and date range, and routes the reply by its
     * code.
     */
    private void GetUserSurvaydata() {
        APIInterface apiService;
        String token = _shared_prefrance.getToken();
        if (!token.equals("")) {
            apiService = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            apiService = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }

        // This local shadows the field for the rest of the method. The member id is read through
        // the application context.
        SharedPreferencesUtility _shared_prefrance = new SharedPreferencesUtility(ApplicationClass.applicationContext);
        UsereviewRequestModel model = new UsereviewRequestModel();
        model.setCategoryID(Categoryid);
        model.setMemberID(_shared_prefrance.getMemberid());
        // It cannot be null here, because onClick calls this method only after checking
        // _video_obj.
        model.setVideoID(_video_obj.getVideoID());
        model.setFromDate(From_date);
        model.setToDate(To_date);

        Observable<UsereviewResponseModel> call = apiService.GetUserSurvay(model);
        // The loading view starts before the subscription, so it is showing for the whole request.
        doProgressStart();
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UsereviewResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the request's disposable lets onDestroy cancel a reply that arrives after
                // the screen is gone.
                disposables.add(d);
            }

            @Override
            public void onNext(final UsereviewResponseModel data) {

                if (data.getCode() == 200) {

                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + data.getLstRecords().size());
                    // Server dates such as "Apr-22-2019" become "22-Apr" for the chart axis. The
                    // server's month names are English; the axis uses the default locale. A row
                    // that fails to parse keeps its raw string.
                    SimpleDateFormat srcDf = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
                    // The axis format uses the device's default locale, so month abbreviations
                    // follow the user's language.
                    SimpleDateFormat destDf = new SimpleDateFormat("dd-MMM");
                    for (int i = 0; i < data.getLstRecords().size(); i++) {
                        try {

                            // parse the string into Date object
                            Date date = srcDf.parse(data.getLstRecords().get(i).getDate());

                            // format the date into another format
                            String convertedDate = destDf.format(date);
                            // The record is changed in place, so the chart built next reads the
                            // converted label.
                            data.getLstRecords().get(i).setDate(convertedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Drawn only after every date has been converted, because the chart categories
                    // are taken straight from getDate.
                    LoadBarChart(data);
                    chartdata.invalidate();
                } else if (data.getCode() == 401) {
                    ShowAuthError(data.getMessage(), getString(R.string.error_auth));
                } else {
                    Snackbar snackbar = Snackbar
                            .make(coordinate_parent, data.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }

            }

            @Override
            public void onError(Throwable e) {
                DismissProgress();
                Toast.makeText(SurvayActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                DismissProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
            }
        });


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    private void LoadBarChart(UsereviewResponseModel Month) {
        AAChartModel aaChartModel = configureTheAAChartModel(Month);
        chartdata.aa_drawChartWithChartModel(aaChartModel);
    }

    /**
     * Builds two parallel arrays from the records, where index i pairs a date category with its
     * popup value. Three records give three x-axis labels and three plotted points. An empty list
     * gives an empty chart.
     */
    public AAChartModel configureTheAAChartModel(UsereviewResponseModel Month) {

        String[] categories = new String[Month.getLstRecords().size()];
        Object[] PlayCount = new Object[Month.getLstRecords().size()];
        for (int i = 0; i < Month.getLstRecords().size(); i++) {

            categories[i] = Month.getLstRecords().get(i).getDate();
            PlayCount[i] = Month.getLstRecords().get(i).getPopupValue();

        }
        // Both gradient stops, at positions 0 and 1, use the same half-transparent black, so the
        // area fill is one flat shade from top to bottom.
        Object[] object = {
                new Object[]{0, "rgba(00,00,00,0.5)"},
                new Object[]{1, "rgba(00,00,00,0.5)"},
        };

        HashMap gradientColorDic = AAGradientColor.INSTANCE.linearGradient(AALinearGradientDirection.ToBottom, object);
        return new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(categories)
                .yAxisTitle("")//设置 Y 轴标题
                .axesTextColor("rgba(00,00,00,0.5)")
                .markerRadius(8.0f)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .markerSymbol(AAChartSymbolType.Circle)
                .yAxisLineWidth(1.0f)//Y轴轴线线宽为0即是隐藏Y轴轴线
                .yAxisGridLineWidth(1.0f)//Y轴网格线宽度为0即是隐藏Y轴网格线
                .legendEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("TTF")
                                .lineWidth(2.0f)
                                .color("rgba(00, 00, 00, 1)")
                                .fillColor(gradientColorDic)
                                .data(PlayCount),
                });
    }

    /**
     * Checks only that the date field's text is non-empty after trimming. InitConfigure always
     * fills it, so this normally passes.
     */
    private boolean IsValid() {
        boolean value = true;
        if (edit_fromdate.getText().toString().trim().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(coordinate_parent, getString(R.string.text_from_hint), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
            value = false;
        }

        return value;
    }


    @SuppressWarnings("all")
    public boolean ShowAuthError(String strlogout, String errorText) {
        TextView title = new TextView(this);
        title.setText(strlogout);
        title.setPadding(15, 15, 15, 10);
        title.setGravity(Gravity.LEFT);
        title.setTextSize(18.0f);
        final TextView errormessage = new TextView(this);
        errormessage.setText(errorText);
        errormessage.setPadding(15, 10, 15, 10);
        errormessage.setGravity(Gravity.LEFT);
        errormessage.setTextSize(16.0f);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == DialogInterface.BUTTON_POSITIVE) {

                    SharedPreferencesUtility _shared = new SharedPreferencesUtility(SurvayActivity.this);
                    _shared.ClearPrefrance();
                    Intent intent = new Intent(SurvayActivity.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(SurvayActivity.this);
        builder.setCustomTitle(title);

        builder.setView(errormessage);
        builder.setPositiveButton(getString(R.string.txt_logout), dialogClickListener);
        AlertDialog aDialog = builder.create();
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.show();
        return true;
    }
}

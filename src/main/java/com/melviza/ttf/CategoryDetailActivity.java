/*
 * Shows one category: its backdrop image and tips, a grid of its videos, a bar of filter chips and
 * a history tab that charts survey results over a picked date range. Video lists come from the
 * server through RxJava observers that run on an IO scheduler and report on the main thread. Each
 * list replaces _category_video_list, is mirrored into a local database row per video (pause time
 * and last-played flag), and is bound to a new grid adapter by fillList. Picking a video extracts
 * a stream URL, hands it to the shared ExoPlayerManager and resumes from the stored time for users
 * with a token, and UpdateLastPosition writes the time back when the player is released. Every
 * request shows one loading animation driven by a 500 ms ticker kept in disposables, which
 * DismissProgress stops, and fillList must have run before any method that redraws through
 * _adapter.
 */
package com.melviza.ttf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.CategoryVIdeoAdapter;
import com.melviza.ttf.Adapter.CustomVideoAdapter;
import com.melviza.ttf.Adapter.EquipmentAdapter;
import com.melviza.ttf.Adapter.EquipmentListAdapter;
import com.melviza.ttf.CustomControl.DatePicker.CalendarPickerView;
import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Database.AppExecutors;
import com.melviza.ttf.Database.CategoryVideoTable;
import com.melviza.ttf.Extract.model.YTMedia;
import com.melviza.ttf.InterfaceModule.CategoryVideoInterface;
import com.melviza.ttf.InterfaceModule.EquipmentRedirect;
import com.melviza.ttf.Models.AddFavouriteRequest;
import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Models.CommonModel;
import com.melviza.ttf.Models.EquipmentItemModel;
import com.melviza.ttf.Models.EquipmentModel;
import com.melviza.ttf.Models.UsereviewRequestModel;
import com.melviza.ttf.Models.UsereviewResponseModel;
import com.melviza.ttf.Models.VimeoResponseModel;
import com.melviza.ttf.UI.ApplicationClass;
import com.melviza.ttf.UI.SplashActivity;
import com.melviza.ttf.UI.SurvayActivity;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.Constants;
import com.melviza.ttf.Utility.ExitAction;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;
import com.melviza.ttf.databinding.ActivityCategoryDetailBinding;
import com.melviza.ttf.vimeoextractor.OnVimeoExtractionListener;
import com.melviza.ttf.vimeoextractor.VimeoExtractor;
import com.melviza.ttf.vimeoextractor.VimeoVideo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The adapters and the player view are built with this activity as their listener, so it answers
 * their callbacks as well as its own tab clicks, the touch on the date field and the filter chips.
 */
public class CategoryDetailActivity extends AppCompatActivity
        implements CategoryVideoInterface, View.OnClickListener, View.OnTouchListener, EquipmentRedirect {

    /**
     * Request code passed to requestPermissions in verifyContactsPermissions and matched again in
     * onRequestPermissionsResult, so a grant of READ_CONTACTS continues the jump to
     * UserListActivity.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    /**
     * The single permission asked for before the share screen opens.
     */
    private static String[] PERMISSIONS_CONTACTS = {android.Manifest.permission.READ_CONTACTS};
    /**
     * True from onPause until the next onResume; ExtractVideo reads it so a stream that finishes
     * loading while the screen is in the background is stopped instead of playing.
     */
    boolean isRedirect = false;
    /**
     * Set in onCreate only when the launching intent carries an isRedirect extra equal to true; in
     * that mode a tapped video returns its path to the caller instead of playing.
     */
    boolean isConfrenceRedirect = false;

    /**
     * Paging and search values sent with every filter query in GetFilterEquipmentdata; this class
     * only reads them, so each filter request asks for page 1 of 20 items with an empty search
     * text.
     */
    int PageNo = 1;
    int PageSize = 20;
    String Search = "";

    /**
     * Difficulty filters set by SelectEquipmentEvent, which clears the other two whenever it sets
     * one, so at most one is true; all three false makes GetFilterEquipmentdata send null for each
     * of them instead of true or false.
     */
    boolean Simple = false;
    boolean Advanced = false;
    boolean Lifts = false;
    /**
     * Sort field and direction appended as the last two parameters of every filter query.
     */
    String sortParam = "UpdatedDate";
    String SortVal = "DESC";

    /**
     * Intent extra key under which the parcelable CategoryList arrives; the name, tips and image
     * of the page all come from it, so the launching intent must carry it.
     */
    public static final String Category = "movie";
    private static final String LOG_TAG = "DetailsActivity";
    ActivityCategoryDetailBinding binding;
    /**
     * Category ID from the categoryid extra, 0 when absent; it picks the server list, the filter
     * bar and history item visibility, the local rows read for auto-resume and the history
     * request.
     */
    Integer Categoryid;
    /**
     * Path and server ID of the last video whose stream URL was found; both go to
     * UserListActivity, the ID lets fillList mark that row again after a reload, and a non-empty
     * path lets onCreateOptionsMenu show the share item. _int_videoId stays 0 until a video has
     * loaded.
     */
    String _videoId = "";
    Integer _int_videoId = 0;
    /**
     * Grid adapter recreated by every fillList call; ResetList, UpdateList and the favourite and
     * thumbnail handlers redraw through whichever instance is current.
     */
    CategoryVIdeoAdapter _adapter;
    /**
     * Adapter for the horizontal bar of five chips built by GetAllEquipment.
     */
    EquipmentAdapter equipment_adapter;
    /**
     * Adapter inside the equipment dialog; its GetList result becomes _CurrentObject when Done is
     * pressed.
     */
    EquipmentListAdapter equipmentadapter;
    SharedPreferencesUtility _shared_prefrance;
    CategoryListModel.CategoryList category;
    /**
     * Videos shown in the grid; each successful list or filter response replaces the whole list,
     * and disk-IO tasks read it by index from another thread.
     */
    ArrayList<CategoryVideoModel.Video_List> _category_video_list;
    /**
     * Equipment records with their selection flags; null until GetEquipmentdata first succeeds,
     * then reused so the dialog keeps earlier picks, and read by GetFilterEquipmentdata to build
     * the EquipmentID parameter.
     */
    ArrayList<EquipmentItemModel.Records> _CurrentObject;
    ArrayList<EquipmentModel> _equipment;
    /**
     * Player manager, null until ExtractVideo first gets a stream URL, so each use checks it; once
     * it is set the player view's tag already holds a video ID, because both are assigned in the
     * same block.
     */
    ExoPlayerManager _manager;
    /**
     * Video chosen in the history spinner; the history query button refuses to run while it is
     * null.
     */
    CategoryVideoModel.Video_List _video_obj = null;
    /**
     * Holds only the loading tickers started by doProgressStart; the network observers are not
     * added to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Lets the first onResume after onCreate leave the loading view visible, because the video
     * request started by init is still running then.
     */
    boolean callFromCreate = false;
    /**
     * True while the player view sits in the full-screen dialog; the dialog's back handler reads
     * it.
     */
    private boolean mExoPlayerFullscreen = false;
    private Dialog mFullScreenDialog;
    /**
     * Range ends in yyyy-MM-dd, set by the date picker's button and sent in the survey request;
     * both stay empty until a range is picked.
     */
    String From_date = "";
    String To_date = "";
    /**
     * False when the stored member ID is 0; guests lose the tabs, both menu items and the filter
     * bar, and their stored video rows are deleted in onDestroy.
     */
    boolean isMemberUser = true;
    boolean isPermissionGrant = false;
    private ArrayList<String> urls_li;
    /**
     * Date-range dialog built by InitConfigure half a second after init and shown by
     * showDatePicker.
     */
    Dialog mDialog;
    /**
     * Local database whose personDao keeps one row per video with its pause time and last-played
     * flag.
     */
    private AppDatabase mDb;

    /**
     * Shows a dialog titled Name with the dialog_user_list layout; the OK handler does nothing, so
     * the button only closes the dialog, as any alert dialog button does by default.
     */
    public void showAlertDialogButtonClicked(View view) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle("Name");

        View v = getLayoutInflater().inflate(R.layout.dialog_user_list, null);
        builder.setView(v);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // create and show the alert dialog
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Share and history items of the options menu; both are null until onCreateOptionsMenu runs,
     * which is why ExtractVideo checks menu_item before using it.
     */
    MenuItem menu_item;
    MenuItem menu_history_item;
    /**
     * Equipment dialog, kept so SelectEquipmentEvent and GetFilterEquipmentdata can dismiss an
     * open one before opening another or applying a filter.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the enter transition until Glide reports the backdrop image ready, where
        // supportStartPostponedEnterTransition releases it.
        supportPostponeEnterTransition();
        final long start = System.currentTimeMillis();
        _shared_prefrance = new SharedPreferencesUtility(this);
        setContentView(R.layout.activity_category_detail);
        mDb = AppDatabase.getInstance(ApplicationClass.getApp());
        callFromCreate = true;
        // While this flag is true UpdateLastPosition saves nothing; only a tap in
        // onSelectCategoryItem clears it, so a video resumed automatically by GetCategoryVideodata
        // writes no position until the user has chosen a video.
        HomeActivity.isFirstTime = true;
        // The binding inflates the layout again and becomes the content view, so every view below
        // is reached through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_detail);
        // The backdrop gets its screen-width-based height before anything is drawn into it.
        setupBackdropHeight(binding);
        setSupportActionBar(binding.toolbar);
        setUpNavigationView();
        Categoryid = getIntent().getIntExtra("categoryid", 0);
        _equipment = new ArrayList();

        // The category is passed straight to Glide and init, so its image path, tips and name must
        // be present.
        category = getIntent().getParcelableExtra(Category);
        Glide.with(this)
                .load(category.getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling; the
                        // postponed transition is released only in onResourceReady.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // Starts the transition postponed in onCreate; the log records the
                        // milliseconds since onCreate began.
                        supportStartPostponedEnterTransition();
                        Log.d(LOG_TAG, "onResourceReady: " + (System.currentTimeMillis() - start));
                        return false;
                    }
                }).into(binding.backdrop);
        urls_li = new ArrayList<>();
        _category_video_list = new ArrayList<>();
        // Only a present and true extra switches the screen into return-a-path mode; a missing or
        // false extra keeps normal playback.
        if (getIntent().hasExtra("isRedirect")) {
            if (getIntent().getBooleanExtra("isRedirect", false)) {
                isConfrenceRedirect = true;
            }
        }
        // init must run first because it sets isMemberUser, which ShowFilterbar reads;
        // fillEquipmentList fills and binds the chips before the bar is shown or hidden.
        init(binding, category);
        fillEquipmentList();
        ShowFilterbar();
    }

    /**
     * Shows the history item only for the category whose ID equals Constants.TEST_ID, then hides
     * both items for guests whatever the category; it expects onCreateOptionsMenu to have set both
     * fields.
     */
    private void ShowHistoryIcon() {
        if (Categoryid.equals(Constants.TEST_ID)) {
            menu_history_item.setVisible(true);
        } else {
            menu_history_item.setVisible(false);
        }
        if (!isMemberUser) {
            menu_history_item.setVisible(false);
            menu_item.setVisible(false);
        }
    }

    private void ShowFilterbar() {
        // The chip bar appears only for members on the TEST_ID or WORKOUT_ID categories;
        // onConfigurationChanged hides it in landscape and calls back here in portrait.
        if (isMemberUser && (Categoryid.equals(Constants.TEST_ID) || Categoryid.equals(Constants.WORKOUT_ID))) {
            binding.recycleCategory.setVisibility(View.VISIBLE);
        } else {
            binding.recycleCategory.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the toolbar as action bar with no title, because the category name goes into the custom
     * text_remain_time view instead; the back arrow runs the normal back press.
     */
    private void setUpNavigationView() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle("");
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace);
    }

    /**
     * Fills the header, decides member mode, starts the first video request when online, wires the
     * grid and listeners, sets up the full-screen dialog and the loading frames, and schedules the
     * date picker build.
     */
    private void init(ActivityCategoryDetailBinding binding, CategoryListModel.CategoryList category) {
        binding.txtTipsTitle.setText(category.getTips());
        TextView title = (TextView) binding.toolbar.findViewById(R.id.text_remain_time);
        title.setText(category.getCategoryName());
        title.setTextColor(getResources().getColor(R.color.white));
        // Uniform auto-size shrinks a long category name to fit the toolbar instead of cutting it.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Reset before the check so it always reflects the member ID stored now.
        isMemberUser = true;
        // A member ID of 0 means no signed-in member, so the video and history tabs are hidden.
        if (_shared_prefrance.getMemberid() == 0) {
            isMemberUser = false;
            binding.tabLinearHistory.setVisibility(View.GONE);
            binding.tabLinearVideo.setVisibility(View.GONE);
        }
        // Passed after isMemberUser is decided so the player view gets the final mode.
        binding.mPlayerView.AssignObject(this, isMemberUser);
        // With no connection the grid stays empty and only a snackbar explains why; tapping the
        // All chip retries.
        if (CommonFunction.isInternetAvailable(this)) {
            GetCategoryVideodata();
        } else {
            Snackbar snack = Snackbar.make(binding.coordinateParent, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
            snack.setActionTextColor(Color.RED);
            View snackbarView = snack.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snack.show();
        }

        // Two columns on phones, three when the isTablet resource is true.
        int noofcolumn = 2;
        if (getResources().getBoolean(R.bool.isTablet)) {
            noofcolumn = 3;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, noofcolumn);
        binding.recyclerviewVideos.setLayoutManager(gridLayoutManager);
        binding.recyclerviewVideos.setHasFixedSize(true);
        binding.tabLinearVideo.setOnClickListener(this);
        binding.tabLinearHistory.setOnClickListener(this);
        // A touch listener rather than a click listener, so a press opens the picker without the
        // field taking focus; see onTouch.
        binding.editFromdate.setOnTouchListener(this);
        binding.btnLogin.setOnClickListener(this);
        // The full-screen dialog must exist before Setfullscreen or an orientation change can move
        // the player into it.
        initFullscreenDialog();
        ConfigureProgress();
        // The calendar dialog is built half a second later on the main thread; showDatePicker uses
        // mDialog, which stays null until this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InitConfigure();
            }
        }, 500);
    }

    /**
     * Builds the date-range dialog: a dimmed, centred, untitled window holding a calendar from ten
     * years before to ten years after today in RANGE mode, opened at today, and a button that
     * copies the chosen span into From_date, To_date and the date field.
     */
    private void InitConfigure() {
        LayoutInflater lf = LayoutInflater.from(this);
        mDialog = new Dialog(this, android.R.style.Widget_Material);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().getAttributes().dimAmount = 0.75f;
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The no-title feature is requested before setContentView below, which is the order Dialog
        // requires.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow();
        View v = lf.inflate(R.layout.dialog_logout, null);

        // Both bounds are computed from the current date, so the allowed span moves with the
        // clock.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 10);

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -10);

        final CalendarPickerView calendar = (CalendarPickerView) v.findViewById(R.id.calendar_view);
        Button button = (Button) v.findViewById(R.id.get_selected_dates);
        // An empty list leaves every day in the span selectable.
        calendar.deactivateDates(new ArrayList<Date>());
        ArrayList<Date> arrayList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date newDate1 = sdf.parse("22-4-2019");
            Date newDate2 = sdf.parse("26-4-2019");
            arrayList.add(newDate1);
            arrayList.add(newDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // RANGE mode lets the user pick a span of days that the button reads back through
        // getSelectedDates.
        calendar.init(lastYear.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        calendar.scrollToDate(new Date());
        mDialog.setContentView(v);
        // This later call overrides the true set above, so a touch outside does not close the
        // dialog; only the button does.
        mDialog.setCanceledOnTouchOutside(false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The first selected date becomes From_date and the last becomes To_date, and the
                // field is rewritten as From start To end with bold labels. With one day chosen
                // index 0 is also the last index, so both ends are that day; with none chosen the
                // loop does not run and the old range stays.
                for (int i = 0; i < calendar.getSelectedDates().size(); i++) {
                    FileLog.e("TAGGG", "okhttp check result > " + calendar.getSelectedDates().get(i));
                    if (i == 0) {
                        // DateFormat gives the yyyy-MM-dd text the server request and IsValid
                        // expect.
                        From_date = DateFormat.format("yyyy-MM-dd", new Date(calendar.getSelectedDates().get(i).getTime())).toString();
                        FileLog.e("TAGGG", "okhttp check result First> " + calendar.getSelectedDates().get(i).getTime() + " Convert " + From_date);
                        binding.editFromdate.setText(From_date);
                    }
                    if (i == calendar.getSelectedDates().size() - 1) {
                        To_date = DateFormat.format("yyyy-MM-dd", new Date(calendar.getSelectedDates().get(i).getTime())).toString();
                        FileLog.e("TAGGG", "okhttp check result Last> " + calendar.getSelectedDates().get(i).getTime() + " Convert " + To_date);
                        // The field already holds From_date from the first pass, so its text is
                        // wrapped rather than replaced.
                        binding.editFromdate.setText(Html.fromHtml("<b>From </b> " + binding.editFromdate.getText().toString() + " <b>To</b>  " + To_date));
                    }
                }
            }
        });
    }

    /**
     * Draws the survey history as a smoothed line on a combined chart: one point per record, x the
     * record's index, y its popup value, with x-axis labels taken from the records' dates.
     */
    private void LoadBarChart(UsereviewResponseModel reviewModel) {
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setBackgroundColor(Color.WHITE);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setHighlightFullBarEnabled(false);
        // Only the line layer is drawn, because generateLineData supplies the sole data set.
        binding.chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });
        Legend l = binding.chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // The y axis starts at 0 so values keep their true height; the x axis starts at 0 to match
        // the first record's index.
        leftAxis.setAxisMinimum(0f);
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        Log.e("TAGGG", "Check Value here > " + (reviewModel.getLstRecords().size() >= 15 ? false : true));
        // Fewer than 15 records put axis labels at least 3 indexes apart, 15 or more at least 5
        // apart; with 10 records labels can fall on indexes 0, 3, 6 and 9.
        if (reviewModel.getLstRecords().size() < 15) {
            xAxis.setGranularity(3f);
        } else {
            xAxis.setGranularity(5f);
        }
        // Maps an axis value to the date of the record whose index equals the value cut to an int;
        // values outside 0 to size-1 get an empty label, and 2.0 and 2.7 both show the third
        // record's date.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e("TAGGG", "Check Value here > " + value);
                for (int i = 0; i < reviewModel.getLstRecords().size(); i++) {
                    if ((int) value == i) {
                        return reviewModel.getLstRecords().get(i).getDate();
                    }
                }
                return "";
            }
        });

        CombinedData data = new CombinedData();

        data.setData(generateLineData(reviewModel));
        // The last x is size-1, so 10 records give an axis maximum of 9.25, leaving a quarter step
        // after the final point.
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        // The legend configured above is switched off here, so only the line and labels show.
        binding.chart.getLegend().setEnabled(false);
        binding.chart.setData(data);
        binding.chart.invalidate();
    }

    /**
     * The full-screen dialog is an anonymous Dialog whose back press first moves the player back
     * into the page when it is full screen, then lets the dialog close as usual.
     */
    private void initFullscreenDialog() {
        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen) {
                    closeFullscreenDialog();
                }
                super.onBackPressed();
            }
        };
    }

    /**
     * Sets the backdrop to full width and getBackdropHeight pixels high, moving with parallax as
     * the toolbar collapses.
     */
    private void setupBackdropHeight(ActivityCategoryDetailBinding binding) {
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                getBackdropHeight()
        );
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        binding.backdrop.setLayoutParams(params);
    }

    public int getBackdropHeight() {
        // Height is two thirds of the screen width, a 3:2 image; a 1080-pixel-wide screen gives
        // 720 pixels.
        return (int) (getResources().getDisplayMetrics().widthPixels / 1.5f);
    }

    /**
     * Handles a tap on a video row. In return-a-path mode the path goes back to the caller with
     * RESULT_OK. Otherwise every row flag is cleared, then a playing video with the same ID is
     * paused, a stopped one with the same ID is resumed, and any other video releases the current
     * one (saving its position) and is extracted. The tapped item's flag is finally copied onto
     * its list entry.
     */
    @Override
    public void onSelectCategoryItem(CategoryVideoModel.Video_List item) {
        if (isConfrenceRedirect) {
            Intent intent = new Intent();
            intent.putExtra("isRedirect", true);
            intent.putExtra("videopath", item.getVideoPath());

            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {

            ResetList();
            binding.mPlayerView.HideDialog(false);
            Log.e("TAGGG", "okhttp ExtractVideo 1> " + (_manager != null && _manager.isPlayerPlaying()));
            Log.e("TAGGG", "okhttp ExtractVideo 2> " + (_manager != null && !_manager.isPlayerPlaying()));
            // The tag set in ExtractVideo holds the ID of the loaded video; comparing it with the
            // tapped ID tells a pause or resume from a switch.
            if (_manager != null && _manager.isPlayerPlaying()) {
                if ((int) binding.mPlayerView.getTag() == item.getVideoID()) {
                    Log.e("TAGGGG", "okhttp Check List POSITION.... " + binding.mPlayerView.getPlayer().getCurrentPosition());
                    // The pause flag marks the row of the active video; pausing it clears the
                    // flag.
                    item.setPause(false);
                    // stopPlayer(true) is the call onPause makes on a playing player, and
                    // stopPlayer(false) the one onResume makes on a stopped player.
                    _manager.stopPlayer(true);
                } else {
                    // Releasing first saves the old video's position through UpdateLastPosition
                    // while its player still reports it.
                    releasePlayer();
                    // Each popup's H:M:S time is turned into whole seconds before playback, so
                    // "00:01:30" becomes 90.
                    for (int i = 0; i < item.settimepopup.size(); i++) {
                        item.settimepopup.get(i).setAdsSeconds(getSecondsFormat(item.settimepopup.get(i).getTime()));
                    }
                    item.setPause(true);
                    Log.e("TAGGG", "okhttp Check List ExtractVideo > " + item.getVideoName());
                    // Clearing this flag lets UpdateLastPosition save this video's position when
                    // it is later released.
                    HomeActivity.isFirstTime = false;
                    ExtractVideo(item);
                }
            } else if (_manager != null && !_manager.isPlayerPlaying()) {
                // Same video loaded but stopped: it is resumed and its row marked active again.
                if ((int) binding.mPlayerView.getTag() == item.getVideoID()) {
                    _manager.stopPlayer(false);
                    item.setPause(true);
                } else {
                    releasePlayer();
                    for (int i = 0; i < item.settimepopup.size(); i++) {
                        item.settimepopup.get(i).setAdsSeconds(getSecondsFormat(item.settimepopup.get(i).getTime()));
                    }
                    item.setPause(true);
                    HomeActivity.isFirstTime = false;
                    ExtractVideo(item);
                }
            } else {
                // No stream has loaded in this screen yet, so there is nothing to release and the
                // video is prepared and extracted directly.
                Log.e("TAGGG", "okhttp ExtractVideo Else> ");
                for (int i = 0; i < item.settimepopup.size(); i++) {
                    item.settimepopup.get(i).setAdsSeconds(getSecondsFormat(item.settimepopup.get(i).getTime()));
                }
                item.setPause(true);
                HomeActivity.isFirstTime = false;
                ExtractVideo(item);

            }
            // The item can be a separate object from the list entry, so its flag is copied across
            // by video ID before the grid redraws.
            UpdateList(item);
        }
    }

    /**
     * Clears the active flag on every row and redraws; it needs the adapter built by fillList.
     */
    private void ResetList() {
        for (int i = 0; i < _category_video_list.size(); i++) {
            _category_video_list.get(i).setPause(false);
        }
        _adapter.notifyDataSetChanged();
    }

    /**
     * Copies the item's flag onto the first list entry with the same video ID, then redraws the
     * whole grid.
     */
    private void UpdateList(CategoryVideoModel.Video_List item) {
        for (int i = 0; i < _category_video_list.size(); i++) {
            if (item.getVideoID() == _category_video_list.get(i).getVideoID()) {
                _category_video_list.get(i).setPause(item.isPause());
                break;
            }
        }
        _adapter.notifyDataSetChanged();
    }

    /**
     * Shows the message in a long snackbar with yellow text, the style every message on this
     * screen uses.
     */
    @Override
    public void onShowToastMessage(String message) {
        Snackbar snack = Snackbar.make(binding.coordinateParent, message, Snackbar.LENGTH_LONG);
        snack.setActionTextColor(Color.RED);
        View snackbarView = snack.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snack.show();
    }

    @Override
    public void onShowProgress() {
        // Both callbacks reuse the shared loading view, so they follow the same rules as
        // doProgressStart and DismissProgress.
        doProgressStart();
    }

    @Override
    public void onHideProgress() {
        DismissProgress();

    }

    /**
     * Loads the category's videos. With a stored token it calls the favourites list with
     * IsSample=0 and the member's token; without one it calls the plain list with the guest token
     * and IsSample=1. The member ID is appended in both cases.
     */
    private void GetCategoryVideodata() {
        String Category_Video_uri = "";
        APIInterface _apiInterface = null;
        if (!_shared_prefrance.getToken().equals("")) {
            _apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
            Category_Video_uri = Constants.BASE_URL + Constants.GET_CATEGORY_VIDEO_FAVORITE_URL + "?CategoryID=" + Categoryid + "&IsSample=0"+"&MemberID="+_shared_prefrance.getMemberid();
        } else {
            _apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
            Category_Video_uri = Constants.BASE_URL + Constants.GET_CATEGORY_VIDEO_URL + "?CategoryID=" + Categoryid + "&IsSample=1"+"&MemberID="+_shared_prefrance.getMemberid();
        }
        Log.e("TAG", "Equipment URL Equipment_uri ALL " + Category_Video_uri);
        Observable resultCall = _apiInterface.getCategoryVideoList(Category_Video_uri);
        // The animation starts before subscribing and stops in onError or onComplete; a response
        // with a non-200 code still reaches onComplete.
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CategoryVideoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CategoryVideoModel videoModel) {
                // Only code 200 fills the screen; 401 opens the logout dialog and any other code
                // shows the server message.
                if (videoModel.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + videoModel.getVideo_List().size());
                    _category_video_list = videoModel.getVideo_List();
                    // On a disk thread, adds a row with pause time 0 for each video not stored
                    // yet; existing rows keep their saved pause time and last-played flag.
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < _category_video_list.size(); i++) {
                                List<CategoryVideoTable> _arr = mDb.personDao().IsVideoPresent(_category_video_list.get(i).getVideoID());
                                if (_arr.size() == 0) {
                                    final CategoryVideoTable _obj = new CategoryVideoTable();
                                    _obj.setCategoryid(_category_video_list.get(i).getCategoryID());
                                    _obj.setVideoid(_category_video_list.get(i).getVideoID());
                                    _obj.setPausetime(0L);
                                    _obj.setVideoname(_category_video_list.get(i).getVideoName());
                                    _obj.setVideopath(_category_video_list.get(i).getVideoPath());
                                    Log.e("TAGGG", "okhttp Check List Insert ? " + _category_video_list.get(i).getVideoID() + " NAME " + _category_video_list.get(i).getVideoName());
                                    mDb.personDao().insert(_obj);
                                }
                            }
                        }
                    });

                    // Logs every stored row with its pause time and flag.
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            final List<CategoryVideoTable> listOfAll = mDb.personDao().getAllVideos();
                            for (int j = 0; j < listOfAll.size(); j++) {
                                Log.e("TAGGG", "okhttp Check List here ? " + listOfAll.get(j).getVideoid() + " NAME " + listOfAll.get(j).getVideoname() + " TIME " + listOfAll.get(j).getPausetime() + " PLAY " + listOfAll.get(j).isIslastplay());
                            }
                        }
                    });

                    // The history tab stays only if some video has popup times; this method only
                    // hides it, and the empty catch also covers a video whose popup list is
                    // missing.
                    boolean isHistoryAvailable = false;
                    try {

                        for (int i = 0; i < _category_video_list.size(); i++) {
                            if (_category_video_list.get(i).getSettimepopup().size() > 0) {
                                isHistoryAvailable = true;
                            }
                        }
                        if (!isHistoryAvailable) {
                            binding.tabLinearHistory.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                    // fillList binds a new adapter to the fresh list, then the history spinner is
                    // filled from the same list.
                    fillList(isHistoryAvailable);
                    FillVideoSpinner(_category_video_list);
                    // For users with a token, a disk task reads this category's rows and extracts
                    // every list video whose row has the last-played flag, resuming what was
                    // watched last; break leaves only the inner loop.
                    if (!_shared_prefrance.getToken().equals("")) {
                        AppExecutors.getInstance().diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                final List<CategoryVideoTable> listOfAll = mDb.personDao().getAllVideosByID(Categoryid);
                                for (int i = 0; i < _category_video_list.size(); i++) {
                                    for (int j = 0; j < listOfAll.size(); j++) {
                                        if (_category_video_list.get(i).getVideoID() == listOfAll.get(j).getVideoid())
                                            if (listOfAll.get(j).isIslastplay()) {
                                                Log.e("TAGGG", "okhttp Check List COM PLAY? " + _category_video_list.get(i).getVideoID() + " NAME " + _category_video_list.get(i).getVideoName() + " TIME " + listOfAll.get(j).getPausetime() + " PLAY " + listOfAll.get(j).isIslastplay());
                                                // Runs on the disk thread; ExtractVideo posts its
                                                // toast and player work back to the main thread.
                                                ExtractVideo(_category_video_list.get(i));
                                                break;
                                            }
                                    }
                                }
                            }
                        });
                    }

                    // An empty category gets both a snackbar and a dialog.
                    if (_category_video_list.size() == 0) {
                        Snackbar snack = Snackbar.make(binding.coordinateParent, "Video not available.!", Snackbar.LENGTH_LONG);
                        snack.setActionTextColor(Color.RED);
                        View snackbarView = snack.getView();
                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snack.show();
                        ShowFavourite("TTF", "Video not available.!");
                    }
                } else if (videoModel.getCode() == 401) {
                    ShowAuthError(videoModel.getMessage(), getString(R.string.error_auth));
                } else {
                    Snackbar snack = Snackbar.make(binding.coordinateParent, videoModel.getMessage(), Snackbar.LENGTH_LONG);
                    snack.setActionTextColor(Color.RED);
                    View snackbarView = snack.getView();
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snack.show();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A transport failure hides the loading view and shows the no-internet message
                // whatever the cause.
                DismissProgress();
                Toast.makeText(CategoryDetailActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                DismissProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
            }
        });
    }

    /**
     * Prepares the list for the grid and binds a new adapter. Only rows whose path contains
     * "vimeo" are changed: their ID becomes the text after the last slash, so a path ending in
     * /123 gives 123, and their flag is set only if they match the video loaded last. Other rows
     * keep their ID and flag.
     */
    private void fillList(boolean isAvailable) {
        for (int i = 0; i < _category_video_list.size(); i++) {

            if (!_category_video_list.get(i).getVideoPath().contains("vimeo"))
                continue;
            String temp = _category_video_list.get(i).getVideoPath();
            String vimeoID = temp.substring(temp.lastIndexOf('/') + 1);
            _category_video_list.get(i).setYoutubeVideoID(vimeoID);
            try {
                Log.e("TAG", "Match Videos _int_videoId " + _int_videoId);
                // _int_videoId is 0 until a stream has loaded, so nothing is marked on the first
                // load.
                if (_int_videoId != 0 && _int_videoId == _category_video_list.get(i).getVideoID()) {
                    Log.e("TAG", "Match Videos  " + _int_videoId + " <> " + _category_video_list.get(i).getVideoID() + " :: " + _category_video_list.get(i).getVideoName());

                    _category_video_list.get(i).setPause(true);
                } else {
                    _category_video_list.get(i).setPause(false);
                }

            } catch (Exception e) {
                Log.e("TAG", "Exception at setup Status " + e.getMessage());
            }
        }

        // A fresh adapter replaces the old one on every call and gets the member mode and category
        // ID for its rows.
        _adapter = new CategoryVIdeoAdapter(_category_video_list, this, this, isMemberUser, Categoryid, false);


        binding.recyclerviewVideos.setAdapter(_adapter);
    }

    /**
     * Marks the screen as in the foreground and resumes a stopped player, showing the share item
     * again for members.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRedirect = false;
        FileLog.e("TAGGG", "Check vlogs > onResume() " + (_manager != null));
        // The first resume after onCreate keeps the loading view the running video request needs;
        // later resumes hide it.
        if (!callFromCreate) {
            binding.loadingViewRepeat.setVisibility(View.GONE);
        } else {
            callFromCreate = false;
        }
        try {
            if (_manager != null)
                if (!_manager.isPlayerPlaying()) {
                    if (isMemberUser) {
                        menu_item.setVisible(true);
                    }
                    _manager.stopPlayer(false);
                }
        } catch (Exception e) {
        }
    }

    /**
     * Sets isRedirect before pausing, so extraction callbacks that arrive while the screen is
     * hidden stop their player too; a playing video is paused and the share item hidden.
     */
    @Override
    protected void onPause() {
        FileLog.e("TAGGG", "Check vlogs > onPause() " + (_manager != null));
        isRedirect = true;
        // onPause runs on the main thread, so this runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.loadingViewRepeat.setVisibility(View.GONE);
            }
        });
        try {
            if (_manager != null)
                if (_manager.isPlayerPlaying()) {
                    menu_item.setVisible(false);
                    _manager.stopPlayer(true);
                }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing the tickers stops the animation; releasePlayer saves the position before the
        // shared player is released.
        super.onDestroy();
        try {
            FileLog.e("TAGGG", "Number converter String Call 1");
            disposables.clear();
            releasePlayer();
        } catch (Exception e) {
        }
        // Guest rows are wiped on a disk thread, so a guest's pause times do not outlast this
        // screen.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                FileLog.e("TAGGG", "okhttp onDestroy Call");
                if (!isMemberUser) {
                    mDb.personDao().deleteAllVideo();
                }
            }
        });
    }


    /**
     * Shows the loading view and adds a ticker that restarts its animation every 500 ms. All
     * requests share one composite, so the first DismissProgress stops every ticker and hides the
     * view even while another request runs.
     */
    private void doProgressStart() {
        FileLog.e("TAGGG", "okhttp Call Any where ");
        binding.loadingViewRepeat.setVisibility(View.VISIBLE);
        disposables.add(getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver()));
    }

    /**
     * interval never completes on its own, so the ticker ends only when disposables is cleared;
     * onError and onComplete cover the error path.
     */
    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                binding.loadingViewRepeat.startAnimation();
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
     * Registers the four colour and drawable frames of the loading view at positions 0 to 3; the
     * listener only logs. The check keeps this from running before Honeycomb.
     */
    private void ConfigureProgress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            binding.loadingViewRepeat.addAnimation(Color.parseColor("#FFD200"), R.drawable.marvel_1_lollipop,
                    0);
            binding.loadingViewRepeat.addAnimation(Color.parseColor("#2F5DA9"), R.drawable.marvel_2_lollipop,
                    1);
            binding.loadingViewRepeat.addAnimation(Color.parseColor("#FF4218"), R.drawable.marvel_3_lollipop,
                    2);
            binding.loadingViewRepeat.addAnimation(Color.parseColor("#C7E7FB"), R.drawable.marvel_4_lollipop,
                    3);

            binding.loadingViewRepeat.addListener(new LoadingView.LoadingListener() {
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
    }

    /**
     * Hides the loading view and disposes every ticker held in disposables.
     */
    private void DismissProgress() {
        FileLog.e("TAGGG", "Number converter String Call 2");
        binding.loadingViewRepeat.setVisibility(View.GONE);
        disposables.clear();
    }

    /**
     * Emits 0 at once and then one more value every 500 ms until disposed.
     */
    private Observable<? extends Long> getObservable() {
        return Observable.interval(0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * The two tabs switch between the video grid and the date-range panel, swapping backgrounds
     * and text colours; btn_login sends the history query.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_linear_video) {
            binding.tabLinearVideo.setBackground(getResources().getDrawable(R.drawable.manu_bottom_color));
            binding.tabLinearHistory.setBackground(getResources().getDrawable(R.drawable.manu_bottom_unselect_color));
            binding.txtVideo.setTextColor(getResources().getColor(R.color.fab_color));
            binding.txtHistory.setTextColor(getResources().getColor(R.color.default_background));
            binding.linearVideoList.setVisibility(View.VISIBLE);
            binding.linearfromdate.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tab_linear_history) {
            binding.tabLinearHistory.setBackground(getResources().getDrawable(R.drawable.manu_bottom_color));
            binding.tabLinearVideo.setBackground(getResources().getDrawable(R.drawable.manu_bottom_unselect_color));
            binding.linearVideoList.setVisibility(View.GONE);
            binding.linearfromdate.setVisibility(View.VISIBLE);
            binding.txtVideo.setTextColor(getResources().getColor(R.color.default_background));
            binding.txtHistory.setTextColor(getResources().getColor(R.color.fab_color));
        } else if (v.getId() == R.id.btn_login) {
            // The query needs a spinner selection first and then a filled date field, checked by
            // IsValid.
            if (_video_obj != null) {
                if (IsValid())
                    GetUserSurvaydata();
            } else {
                Snackbar snack = Snackbar.make(binding.coordinateParent, getResources().getString(R.string.txt_no_video), Snackbar.LENGTH_LONG);
                snack.setActionTextColor(Color.RED);
                View snackbarView = snack.getView();
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snack.show();
            }
        }
    }

    /**
     * Turns a video row into playback. The ID after the last slash of the path goes to
     * VimeoExtractor; on success the best listed stream is picked, the shared player is bound to
     * the view and the stream starts from a disk thread at the stored pause time. Failure shows
     * the error and clears the row flags. All view work is posted to the main thread because
     * callers and callbacks may run elsewhere.
     */
    private void ExtractVideo(CategoryVideoModel.Video_List item) {
        FileLog.e("TAGGG", "Got a result with > onSuccess <  " + item.getYoutubeVideoID());
        // This method can be called from a disk thread, so the toast is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Please wait", Toast.LENGTH_LONG).show();
            }
        });

        String temp = item.getVideoPath();
        String vimeoID = temp.substring(temp.lastIndexOf('/') + 1);
        Log.e("TAGGG", "Check playing url here extract> " + vimeoID);
        VimeoExtractor.getInstance().fetchVideoWithIdentifier(vimeoID, null, new OnVimeoExtractionListener() {
            @Override
            public void onSuccess(final VimeoVideo video) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "";
                        // Streams are tried from 1080p down to 360p and the first present one
                        // wins: streams for 720p and 360p give the 720p URL. A map without any of
                        // these six keys leaves url empty and the video is reported as unplayable.
                        if (video.getStreams().get("1080p") != null) {
                            url = video.getStreams().get("1080p");
                        } else if (video.getStreams().get("960p") != null) {
                            url = video.getStreams().get("960p");
                        } else if (video.getStreams().get("720p") != null) {
                            url = video.getStreams().get("720p");
                        } else if (video.getStreams().get("640p") != null) {
                            url = video.getStreams().get("640p");
                        } else if (video.getStreams().get("540p") != null) {
                            url = video.getStreams().get("540p");
                        } else if (video.getStreams().get("360p") != null) {
                            url = video.getStreams().get("360p");
                        } else {
                            url = "";
                        }
                        // The player views become visible before the URL check, so they also show
                        // when the video cannot play.
                        binding.mPlayerView.setVisibility(View.VISIBLE);
                        binding.mainMediaFrame.setVisibility(View.VISIBLE);
                        Log.e("TAGGG", "Check playing url here > " + url);
                        if (!url.equals("")) {
                            // The tag identifies the loaded video for the comparisons in
                            // onSelectCategoryItem.
                            binding.mPlayerView.setTag(item.getVideoID());
                            binding.mPlayerView.getControllerShowTimeoutMs();
                            // The shared manager owns the player; the page's view only displays
                            // that player.
                            _manager = ExoPlayerManager.getSharedInstance(CategoryDetailActivity.this);
                            binding.mPlayerView.setPlayer(_manager.getPlayerView().getPlayer());
                            binding.mPlayerView.UpdateObject(item, CategoryDetailActivity.this);
                            final String videoUrl = url;
                            // The stream starts only when the video has a stored row; users with a
                            // token resume at its pause time, guests start at 0.
                            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    List<CategoryVideoTable> videoList = mDb.personDao().IsVideoPresent(item.getVideoID());
                                    if (videoList.size() > 0) {
                                        if (!_shared_prefrance.getToken().equals("")) {
                                            ExoPlayerManager.getSharedInstance(CategoryDetailActivity.this).playStream(videoUrl, videoList.get(0).getPausetime());
                                        } else {
                                            ExoPlayerManager.getSharedInstance(CategoryDetailActivity.this).playStream(videoUrl, 0L);
                                        }
                                    }
                                    // Queued after the start, so a screen paused meanwhile stops it.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isRedirect && _manager != null) _manager.stopPlayer(true);
                                        }
                                    });
                                }
                            });

                            // menu_item is null until the options menu exists.
                            if (isMemberUser && menu_item != null)
                                menu_item.setVisible(true);
                            // Kept for the share screen and for marking the row again after a
                            // reload.
                            _videoId = item.getVideoPath();
                            _int_videoId = item.getVideoID();
                            // isRedirect is true while the activity is paused. A video whose
                            // extraction finishes in the background is stopped at once, and
                            // again once the disk task above has started it.
                            if (isRedirect)
                                if (_manager != null)
                                    _manager.stopPlayer(true);
                        } else {

                            Toast.makeText(CategoryDetailActivity.this, "Can't play video.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            // A failed extraction shows its message in a dialog and clears every row flag.
            @Override
            public void onFailure(final Throwable throwable) {
                Log.e("TAGGG", "Check playing url here error> " + throwable.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowFavourite("TTF", throwable.getMessage());
                        ResetList();
                    }
                });

            }
        });
    }

    /**
     * Plays the first entry with a non-empty URL from the start and returns; an exception on one
     * entry is logged and the next is tried, and a list with no usable URL changes nothing.
     */
    private void playVideo(List<YTMedia> ytMediaList, CategoryVideoModel.Video_List item) {
        String videoUrl = "";
        for (int i = 0; i < ytMediaList.size(); i++) {
            try {
                Log.d("TAGGGG", "Got a result with the best videoUrl:  " + ytMediaList.get(i).getUrl());
                if (ytMediaList.get(i).getUrl() != null && !ytMediaList.get(i).getUrl().equals("")) {
                    binding.mPlayerView.setVisibility(View.VISIBLE);
                    binding.mainMediaFrame.setVisibility(View.VISIBLE);
                    videoUrl = ytMediaList.get(i).getUrl();
                    binding.mPlayerView.setTag(item.getVideoID());
                    binding.mPlayerView.getControllerShowTimeoutMs();
                    _manager = ExoPlayerManager.getSharedInstance(CategoryDetailActivity.this);
                    binding.mPlayerView.setPlayer(_manager.getPlayerView().getPlayer());
                    binding.mPlayerView.UpdateObject(item, CategoryDetailActivity.this);
                    ExoPlayerManager.getSharedInstance(CategoryDetailActivity.this).playStream(videoUrl, 0L);
                    Log.d("TAGGGG", "Got a result with the best DONE videoUrl <  " + ytMediaList.get(i).getUrl());
                    return;

                }
            } catch (Exception e) {
                Log.d("TAGGGG", "Got a result with the best error:  " + e.getMessage(), e);
            }
        }
    }

    /**
     * Converts an H:M:S text to seconds: "01:02:03" gives 3600 + 120 + 3 = 3723. Fewer than three
     * parts or a part that is not a number is logged and gives 0; parts after the third are
     * ignored.
     */
    private long getSecondsFormat(String time) {
        long seconds = 0L;
        try {

            String str[] = time.split(":");
            int hours = Integer.parseInt(str[0]);
            int mints = Integer.parseInt(str[1]);
            int secs = Integer.parseInt(str[2]);
            seconds = (TimeUnit.HOURS.toSeconds(hours)) + (TimeUnit.MINUTES.toSeconds(mints)) + secs;
            FileLog.e("TAGGG", "Check Total Seconds > " + TimeUnit.HOURS.toSeconds(hours) + " MIN " + TimeUnit.MINUTES.toSeconds(mints) + " SEC " + secs + " TOT " + seconds);
        } catch (Exception e) {
            FileLog.e("TAGGG", "Check Total Seconds error > " + e.getMessage(), e);
        }

        return seconds;
    }

    /**
     * The position is saved before release, while the player can still report it.
     */
    private void releasePlayer() {
        if (_manager != null) {
            UpdateLastPosition();
            _manager.getReleaseObject();
        }
    }

    /**
     * Sends a favourite change: Isfavourite true means the video is a favourite now and is
     * removed, false means it is added. On code 200 the first row with that ID gets FavoriteID
     * null or "1" and the grid redraws; other codes change nothing.
     */
    private void AddFavouriteVideo(Integer userId, Integer videoId, boolean Isfavourite) {
        APIInterface _apiInterface = null;
        if (!_shared_prefrance.getToken().equals("")) {
            _apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            _apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }
        final AddFavouriteRequest favouriteRequest = new AddFavouriteRequest();
        favouriteRequest.setMemberID(userId);
        favouriteRequest.setVideoID(videoId);
        Observable resultCall;
        if (Isfavourite) {
            resultCall = _apiInterface.DeleteFavoriteByUserIDVideoID(favouriteRequest);
        } else {
            resultCall = _apiInterface.AddFavorite(favouriteRequest);
        }
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonModel commonModel) {
                if (commonModel.getCode() == 200) {
                    for (int i = 0; i < _category_video_list.size(); i++) {
                        if (_category_video_list.get(i).getVideoID() == videoId) {
                            if (Isfavourite) {
                                _category_video_list.get(i).setFavoriteID(null);
                            } else {
                                _category_video_list.get(i).setFavoriteID("1");
                            }
                            break;
                        }
                    }
                    _adapter.notifyDataSetChanged();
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
     * Asks before changing, with the remove text for a favourite and the add text otherwise;
     * AddFavouriteVideo runs only on Yes.
     */
    @Override
    public void onAddFavourite(Integer userId, Integer videoId, boolean Isfavourite) {
        if (Isfavourite) {
            ShowConfirmation("TTF", getString(R.string.txt_remove_sure_fav), userId, videoId, Isfavourite);
        } else {
            ShowConfirmation("TTF", getString(R.string.txt_successfull_sure_fav), userId, videoId, Isfavourite);
        }
    }


    @Override
    public void onHideDialog() {
        binding.mPlayerView.HideDialog(false);
    }

    /**
     * Signup and signin both restart at SplashActivity in a cleared task, passing subscribe as yes
     * or no; other actions are ignored.
     */
    @Override
    public void onExitActivity(ExitAction action) {
        if (action.equals(ExitAction.SIGNUP)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("subscribe", "yes");
            startActivity(intent);
        } else if (action.equals(ExitAction.SIGNIN)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("subscribe", "no");
            startActivity(intent);
        }
    }

    @Override
    public void Setfullscreen(boolean Isfullscreen) {
        // true moves the player into the full-screen dialog, false brings it back.
        if (Isfullscreen) {
            openFullscreenDialog();
        } else {
            closeFullscreenDialog();
        }
    }

    /**
     * Landscape moves a playing video into the full-screen dialog and always hides the chip bar;
     * portrait brings the player back and restores the bar through ShowFilterbar. This callback
     * fires only for changes the manifest lets the activity handle itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FileLog.e("TAGGGG", "onConfigurationChanged Change > " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (_manager != null)
                if (_manager.isPlayerPlaying()) {
                    openFullscreenDialog();
                }
            binding.recycleCategory.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeFullscreenDialog();
            ShowFilterbar();
        }
    }

    /**
     * A view can have only one parent, so the player view is detached from the page before it is
     * added to the dialog; UpdateIcon gets false here and true on the way back.
     */
    private void openFullscreenDialog() {
        binding.mPlayerView.UpdateIcon(false);
        ((ViewGroup) binding.mPlayerView.getParent()).removeView(binding.mPlayerView);
        mFullScreenDialog.addContentView(binding.mPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    /**
     * Reverses openFullscreenDialog by putting the player back into main_media_frame; it also runs
     * on portrait changes when the player was never full screen, since it only re-parents the
     * view.
     */
    private void closeFullscreenDialog() {
        binding.mPlayerView.UpdateIcon(true);
        ((ViewGroup) binding.mPlayerView.getParent()).removeView(binding.mPlayerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(binding.mPlayerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
    }

    /**
     * Returning true consumes every touch on the date field, so it never takes focus or opens a
     * keyboard; only the down event opens the picker.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showDatePicker();
        }
        return true;
    }

    public void showDatePicker() {
        mDialog.show();
    }


    /**
     * Asks the server for the member's survey records of the spinner's video over the picked range
     * and charts them. The member ID comes from a fresh preferences instance on the application
     * context.
     */
    private void GetUserSurvaydata() {
        APIInterface _apiInterface = null;
        if (!_shared_prefrance.getToken().equals("")) {
            _apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            _apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }
        SharedPreferencesUtility _shared_prefrance = new SharedPreferencesUtility(ApplicationClass.applicationContext);
        final UsereviewRequestModel req = new UsereviewRequestModel();
        req.setCategoryID(Categoryid);
        req.setMemberID(_shared_prefrance.getMemberid());
        req.setVideoID(_video_obj.getVideoID());
        req.setFromDate(From_date);
        req.setToDate(To_date);

        Observable resultCall = _apiInterface.GetUserSurvay(req);
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UsereviewResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final UsereviewResponseModel reviewModel) {
                if (reviewModel.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + reviewModel.getLstRecords().size());
                    // Both branches redraw the chart, so an empty result replaces the previous
                    // curve, and the empty case also shows the no-history snackbar; observeOn
                    // already delivers here on the main thread, so runOnUiThread runs the chart
                    // code at once.
                    if (reviewModel.getLstRecords().size() != 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadBarChart(reviewModel);
                                binding.chart.invalidate();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadBarChart(reviewModel);
                                binding.chart.invalidate();
                            }
                        });
                        Snackbar snack = Snackbar.make(binding.coordinateParent, getResources().getString(R.string.txt_no_history), Snackbar.LENGTH_LONG);
                        snack.setActionTextColor(Color.RED);
                        View snackbarView = snack.getView();
                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snack.show();
                    }
                } else if (reviewModel.getCode() == 401) {
                    ShowAuthError(reviewModel.getMessage(), getString(R.string.error_auth));
                } else {
                    Snackbar snack = Snackbar.make(binding.coordinateParent, reviewModel.getMessage(), Snackbar.LENGTH_LONG);
                    snack.setActionTextColor(Color.RED);
                    View snackbarView = snack.getView();
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snack.show();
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
     * Rebuilds the history spinner on every list load from the same list the grid shows.
     */
    private void FillVideoSpinner(ArrayList<CategoryVideoModel.Video_List> relationship) {

        CustomVideoAdapter customVideoAdapter = new CustomVideoAdapter(this, R.layout.rowitem_layout, R.id.txt_label, relationship);
        binding.spinnerVideo.setAdapter(customVideoAdapter);
        binding.spinnerVideo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selection is read from the row view's tag, the Video_List CustomVideoAdapter
                // puts there.
                _video_obj = (CategoryVideoModel.Video_List) view.getTag();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the single line data set: entry i gets record i's popup value, so values 4 and 7
     * become points (0,4) and (1,7); the line is black, smoothed and filled below.
     */
    private LineData generateLineData(UsereviewResponseModel reviewModel) {
        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();

        for (int index = 0; index < reviewModel.getLstRecords().size(); index++) {
            entries.add(new Entry(index, reviewModel.getLstRecords().get(index).getPopupValue()));
        }

        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        set.setColor(getResources().getColor(R.color.black));
        set.setLineWidth(2.5f);
        set.setCircleColor(getResources().getColor(R.color.black));
        set.setCircleRadius(5f);
        set.setFillColor(getResources().getColor(R.color.black));
        // Cubic Bezier mode draws curves through the points instead of straight segments.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(getResources().getColor(R.color.black));

// Calling setDrawFilled method and making it true
        set.setDrawFilled(true);
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fill_chart);
            set.setFillDrawable(drawable);
        } else {
            set.setFillColor(getResources().getColor(R.color.black));
        }
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

// Using addDataset method of dataset class
        d.addDataSet(set);

        return d;
    }

    /**
     * Only checks that the date field is not blank; the picker's button fills it, so an untouched
     * picker blocks the query.
     */
    private boolean IsValid() {
        boolean isValid = false;
        if (binding.editFromdate.getText().toString().trim().equals("")) {
            Snackbar snack = Snackbar.make(binding.coordinateParent, getString(R.string.text_from_hint), Snackbar.LENGTH_LONG);
            snack.setActionTextColor(Color.RED);
            View snackbarView = snack.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snack.show();
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Shows a dialog with the server message as title and the auth text as body; its only button
     * clears the stored preferences, restarts at SplashActivity and finishes this screen. Touches
     * outside do not close it, and it always returns true.
     */
    public boolean ShowAuthError(String title, String message) {

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setPadding(15, 15, 15, 10);
        tvTitle.setGravity(Gravity.LEFT);
        tvTitle.setTextSize(18);
        TextView tvMessage = new TextView(this);
        tvMessage.setText(message);
        tvMessage.setPadding(15, 10, 15, 10);
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setTextSize(16);


        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        SharedPreferencesUtility _shard = new SharedPreferencesUtility(CategoryDetailActivity.this);
                        _shard.ClearPrefrance();
                        Intent intent = new Intent(CategoryDetailActivity.this, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                        break;
                }
            }
        };

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCustomTitle(tvTitle);
        builder.setView(tvMessage);
        builder.setPositiveButton(getString(R.string.txt_logout), dialogClickListener);
        android.app.AlertDialog _dialog = builder.create();
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.show();
        return true;
    }

    /**
     * Pauses the player when one exists; any exception is ignored.
     */
    @Override
    public void PauseVideoHere() {
        try {
            FileLog.e("TAGGG", "Got a result with > SIZE <PAUSE  " + (_manager != null));
            if (_manager != null)
                _manager.stopPlayer(true);
        } catch (Exception e) {
        }

    }

    /**
     * Shows both transparent frames over the page; onHideView removes them again.
     */
    @Override
    public void onShowView() {
        binding.transparentFrame.setVisibility(View.VISIBLE);
        binding.transparentFrameSecond.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideView() {
        Log.e("TAGGG", "okhttp Check playing  Call> onHideView() ");
        binding.transparentFrame.setVisibility(View.GONE);
        binding.transparentFrameSecond.setVisibility(View.GONE);
    }

    /**
     * For a non-null item, a disk task finds it in the list, stores time 0 with the last-played
     * flag on its row, then selects the next list entry on the main thread. After the last entry,
     * get throws and the inner catch only logs it.
     */
    @Override
    public void onForwardNext(final CategoryVideoModel.Video_List item) {
        Log.e("TAGGG", "okhttp Check playing  Call> onForwardNext() ");
        if (item != null) {

            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < _category_video_list.size(); i++) {
                        if (item.getVideoID() == _category_video_list.get(i).getVideoID()) {
                            Log.e("TAGGG", "okhttp Check List LAST UPDATE <000> " + item.getVideoID() + " NAME " + item.getVideoName());
                            mDb.personDao().UpdateEndTime(0L, true, item.getVideoID());

                            // i is copied into a final local because the runnable below can only
                            // capture effectively final values.
                            final int finalI = i + 1;
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            onSelectCategoryItem(_category_video_list.get(finalI));
                                        } catch (Exception e) {
                                            Log.e("TAG", "Exception at 1916 " + e.getMessage());
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("TAGGG", "okhttp Error Occure > " + e.getMessage());
                            }
                            break;
                        }
                    }

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_video, menu);
        menu_item = menu.findItem(R.id.action_video);
        menu_history_item = menu.findItem(R.id.action_history);
        // The share item shows for a member once a video has loaded, and the history item follows
        // ShowHistoryIcon.
        menu_item.setVisible(isMemberUser && !_videoId.equals(""));
        menu_history_item.setVisible(false);
        ShowHistoryIcon();
        return true;
    }

    /**
     * action_video starts the contacts-permission check leading to UserListActivity;
     * action_history opens SurvayActivity with the video list as JSON and the category ID.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_video) {
            verifyContactsPermissions(this);
        }
        if (id == R.id.action_history) {
            Intent _intent = new Intent(CategoryDetailActivity.this, SurvayActivity.class);
            Gson gson = new Gson();
            // The TypeToken keeps the element type of the generic list, which a plain class
            // literal would lose to erasure.
            Type type = new TypeToken<List<CategoryVideoModel.Video_List>>() {
            }.getType();
            _intent.putExtra("videolist", gson.toJson(_category_video_list, type));
            _intent.putExtra("Categoryid", Categoryid);
            startActivity(_intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the thumbnail for one extracted ID through the video client and stores its URL on
     * every row with that ID; an empty URL changes nothing.
     */
    private void GetThumbnaildata(final String _videoid) {

        APIInterface _apiInterface = null;
        _apiInterface = APIClient.getClientVideo().create(APIInterface.class);
        Observable resultCall = _apiInterface.getThumbnailData(Constants.GET_VIMEO_URL + _videoid);
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VimeoResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(VimeoResponseModel vimeoModel) {
                if (!vimeoModel.getThumbnail_url().equals("")) {

                    for (int i = 0; i < _category_video_list.size(); i++) {
                        if (_category_video_list.get(i).getYoutubeVideoID().equals(_videoid)) {
                            FileLog.e("TAGGG", "Number converter String  here URL >> " + vimeoModel.getThumbnail_url() + " NAME " + _category_video_list.get(i).getVideoName());
                            _category_video_list.get(i).setThumbnailPath(vimeoModel.getThumbnail_url());
                        }
                    }
                    _adapter.notifyDataSetChanged();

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
     * Shows a title and a message with a single OK button; any exception while building or showing
     * the dialog is ignored, and it always returns true.
     */
    public boolean ShowFavourite(String title, String message) {

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setPadding(15, 15, 15, 10);
        tvTitle.setGravity(Gravity.LEFT);
        tvTitle.setTextSize(18);
        TextView tvMessage = new TextView(this);
        tvMessage.setText(message);
        tvMessage.setPadding(15, 10, 15, 10);
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setTextSize(16);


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

        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setCustomTitle(tvTitle);
            builder.setView(tvMessage);
            builder.setPositiveButton(getString(R.string.txt_ok), dialogClickListener);
            android.app.AlertDialog _dialog = builder.create();
            _dialog.setCanceledOnTouchOutside(false);
            _dialog.show();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * With READ_CONTACTS already granted it opens UserListActivity with the current video's ID and
     * path; otherwise it asks for the permission and onRequestPermissionsResult finishes the job.
     */
    public void verifyContactsPermissions(Activity activity) {
            // Check if we have read permission
            int permission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_CONTACTS,
                        PERMISSIONS_REQUEST_READ_CONTACTS
                );
            } else {
                isPermissionGrant = true;
                Intent intent = new Intent(this, UserListActivity.class);
                intent.putExtra("videoserverid", _int_videoId);
                intent.putExtra("videoid", _videoId);
                startActivity(intent);
            }
    }

    /**
     * Only the contacts request code is handled: a grant opens the same screen
     * verifyContactsPermissions would, a refusal shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(this, UserListActivity.class);
                    intent.putExtra("videoserverid", _int_videoId);
                    intent.putExtra("videoid", _videoId);
                    startActivity(intent);

                } else {
                    Toast.makeText(this, "Until you grant the permission, we canot process next screen.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Fills the chip list before binding, so the adapter starts with all five entries in a
     * horizontal, reversed layout.
     */
    private void fillEquipmentList() {
        GetAllEquipment();
        LinearLayoutManager lHorizontalLayout = new LinearLayoutManager(CategoryDetailActivity.this, LinearLayoutManager.HORIZONTAL, true);
        binding.recycleCategory.setLayoutManager(lHorizontalLayout);
        binding.recycleCategory.setHasFixedSize(true);
        equipment_adapter = new EquipmentAdapter(_equipment, this, this);
        binding.recycleCategory.setAdapter(equipment_adapter);
    }

    /**
     * Adds All, Simple, Advance, Lift and Equipment, then reverses them, so adapter position 0 is
     * Equipment and position 4 is All; the reversed layout places position 0 at the far end, so in
     * a left-to-right layout All shows leftmost. Each call appends five more entries.
     */
    public void GetAllEquipment() {
        EquipmentModel _empty = new EquipmentModel();
        _empty.setTitle(getResources().getString(R.string.all));
        _equipment.add(_empty);
        EquipmentModel _empty1 = new EquipmentModel();
        _empty1.setTitle(getResources().getString(R.string.simple));
        _equipment.add(_empty1);
        EquipmentModel _empty2 = new EquipmentModel();
        _empty2.setTitle(getResources().getString(R.string.advance));
        _equipment.add(_empty2);
        EquipmentModel _empty3 = new EquipmentModel();
        _empty3.setTitle(getResources().getString(R.string.lift));
        _equipment.add(_empty3);
        EquipmentModel _empty4 = new EquipmentModel();
        _empty4.setTitle(getResources().getString(R.string.equipment));
        _equipment.add(_empty4);
        Collections.reverse(_equipment);
    }

    /**
     * Chips are told apart by comparing their title with the string resources. Equipment opens the
     * dialog, closing one that is open. Simple, Advance and Lift set their own flag from the
     * chip's selected state and clear the other two, then query with the current equipment picks,
     * so tapping Lift while Simple is on leaves only Lifts true. All reloads the unfiltered list
     * when online.
     */
    @Override
    public void SelectEquipmentEvent(EquipmentModel _obj) {

        if (_obj.getTitle().equals(getString(R.string.equipment))) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                showEquipmentDialog();
            } else {
                showEquipmentDialog();
            }
        } else if (_obj.getTitle().equals(getString(R.string.advance))) {
            Lifts = false;
            Simple = false;
            if (_obj.isSelected()) {
                Advanced = true;
            } else {
                Advanced = false;
            }
            GetFilterEquipmentdata(_CurrentObject);
        } else if (_obj.getTitle().equals(getString(R.string.lift))) {
            Advanced = false;
            Simple = false;
            if (_obj.isSelected()) {
                Lifts = true;
            } else {
                Lifts = false;
            }
            GetFilterEquipmentdata(_CurrentObject);
        } else if (_obj.getTitle().equals(getString(R.string.simple))) {
            Advanced = false;
            Lifts = false;
            if (_obj.isSelected()) {
                Simple = true;
            } else {
                Simple = false;
            }
            GetFilterEquipmentdata(_CurrentObject);
        } else if (_obj.getTitle().equals(getString(R.string.all))) {
            if (CommonFunction.isInternetAvailable(this)) {
                GetCategoryVideodata();
            } else {
                Snackbar snack = Snackbar.make(binding.coordinateParent, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
                snack.setActionTextColor(Color.RED);
                View snackbarView = snack.getView();
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snack.show();
            }
        }

    }


    @Override
    public void SelectEquipmentListEvent(EquipmentItemModel.Records _obj) {
    }

    /**
     * Builds the equipment dialog at least 80% of the visible window height, so a 2000-pixel frame
     * gives 1600 pixels. The first opening fetches the records; later openings reuse
     * _CurrentObject with its earlier picks. Done copies the adapter's list back and runs the
     * filter.
     */
    public void showEquipmentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (equipmentadapter != null) {
                            _CurrentObject = equipmentadapter.GetList();
                            GetFilterEquipmentdata(_CurrentObject);
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };

        builder.setPositiveButton(getString(R.string.done), dialogClickListener);
        dialog = builder.create();

        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_equipment_list, null);
        view.setMinimumHeight((int) (displayRectangle.height() * 0.8f));

        RecyclerView recyclerView = view.findViewById(R.id.rvEquipmentList);
        dialog.setView(view);
        dialog.show();
        // The window background is replaced after show, leaving only the inflated content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (_CurrentObject == null) {
            GetEquipmentdata(recyclerView);
        } else {
            GridLayoutManager gLayout = new GridLayoutManager(CategoryDetailActivity.this, 2);
            recyclerView.setLayoutManager(gLayout);
            recyclerView.setHasFixedSize(true);
            equipmentadapter = new EquipmentListAdapter(_CurrentObject, this, CategoryDetailActivity.this);
            recyclerView.setAdapter(equipmentadapter);
        }

    }


    /**
     * Downloads the equipment records, caches them in _CurrentObject and shows them in a
     * two-column grid inside the dialog; 401 opens the logout dialog and other codes show the
     * message.
     */
    private void GetEquipmentdata(final RecyclerView rvEquipmentList) {
        String Equipment_uri = "";
        APIInterface _apiInterface = null;
        if (!_shared_prefrance.getToken().equals("")) {
            _apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            _apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }
        Equipment_uri = Constants.BASE_URL + Constants.GET_EQUIPMENT_URL;
        Observable resultCall = _apiInterface.getEquipmentList(Equipment_uri);
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EquipmentItemModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(EquipmentItemModel equipmentModel) {
                if (equipmentModel.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + equipmentModel.getMessage());
                    _CurrentObject = (equipmentModel.getRecords());
                    GridLayoutManager gLayout = new GridLayoutManager(CategoryDetailActivity.this, 2);
                    rvEquipmentList.setLayoutManager(gLayout);
                    rvEquipmentList.setHasFixedSize(true);
                    equipmentadapter = new EquipmentListAdapter(_CurrentObject, CategoryDetailActivity.this, CategoryDetailActivity.this);
                    rvEquipmentList.setAdapter(equipmentadapter);
                } else if (equipmentModel.getCode() == 401) {
                    ShowAuthError(equipmentModel.getMessage(), getString(R.string.error_auth));
                } else {
                    Snackbar snack = Snackbar.make(binding.coordinateParent, equipmentModel.getMessage(), Snackbar.LENGTH_LONG);
                    snack.setActionTextColor(Color.RED);
                    View snackbarView = snack.getView();
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snack.show();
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
     * Closes the equipment dialog and queries the filtered video list; guests send IsSample=true.
     * Selected equipment IDs are joined with a trailing comma, so picks 3 and 7 give
     * EquipmentID=3,7,. With no flag set, the local null Strings shadow the fields and each filter
     * is sent as the text null; otherwise as true or false, such as
     * Simple=false&Advanced=false&Lifts=true.
     */
    private void GetFilterEquipmentdata(ArrayList<EquipmentItemModel.Records> _records) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        String Equipment_uri = "";
        APIInterface _apiInterface = null;
        boolean IsSample = false;
        if (!_shared_prefrance.getToken().equals("")) {
            _apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            IsSample = true;
            _apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }
        StringBuilder _ids = new StringBuilder();
        // Null records, before the dialog's first fetch, leave the ID list empty.
        if (_records != null) {
            for (int i = 0; i < _records.size(); i++) {
                if (_records.get(i).isIsselected())
                    _ids.append(_records.get(i).getID()+",");
            }
        }
        boolean setall = false;
        if (!Simple && !Advanced && !Lifts) {
            setall = true;
        }
        StringBuilder params = new StringBuilder();
        params.append("PageNo="+PageNo+"&");
        params.append("PageSize="+PageSize+"&");
        params.append("Search="+Search+"&");
        params.append("MemberID="+_shared_prefrance.getMemberid()+"&");
        params.append("IsSample="+IsSample+"&");

        if (setall) {
            String Simple =null;
            params.append("Simple="+Simple+"&");
            String Advanced =null;
            params.append("Advanced="+Advanced+"&");
            String Lifts =null;
            params.append("Lifts="+Lifts+"&");
        } else {
            params.append("Simple="+Simple+"&");
            params.append("Advanced="+Advanced+"&");
            params.append("Lifts="+Lifts+"&");
        }

        params.append("CategoryID="+Categoryid+"&");
        params.append("EquipmentID="+_ids.toString()+"&");
        params.append("sortParam="+sortParam+"&");
        params.append("SortVal="+SortVal);
        Equipment_uri = Constants.BASE_URL + Constants.GET_EQUIPMENT_FILTER_URL + "?" + params.toString();

        Observable resultCall = _apiInterface.getFilterEquipmentList(Equipment_uri);
        Log.e("TAG", "Equipment URL Equipment_uri :: " + Equipment_uri);
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CategoryVideoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // Handled like GetCategoryVideodata but without database writes or auto-resume; an
            // empty result names the active filter in the message, checked in the order Simple,
            // Advanced, Lifts, with Equipment when none is set.
            @Override
            public void onNext(CategoryVideoModel videoModel) {
                if (videoModel.getCode() == 200) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + videoModel.getMessage());
                    _category_video_list = videoModel.getVideo_List();
                    boolean isHistoryAvailable = false;
                    try {

                        for (int i = 0; i < _category_video_list.size(); i++) {
                            if (_category_video_list.get(i).getSettimepopup().size() > 0) {
                                isHistoryAvailable = true;
                            }
                        }
                        if (!isHistoryAvailable) {
                            binding.tabLinearHistory.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                    fillList(isHistoryAvailable);
                    FillVideoSpinner(_category_video_list);
                    if (_category_video_list.size() == 0) {
                        String Filter = "";
                        if (Simple) {
                            Filter = "Simple";
                        } else if (Advanced) {
                            Filter = "Advanced";
                        } else if (Lifts) {
                            Filter = "Lifts only";
                        } else {
                            Filter = "Equipment";
                        }
                        String msg = String.format(getResources().getString(R.string.error_message), Filter, category.getCategoryName());
                        Snackbar snack = Snackbar.make(binding.coordinateParent, msg, Snackbar.LENGTH_LONG);
                        snack.setActionTextColor(Color.RED);
                        View snackbarView = snack.getView();
                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snack.show();
                        ShowFavourite("TTF", msg);
                    }
                } else if (videoModel.getCode() == 401) {
                    ShowAuthError(videoModel.getMessage(), getString(R.string.error_auth));
                } else {
                    Snackbar snack = Snackbar.make(binding.coordinateParent, videoModel.getMessage(), Snackbar.LENGTH_LONG);
                    snack.setActionTextColor(Color.RED);
                    View snackbarView = snack.getView();
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snack.show();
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
     * Saves where the current video stopped. It writes only when more than 1000 ms have played,
     * the player view holds a video, HomeActivity.isFirstTime is false and the position is before
     * the end. On a disk thread it clears the category's last-played flags, then stores the
     * position minus 800 with the flag on that video: 65000 ms is saved as 64200. Any exception
     * skips the save.
     */
    public void UpdateLastPosition(){
        try {
            final long currentpostion = binding.mPlayerView.getPlayer().getCurrentPosition();
            final long end_position = binding.mPlayerView.getPlayer().getDuration();
            final CategoryVideoModel.Video_List position_obj = binding.mPlayerView.YOUTUBE_VIDEO;
            Log.e("TAGGG", "okhttp Check List UPDATEEEE CANDY ----> " + currentpostion + " NAME " + end_position+" CC "+(currentpostion<end_position?true:false));
            if (currentpostion > 1000 && position_obj != null){
                if (!HomeActivity.isFirstTime) {
                    if (currentpostion < end_position) {
                        Log.e("TAGGG", "okhttp Check List UPDATEEEE INIT ----> " + currentpostion + " NAME " + position_obj.getVideoName());
                        AppExecutors.getInstance().diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                AppDatabase DB = AppDatabase.getInstance(ApplicationClass.getApp());
                                DB.personDao().UpdateLastPlayReset(false, position_obj.getCategoryID());
                                List<CategoryVideoTable> videoList = DB.personDao().IsVideoPresent(position_obj.getVideoID());
                                for (int i = 0; i < videoList.size(); i++) {
                                    // The update runs once per stored row with this ID and each
                                    // time targets the rows by video ID.
                                    int UPDATEID = DB.personDao().UpdateEndTime(currentpostion - 800, true, position_obj.getVideoID());
                                    Log.e("TAGGG", "okhttp Check List UPDATEEEE HERE ----> " + videoList.get(i).getVideoid() + " NAME " + videoList.get(i).getVideoname() + " Update " + UPDATEID + " .T> " + (currentpostion - 800));
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e){}
    }

    /**
     * Marks only the given video as active by clearing every flag and setting the first entry with
     * its ID; this method does not redraw the grid.
     */
    @Override
    public void onUpdatePlayIcon(CategoryVideoModel.Video_List item) {
        Log.e("TAGGGG", "okhttp Check List FIRST Got > " + item.getVideoName());

        for (int i = 0; i < _category_video_list.size(); i++) {
            _category_video_list.get(i).setPause(false);
        }
        for (int i = 0; i < _category_video_list.size(); i++) {
            if (_category_video_list.get(i).getVideoID() == item.getVideoID()) {
                _category_video_list.get(i).setPause(true);
                break;
            }
        }
    }

    /**
     * Yes and No confirmation: Yes calls AddFavouriteVideo with the given IDs and direction, No
     * only closes. Touches outside do not close it, and it always returns true.
     */
    public boolean ShowConfirmation(String title, String message,int UserID,int VideoID,boolean Isfavourite) {

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setPadding(15, 15, 15, 10);
        tvTitle.setGravity(Gravity.LEFT);
        tvTitle.setTextSize(18);
        TextView tvMessage = new TextView(this);
        tvMessage.setText(message);
        tvMessage.setPadding(15, 10, 15, 10);
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setTextSize(16);


        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        AddFavouriteVideo(UserID, VideoID, Isfavourite);
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCustomTitle(tvTitle);
        builder.setView(tvMessage);
        builder.setPositiveButton(getString(R.string.yes), dialogClickListener);
        builder.setNegativeButton(getString(R.string.no), dialogClickListener);
        android.app.AlertDialog _dialog = builder.create();
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.show();
        return true;
    }



    @Override
    public void onRedirectionView() {

    }

    @Override
    public void onSelectOptionItem(CategoryVideoModel.Video_List item) {

    }

}

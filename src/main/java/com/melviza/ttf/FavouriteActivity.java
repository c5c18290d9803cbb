/*
 * Shows the member's favourite videos in a grid and plays a chosen one through a shared player
 * once its Vimeo stream has been resolved. A second tab charts survey values for one selected
 * video over a picked date range. onCreate reads the intent extras and calls init, which requests
 * the favourite list and sets up the grid, the loading animation, the fullscreen dialog and, after
 * a short delay, the date-range dialog. Adapter and player callbacks arrive through
 * CategoryVideoInterface: they flip each row's pause flag, reuse or release the ExoPlayerManager
 * held in _manager, and save the last play position in the local database before switching videos.
 * Lifecycle methods pause and resume that player. The loading animation runs off an interval
 * stream whose subscriptions are cleared by each finished request.
 */
package com.melviza.ttf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.CategoryVIdeoAdapter;
import com.melviza.ttf.Adapter.CustomVideoAdapter;
import com.melviza.ttf.CustomControl.DatePicker.CalendarPickerView;
import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Database.AppExecutors;
import com.melviza.ttf.Database.CategoryVideoTable;
import com.melviza.ttf.Extract.model.YTMedia;
import com.melviza.ttf.InterfaceModule.CategoryVideoInterface;
import com.melviza.ttf.Models.AddFavouriteRequest;
import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Models.CommonModel;
import com.melviza.ttf.Models.UsereviewRequestModel;
import com.melviza.ttf.Models.UsereviewResponseModel;
import com.melviza.ttf.Models.VimeoResponseModel;
import com.melviza.ttf.UI.ApplicationClass;
import com.melviza.ttf.UI.SplashActivity;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FavouriteActivity extends AppCompatActivity implements View.OnClickListener, CategoryVideoInterface, View.OnTouchListener {
    private static final String LOG_TAG = "DetailsActivity";
    /**
     * Intent extra key under which onCreate reads the parcelable category.
     */
    public static final String Category = "movie";
    /**
     * Bound in onCreate; every view in this screen is reached through it, including the player
     * view, the chart and the loading view.
     */
    ActivityCategoryDetailBinding binding;
    CategoryListModel.CategoryList category;
    /**
     * Category id from the "categoryid" extra, 0 when the extra is missing; passed to the grid
     * adapter and sent in the survey request.
     */
    Integer Categoryid;
    /**
     * Replaced as a whole by each successful list response; the grid adapter, the video spinner
     * and every selection callback work on this same list, and onForwardNext relies on its index
     * order.
     */
    ArrayList<CategoryVideoModel.Video_List> _category_video_list;
    /**
     * Assigned only in fillList, once the list response has arrived; ResetList, UpdateList and the
     * favourite and thumbnail handlers refresh through it.
     */
    CategoryVIdeoAdapter _adapter;
    /**
     * Shared player manager, null until a stream first resolves in ExtractVideo; lifecycle and
     * selection methods use that null check to tell whether anything has played yet.
     */
    ExoPlayerManager _manager;
    SharedPreferencesUtility _shared_prefrance;
    /**
     * Date-range dialog, built by InitConfigure 500 ms after init and shown by showDatePicker.
     */
    Dialog mDialog;
    /**
     * Path of the video most recently started, sent to UserListActivity as the "videoid" extra.
     */
    String _videoId = "";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the contacts permission
     * answer.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;

    // Permissions requested before opening the user list.
    private static String[] PERMISSIONS_CONTACTS = {Manifest.permission.READ_CONTACTS};
    /**
     * Server id of the video most recently started, sent to UserListActivity as "videoserverid";
     * stays 0 until a video plays.
     */
    Integer _int_videoId = 0;

    /**
     * Video chosen in the history tab's spinner; the history request is refused while it is null.
     */
    CategoryVideoModel.Video_List _video_obj = null;

    /**
     * Holds only the loading-animation interval subscriptions; clearing it stops the ticks that
     * restart the animation.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True only from onCreate until the first onResume, so that first resume leaves the loading
     * view up while the list request is still running.
     */
    boolean callFromCreate = false;

    /**
     * Fullscreen host for the player view; openFullscreenDialog and closeFullscreenDialog move the
     * view in and out of it.
     */
    private Dialog mFullScreenDialog;
    /**
     * Tracks whether the player view currently sits inside the fullscreen dialog, so the dialog's
     * back handler knows to move it back first.
     */
    private boolean mExoPlayerFullscreen = false;
    /**
     * Start and end of the picked range, formatted as yyyy-MM-dd by the date dialog's button and
     * sent in the survey request.
     */
    String From_date = "", To_date = "";
    /**
     * False when the stored member id is 0; this hides the tabs, is passed to the adapter and the
     * player view, and gates showing the menu item on resume.
     */
    boolean isMemberUser = true;
    /**
     * True between onPause and onResume; a stream that finishes resolving while the screen is in
     * the background checks it and pauses itself.
     */
    boolean isRedirect = false;
    /**
     * Set when the contacts permission is already granted at the moment the menu item is tapped.
     */
    boolean isPermissionGrant = false;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity _sample;
    private ArrayList<String> urls_li;

    /**
     * Reads the intent extras and builds the screen; the list request that init starts is what
     * fills the grid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Postpone the enter transition.
        supportPostponeEnterTransition();

        // Initiate the Shared Preferance Class
        _shared_prefrance = new SharedPreferencesUtility(this);
        setContentView(R.layout.activity_category_detail);
        // A Global Static object of current Activity
        _sample = this;

        // Consumed by the first onResume, which then keeps the loading view visible instead of
        // hiding it.
        callFromCreate = true;
        //Resets over first time insertion for list
        HomeActivity.isFirstTime = true;

        // find the binding here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_detail);

        // Sizes the backdrop from the screen width before the toolbar and list are set up.
        setupBackdropHeight(binding);

        // The ToolBar conifgure here
        setSupportActionBar(binding.toolbar);
        setUpNavigationView();
        // Falls back to 0 when the caller passed no category id.
        Categoryid = getIntent().getIntExtra("categoryid", 0);
        category = getIntent().getParcelableExtra(Category);
        urls_li = new ArrayList<>();
        _category_video_list = new ArrayList<>();

        // The Code main call here
        init(binding, category);
    }

    /**
     * Hides the title, clears the toolbar text and makes the navigation icon act like the system
     * back button.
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
     * Flags non-members, starts the favourite list request, then sets up the grid, click and touch
     * handlers, the fullscreen dialog and the loading frames. The response is delivered on the
     * main thread, so it cannot be handled before this method returns; the layout manager set
     * below is in place by the time the adapter is attached.
     */
    private void init(ActivityCategoryDetailBinding binding, CategoryListModel.CategoryList category) {

        TextView txt_remain = binding.toolbar.findViewById(R.id.text_remain_time);
        txt_remain.setText(getString(R.string.txt_my_fav));
        txt_remain.setTextColor(getResources().getColor(R.color.white));
        isMemberUser = true;
        // A stored member id of 0 marks a non-member, for whom both tab buttons are removed from
        // the layout.
        if (_shared_prefrance.getMemberid() == 0) {
            // For Non member User.
            isMemberUser = false;
            binding.tabLinearHistory.setVisibility(View.GONE);
            binding.tabLinearVideo.setVisibility(View.GONE);
        }

        // Add the object here for user activty
        binding.mPlayerView.AssignObject(this, isMemberUser);

        // Without a connection only the snackbar is shown, so the list stays empty and _adapter
        // stays unset.
        if (CommonFunction.isInternetAvailable(this)) {
            // Load the favourite videos
            GetCategoryVideodata();
        } else {
            Snackbar snackbar = Snackbar.make(binding.coordinateParent, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }

        // Three grid columns when the isTablet resource is true, two otherwise.
        int columns = getResources().getBoolean(R.bool.isTablet) ? 3 : 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FavouriteActivity.this, columns);
        binding.recyclerviewVideos.setLayoutManager(gridLayoutManager);
        binding.recyclerviewVideos.setHasFixedSize(true);

        binding.tabLinearVideo.setOnClickListener(this);
        binding.tabLinearHistory.setOnClickListener(this);

        // Touching the date field opens the range picker through onTouch instead of editing the
        // text.
        binding.editFromdate.setOnTouchListener(this);
        binding.btnLogin.setOnClickListener(this);

        // The fullscreen dialog and the four loading frames are prepared here, before any playback
        // or later request uses them.
        initFullscreenDialog();
        ConfigureProgress();

        // Build the date picker dialog after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InitConfigure();
            }
        }, 500);
    }

    /**
     * Builds a centred, dimmed dialog holding a range-mode calendar and a confirm button. The
     * button copies the first and last selected days into From_date and To_date and writes a From
     * and To label into the date field.
     */
    private void InitConfigure() {
        LayoutInflater inflater = LayoutInflater.from(FavouriteActivity.this);
        mDialog = new Dialog(this, android.R.style.Widget_Material);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // Darkens the screen behind the dialog to 75 percent; FLAG_DIM_BEHIND on the next line
        // applies the dim.
        mDialog.getWindow().getAttributes().dimAmount = 0.75f;
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow();

        View mRegisterSocialView = inflater.inflate(R.layout.dialog_logout, null);

        // The calendar can be scrolled from ten years before now to ten years after now.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 10);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -10);
        final CalendarPickerView calendar = mRegisterSocialView.findViewById(R.id.calendar_view);
        Button get_selected_dates = mRegisterSocialView.findViewById(R.id.get_selected_dates);
        // An empty list leaves every day in the range selectable.
        calendar.deactivateDates(new ArrayList<>());

        ArrayList<Date> arrayList = new ArrayList<>();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date strDate = sdf.parse("22-4-2019");
            Date strDate1 = sdf.parse("26-4-2019");
            arrayList.add(strDate);
            arrayList.add(strDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Range mode lets the user pick a start and an end day; the calendar opens scrolled to
        // today.
        calendar.init(lastYear.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        calendar.scrollToDate(new Date());
        mDialog.setContentView(mRegisterSocialView);
        // This later call overrides the true set above, so a tap outside does not close the picker
        // and only the button does.
        mDialog.setCanceledOnTouchOutside(false);

        // Dismisses the dialog, then walks the selected days: the first sets From_date and the
        // field text, the last sets To_date and rewrites the field. With a single day selected,
        // index 0 is both first and last, so both dates match and the field reads From d To d.
        // With nothing selected the loop does not run and the earlier values stay.
        get_selected_dates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                for (int i = 0; i < calendar.getSelectedDates().size(); i++) {
                    FileLog.e("TAGGG","okhttp check result > " + calendar.getSelectedDates().get(i));
                    if (i == 0) {
                        // The day's millisecond time is formatted as yyyy-MM-dd, the form sent as
                        // FromDate in the survey request.
                        From_date = DateFormat.format("yyyy-MM-dd", new Date(calendar.getSelectedDates().get(i).getTime())).toString();
                        FileLog.e("TAGGG","okhttp check result First> " + calendar.getSelectedDates().get(i).getTime() + " Convert " + From_date);
                        binding.editFromdate.setText(From_date);
                    }
                    if (i == (calendar.getSelectedDates().size() - 1)) {
                        To_date = DateFormat.format("yyyy-MM-dd", new Date(calendar.getSelectedDates().get(i).getTime())).toString();
                        FileLog.e("TAGGG","okhttp check result Last> " + calendar.getSelectedDates().get(i).getTime() + " Convert " + To_date);
                        // Reads the field just set at index 0, so the label becomes From <start>
                        // To <end>, with the two words in bold through Html.fromHtml.
                        binding.editFromdate.setText(Html.fromHtml("<b>From </b> " + binding.editFromdate.getText().toString() + " <b>To</b>  " + To_date));
                    }
                }
            }
        });
    }

    /**
     * Sets up the combined chart to draw line data only, with no description, grid background or
     * legend. X values are record indexes labelled by each record's date, and the left axis starts
     * at 0.
     */
    private void LoadBarChart(UsereviewResponseModel reviewModel) {
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setBackgroundColor(Color.WHITE);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setHighlightFullBarEnabled(false);

        // draw lines only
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
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);

        Log.e("TAGGG","Check Value here > " + (reviewModel.getLstRecords().size() < 15 ? true : false));
        // Fewer than 15 records shows a label every 3 indexes, otherwise every 5; with 10 records
        // the labels fall at 0, 3, 6 and 9.
        if (reviewModel.getLstRecords().size() < 15) {
            xAxis.setGranularity(3f);
        } else {
            xAxis.setGranularity(5f);
        }

        // Maps an axis value to a record date by truncating it to an int and finding the matching
        // index; values outside 0 to size-1 get an empty label. With 10 records, 3.0 shows record
        // 3's date and 12.0 shows nothing.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e("TAGGG","Check Value here > " + value);
                String formattedValue = "";
                for (int i = 0; i < reviewModel.getLstRecords().size(); i++) {
                    if ((int) value == i) {
                        formattedValue = reviewModel.getLstRecords().get((int) value).getDate();
                        break;
                    }
                }
                return formattedValue;
            }
        });

        CombinedData data = new CombinedData();
        data.setData(generateLineData(reviewModel));
        // Extends the axis a quarter step past the last point so it is not drawn on the edge; with
        // 10 records the maximum x is 9 and the axis ends at 9.25.
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);

        // The legend styled above is then switched off before the data is attached.
        binding.chart.getLegend().setEnabled(false);
        binding.chart.setData(data);
        binding.chart.invalidate();

    }

    /**
     * In the fullscreen dialog, Back first returns the player view to the page when it is
     * fullscreen, then lets the dialog close as usual.
     */
    private void initFullscreenDialog() {
        mFullScreenDialog = new Dialog(FavouriteActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (mExoPlayerFullscreen) {
                    closeFullscreenDialog();
                }
                super.onBackPressed();
            }
        };
    }

    /**
     * Gives the backdrop full width and a height from getBackdropHeight, collapsing with a
     * parallax effect.
     */
    private void setupBackdropHeight(ActivityCategoryDetailBinding binding) {
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBackdropHeight());
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        binding.backdrop.setLayoutParams(params);
    }

    // Can easily change to have 3:2 aspect ratio
    public int getBackdropHeight() {
        // Width divided by 1.5; a 1080-pixel-wide screen gives a 720-pixel backdrop.
        return (int) (getResources().getDisplayMetrics().widthPixels / 1.5f);
    }

    /**
     * Handles a tap on a grid row in one of three cases. If the tapped video is the one in the
     * player, it is paused while playing or resumed while paused. If a different video is tapped,
     * the current one's position is saved and the player released before the new stream is
     * resolved. With no player yet, the new stream is resolved straight away. UpdateList then
     * copies the tapped item's pause flag into its row.
     */
    @Override
    public void onSelectCategoryItem(CategoryVideoModel.Video_List video_list) {
        // Clears every row's pause flag first, so at most one row is left marked as playing after
        // UpdateList.
        ResetList();
        binding.mPlayerView.HideDialog(false);

        if (_manager != null && _manager.isPlayerPlaying()) {
            //Here the Check Video is already pressed or different

            int video_id = (int) binding.mPlayerView.getTag();
            if (video_id == video_list.getVideoID()) {
                // Need to set video pause so icon change
                video_list.setPause(false);
                // Same call onPause makes on a playing video.
                _manager.stopPlayer(true);
            } else {
                // New video for play, So need to release the object here
                releasePlayer();


                // Converts each popup's HH:mm:ss time into seconds for the player; 00:01:30
                // becomes 90.
                for (int i = 0; i < video_list.settimepopup.size(); i++) {
                    video_list.settimepopup.get(i).setAdsSeconds(getSecondsFormat(video_list.settimepopup.get(i).getTime()));
                }
                // Need to set video pause so icon change
                video_list.setPause(true);
                ExtractVideo(video_list);
            }
        } else if (_manager != null && !_manager.isPlayerPlaying()) {
            int video_id = (int) binding.mPlayerView.getTag();
            if (video_id == video_list.getVideoID()) {
                // Need to just resume the play here
                _manager.stopPlayer(false);
                // Need to set video pause so icon change
                video_list.setPause(true);
            } else {
                // New video for play, So need to release the object here
                releasePlayer();


                for (int i = 0; i < video_list.settimepopup.size(); i++) {
                    video_list.settimepopup.get(i).setAdsSeconds(getSecondsFormat(video_list.settimepopup.get(i).getTime()));
                }
                // Need to set video pause so icon change
                video_list.setPause(true);

                // On resume list will not insert again
                HomeActivity.isFirstTime = false;
                // Play the video.
                ExtractVideo(video_list);
            }

        } else {
            // new Video is Ready to Play /.
            for (int i = 0; i < video_list.settimepopup.size(); i++) {
                video_list.settimepopup.get(i).setAdsSeconds(getSecondsFormat(video_list.settimepopup.get(i).getTime()));
            }

            // Need to set video pause so icon change
            video_list.setPause(true);

            // On resume list will not insert again
            HomeActivity.isFirstTime = false;
            ExtractVideo(video_list);
        }
        UpdateList(video_list);
    }

    /**
     * Marks every row as not playing and redraws the grid; used before a new selection and after a
     * failed extraction.
     */
    private void ResetList() {
        for (int i = 0; i < _category_video_list.size(); i++) {
            _category_video_list.get(i).setPause(false);
        }
        _adapter.notifyDataSetChanged();
    }

    /**
     * Copies the given item's pause flag into the first row with the same video id, then redraws
     * the grid.
     */
    private void UpdateList(CategoryVideoModel.Video_List video_list) {

        for (int i = 0; i < _category_video_list.size(); i++) {
            if (video_list.getVideoID() == (_category_video_list.get(i).getVideoID())) {
                _category_video_list.get(i).setPause(video_list.isPause());
                break;
            }
        }
        _adapter.notifyDataSetChanged();
    }


    @Override
    public void onShowToastMessage(String message) {

        Snackbar snackbar = Snackbar.make(binding.coordinateParent, message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();

    }


    @Override
    public void onShowProgress() {
        doProgressStart();
    }

    @Override
    public void onHideProgress() {
        DismissProgress();
    }

    /**
     * Requests the member's favourites with the stored token, or the guest token when none is
     * stored. Code 200 replaces the list and builds the grid and spinner; 401 opens the logout
     * dialog; any other code shows the server message. Progress stops in onError or onComplete.
     */
    private void GetCategoryVideodata() {
        Observable<CategoryVideoModel> resultCall;
        APIInterface apiInterface;
        if (!_shared_prefrance.getToken().equals("")) {
            apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }
        // The member id goes in the query string, so a non-member sends MemberID=0.
        resultCall = apiInterface.FavoriteVideoList(Constants.BASE_URL + Constants.GET_ALL_VIDEO_FAVORITE_URL + "?MemberID=" + _shared_prefrance.getMemberid());
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryVideoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CategoryVideoModel res) {
                        if (res.getCode() == 200) {
                            FileLog.e("TAGGG","Number converter String  here onNext>> " + res.getVideo_List().size());
                            _category_video_list = res.getVideo_List();
                            // Checks whether any video has at least one popup time, and removes
                            // the history tab when none do. An exception from any entry ends the
                            // scan and skips the hiding step, leaving the tab as it was.
                            boolean settimepopup = false;
                            try {
                                for (int i = 0; i < _category_video_list.size(); i++) {
                                    if (_category_video_list.get(i).getSettimepopup().size() > 0) {
                                        settimepopup = true;
                                    }
                                }
                                if (!settimepopup) {
                                    binding.tabLinearHistory.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                            // The grid and the spinner are both built on this same list instance.
                            fillList(settimepopup);
                            FillVideoSpinner(_category_video_list);

                            // An empty list still gets a built grid and spinner; only this
                            // snackbar tells the user.
                            if (_category_video_list.size() == 0) {
                                Snackbar snackbar = Snackbar.make(binding.coordinateParent, "Video not available.!", Snackbar.LENGTH_LONG);
                                snackbar.setActionTextColor(Color.RED);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }
                        } else if (res.getCode() == 401) {
                            ShowAuthError(res.getMessage(), getString(R.string.error_auth));
                        } else {
                            Snackbar snackbar = Snackbar.make(binding.coordinateParent, res.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure stops the loading animation and shows the connection
                        // error as a toast.
                        DismissProgress();
                        Toast.makeText(FavouriteActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        DismissProgress();
                        FileLog.e("TAGGG","Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * For each Vimeo path, stores the last path segment as the video's id; a path ending in /12345
     * yields 12345, and a path with no slash is kept whole because lastIndexOf returns -1. It then
     * builds a fresh adapter over the list and attaches it to the grid.
     */
    private void fillList(boolean isTimePopup) {
        for (int i = 0; i < _category_video_list.size(); i++) {

            // Need to get the Vimeo id here by url
            if (_category_video_list.get(i).getVideoPath().contains("vimeo")) {
                String videoPath = _category_video_list.get(i).getVideoPath();
                String _url = videoPath.substring(videoPath.lastIndexOf('/') + 1);
                _category_video_list.get(i).setYoutubeVideoID(_url);
            }
        }

        _adapter = new CategoryVIdeoAdapter(_category_video_list, FavouriteActivity.this, this, isMemberUser, Categoryid,true);
        binding.recyclerviewVideos.setAdapter(_adapter);
    }

    /**
     * Clears the background flag, and hides the loading view on every resume except the first
     * after onCreate. When a player exists but is paused, it shows the menu item for members and
     * resumes playback; any exception, such as the menu not yet being created, is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRedirect = false;
        FileLog.e("TAGGG","Check vlogs > onResume() " + (_manager != null));

        if (!callFromCreate) {
            // First time from Server is Video Data List
            // So no need to call second Time
            binding.loadingViewRepeat.setVisibility(View.GONE);
        } else {
            callFromCreate = false;
        }

        try {
            if (_manager != null && !_manager.isPlayerPlaying()) {
                if (isMemberUser) {
                    menu_item.setVisible(true);
                }
                _manager.stopPlayer(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the background flag before anything else, so a stream that resolves later pauses
     * itself. Then hides the loading view and, if a video is playing, hides the menu item and
     * pauses it.
     */
    @Override
    protected void onPause() {
        FileLog.e("TAGGG","Check vlogs > onPause() " + (_manager != null));
        isRedirect = true;
        // onPause runs on the main thread, so this runnable executes at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.loadingViewRepeat.setVisibility(View.GONE);
            }
        });

        try {
            if (_manager != null && _manager.isPlayerPlaying()) {
                menu_item.setVisible(false);
                _manager.stopPlayer(true);
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Stops the loading ticks, saves the play position and releases the player; failures are
     * ignored so the static handle below is always cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            FileLog.e("TAGGG","Number converter String Call 1");
            disposables.clear();
            releasePlayer();
        } catch (Exception e) {
        }
        _sample = null;
    }

    /**
     * Shows the loading view and adds an interval subscription that restarts its animation on the
     * main thread every 500 ms. Repeated calls stack extra subscriptions; DismissProgress clears
     * all of them together.
     */
    private void doProgressStart() {
        FileLog.e("TAGGG","okhttp Call Any where ");
        binding.loadingViewRepeat.setVisibility(View.VISIBLE);
        disposables.add(getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver()));
    }

    /**
     * Each tick restarts the animation. An interval never completes on its own, so the two
     * terminal callbacks run only if the stream fails or ends some other way.
     */
    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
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
     * Registers four frames, each a colour and a drawable at positions 0 to 3; the listener only
     * logs animation events.
     */
    private void ConfigureProgress() {
        binding.loadingViewRepeat.addAnimation(Color.parseColor("#FFD200"), R.drawable.marvel_1_lollipop, 0);
        binding.loadingViewRepeat.addAnimation(Color.parseColor("#2F5DA9"), R.drawable.marvel_2_lollipop, 1);
        binding.loadingViewRepeat.addAnimation(Color.parseColor("#FF4218"), R.drawable.marvel_3_lollipop, 2);
        binding.loadingViewRepeat.addAnimation(Color.parseColor("#C7E7FB"), R.drawable.marvel_4_lollipop, 3);
        binding.loadingViewRepeat.addListener(new LoadingView.LoadingListener() {
            @Override
            public void onAnimationStart(int currentItemPosition) {
                FileLog.e("TAGGG","Number converter String Call > onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(int nextItemPosition) {
                FileLog.e("TAGGG","Number converter String Call > onAnimationRepeat");
            }

            @Override
            public void onAnimationEnd(int nextItemPosition) {
                FileLog.e("TAGGG","Number converter String Call > onAnimationEnd");
            }
        });
    }

    /**
     * Hides the loading view and clears every tick subscription; clear disposes them but leaves
     * the container usable for the next doProgressStart.
     */
    private void DismissProgress() {
        FileLog.e("TAGGG","Number converter String Call 2");
        binding.loadingViewRepeat.setVisibility(View.GONE);
        disposables.clear();
    }

    /**
     * The first tick fires immediately and the rest every 500 ms.
     */
    private Observable<? extends Long> getObservable() {
        return Observable.interval(0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * The two tabs swap their highlight and text colours and switch between the video grid and the
     * date-range section. The submit button sends the history request only when a spinner video is
     * set and IsValid accepts the date field; without a video it shows a snackbar.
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
            if (_video_obj != null) {
                if (IsValid()) {
                    GetUserSurvaydata();
                }
            } else {
                Snackbar snackbar = Snackbar.make(binding.coordinateParent, getResources().getString(R.string.txt_no_video), Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
            }
        }
    }

    /**
     * Takes the last path segment as the Vimeo id and asks the extractor for its streams. On
     * success, work moves to the main thread to pick the highest listed quality, bind the shared
     * player and start it from the saved pause time. On failure, the extractor's message is shown
     * and the rows are reset.
     */
    private void ExtractVideo(final CategoryVideoModel.Video_List YOUTUBE_VIDEO) {
        FileLog.e("TAGGG","Got a result with > onSuccess <  " + YOUTUBE_VIDEO.getYoutubeVideoID());
        Toast.makeText(getApplicationContext(), "Please wait", Toast.LENGTH_LONG).show();

        String videoPath = YOUTUBE_VIDEO.getVideoPath();
        String _url = videoPath.substring(videoPath.lastIndexOf('/') + 1);
        Log.e("TAGGG","Check playing url here extract> " + _url);

        VimeoExtractor.getInstance().fetchVideoWithIdentifier(_url, null, new OnVimeoExtractionListener() {
            @Override
            public void onSuccess(VimeoVideo video) {

                FavouriteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pick the best available stream quality
                        String video_url = "";
                        // Qualities are tried from 1080p down to 360p; with only 720p and 360p
                        // available, 720p is used. With none of these the URL stays empty and the
                        // Can't play video toast is shown instead.
                        if (video.getStreams().get("1080p") != null) {
                            video_url = video.getStreams().get("1080p");
                        } else if (video.getStreams().get("960p") != null) {
                            video_url = video.getStreams().get("960p");
                        } else if (video.getStreams().get("720p") != null) {
                            video_url = video.getStreams().get("720p");
                        } else if (video.getStreams().get("640p") != null) {
                            video_url = video.getStreams().get("640p");
                        } else if (video.getStreams().get("540p") != null) {
                            video_url = video.getStreams().get("540p");
                        } else if (video.getStreams().get("360p") != null) {
                            video_url = video.getStreams().get("360p");
                        }
                        binding.mPlayerView.setVisibility(View.VISIBLE);
                        binding.mainMediaFrame.setVisibility(View.VISIBLE);
                        Log.e("TAGGG","Check playing url here > " + video_url);

                        if (!video_url.equals("")) {
                            // Add the id of video here
                            binding.mPlayerView.setTag(YOUTUBE_VIDEO.getVideoID());
                            binding.mPlayerView.getControllerShowTimeoutMs();
                            // Every play reuses the one shared manager, whose player is attached
                            // to this screen's player view.
                            _manager = ExoPlayerManager.getSharedInstance(FavouriteActivity.this);
                            binding.mPlayerView.setPlayer(_manager.getPlayerView().getPlayer());
                            binding.mPlayerView.UpdateObject(YOUTUBE_VIDEO, FavouriteActivity.this);

                            final String videoUrl = video_url;
                            // The local table is queried on the disk executor. When a row exists
                            // for this video, playback starts from that row's stored pause time;
                            // without one, from the start.
                            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    List<CategoryVideoTable> audio_tab = AppDatabase.getInstance(ApplicationClass.getApp()).personDao().IsVideoPresent(YOUTUBE_VIDEO.getVideoID());
                                    if (audio_tab.size() > 0) {

                                        ExoPlayerManager.getSharedInstance(FavouriteActivity.this).playStream(videoUrl, audio_tab.get(0).getPausetime());
                                    } else ExoPlayerManager.getSharedInstance(FavouriteActivity.this).playStream(videoUrl, 0L);
                                    // Queued after the start, so a screen paused meanwhile stops it.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isRedirect && _manager != null) _manager.stopPlayer(true);
                                        }
                                    });
                                }
                            });
                            // The share menu item becomes visible once a stream has started.
                            menu_item.setVisible(true);

                            // Remembered for the user list screen that the menu item opens.
                            _videoId = YOUTUBE_VIDEO.getVideoPath();
                            _int_videoId = YOUTUBE_VIDEO.getVideoID();
                            // If the activity was paused while extraction ran, the video is paused
                            // immediately so it does not play in the background, and again once
                            // the disk task above has started it.
                            if(isRedirect)
                            {
                                if(_manager != null)
                                {
                                    _manager.stopPlayer(true);
                                }
                            }
                        } else {
                            Toast.makeText(FavouriteActivity.this, "Can't play video.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }

            @Override
            public void onFailure(final Throwable throwable) {
                Log.e("TAGGG","Check playing url here error> " + throwable.getMessage());
                // The extractor's message is shown and no row stays marked as playing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FavouriteActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        ResetList();
                    }
                });
            }
        });
    }

    /**
     * Plays the first media entry with a non-null, non-empty URL from the start, using the same
     * player setup as ExtractVideo. An exception on one entry is logged and the next is tried; if
     * none qualifies nothing is played.
     */
    private void playVideo(List<YTMedia> mediaList, CategoryVideoModel.Video_List video_list) {
        // Play the first media entry that has a usable url
        for (int i = 0; i < mediaList.size(); i++) {
            try {
                Log.d("TAGGGG", "Got a result with the best videoUrl:  " + mediaList.get(i).getUrl());
                if (mediaList.get(i).getUrl() != null && !mediaList.get(i).getUrl().equals("")) {
                    binding.mPlayerView.setVisibility(View.VISIBLE);
                    binding.mainMediaFrame.setVisibility(View.VISIBLE);
                    String videoUrl = mediaList.get(i).getUrl();
                    binding.mPlayerView.setTag(video_list.getVideoID());
                    binding.mPlayerView.getControllerShowTimeoutMs();
                    _manager = ExoPlayerManager.getSharedInstance(this);
                    binding.mPlayerView.setPlayer(_manager.getPlayerView().getPlayer());
                    binding.mPlayerView.UpdateObject(video_list, this);
                    ExoPlayerManager.getSharedInstance(this).playStream(videoUrl, 0L);
                    Log.d("TAGGGG", "Got a result with the best DONE videoUrl <  " + mediaList.get(i).getUrl());
                    return;
                }
            } catch (Exception e) {
                Log.d("TAGGGG", "Got a result with the best error:  " + e.getMessage(), e);
            }
        }
    }

    // Converts a "HH:mm:ss" string to total seconds, 0 when it cannot be parsed
    private long getSecondsFormat(String time) {
        long totalSeconds = 0L;
        try {
            // A string with fewer than three parts, such as 05:30, fails on parts[2] and returns
            // the initial 0.
            String[] parts = time.split(":");
            int hours = Integer.parseInt(parts[0]);
            int minutes = Integer.parseInt(parts[1]);
            int seconds = Integer.parseInt(parts[2]);
            long hourSeconds = TimeUnit.HOURS.toSeconds(hours);
            long minuteSeconds = TimeUnit.MINUTES.toSeconds(minutes);
            // For 01:02:03 this gives 3600 + 120 + 3 = 3723 seconds.
            totalSeconds = hourSeconds + minuteSeconds + seconds;
            FileLog.e("TAGGG", "Check Total Seconds > " + hourSeconds + " MIN " + minuteSeconds + " SEC " + seconds + " TOT " + totalSeconds);
        } catch (Exception e) {
            FileLog.e("TAGGG", "Check Total Seconds error > " + e.getMessage(), e);
        }
        return totalSeconds;
    }

    @Override
    public void PauseVideoHere() {
        try {
            FileLog.e("TAGGG","Got a result with > SIZE <PAUSE  " + (_manager != null));
            if (_manager != null)
                _manager.stopPlayer(true);
        } catch (Exception e) {

        }
    }

    @Override
    public void onShowView() {
        binding.transparentFrame.setVisibility(View.VISIBLE);
        binding.transparentFrameSecond.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideView() {
        binding.transparentFrame.setVisibility(View.GONE);
        binding.transparentFrameSecond.setVisibility(View.GONE);
    }

    @Override
    public void onForwardNext(CategoryVideoModel.Video_List video_list) {
        if (video_list != null) {
            for (int i = 0; i < _category_video_list.size(); i++) {
                if (video_list.getVideoID() == (_category_video_list.get(i).getVideoID())) {
                    i = i + 1;
                    try {
                        onSelectCategoryItem(_category_video_list.get(i));
                        return;
                    } catch (Exception e) {
                        Log.e("TAGGG","okhttp Error Occure > " + e.getMessage());
                        // Nothing to handle here
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onUpdatePlayIcon(final CategoryVideoModel.Video_List video_list) {
        Log.e("TAGGGG","okhttp Check List FIRST Got > " + video_list.getVideoName());
        for (int i = 0; i < _category_video_list.size(); i++) {
            _category_video_list.get(i).setPause(false);
        }

        for (int i = 0; i < _category_video_list.size(); i++) {
            if (_category_video_list.get(i).getVideoID() == video_list.getVideoID()) {
                _category_video_list.get(i).setPause(true);
                break;
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Null until onCreateOptionsMenu runs; onResume and onPause touch it inside try blocks.
     */
    MenuItem menu_item;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_fav_video, menu);
        // The item stays hidden until a video starts playing.
        menu_item = menu.findItem(R.id.action_video);
        menu_item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The video action checks the contacts permission, then opens the user list for the
        // current video.
        if (id == R.id.action_video) {
            verifyContactsPermissions(this);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a Name dialog with the user list layout; OK only closes it.
     */
    public void showAlertDialogButtonClicked(View view) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Name");
        // add a list
        LayoutInflater li = getLayoutInflater();
        View view11 = li.inflate(R.layout.dialog_user_list, null);

        builder.setView(view11);
        // add OK button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // user clicked OK
            }
        });
        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Requests Vimeo metadata for one id. A non-empty thumbnail URL is copied into every row whose
     * stored id equals the requested one, and the grid is redrawn. Progress stops when the call
     * ends.
     */
    private void GetThumbnaildata(final String _videoid) {
        Observable<VimeoResponseModel> resultCall;
        APIInterface apiInterface = APIClient.getClientVideo().create(APIInterface.class);
        resultCall = apiInterface.getThumbnailData(Constants.GET_VIMEO_URL + _videoid);
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VimeoResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VimeoResponseModel res) {
                        if (!res.getThumbnail_url().equals("")) {
                            for (int i = 0; i < _category_video_list.size(); i++) {
                                if (_category_video_list.get(i).getYoutubeVideoID().equals(_videoid)) {
                                    FileLog.e("TAGGG","Number converter String  here URL >> " +  res.getThumbnail_url() + " NAME " + _category_video_list.get(i).getVideoName());
                                    _category_video_list.get(i).setThumbnailPath(res.getThumbnail_url());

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
                        FileLog.e("TAGGG","Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Shows a title and message with a single OK button that closes the dialog; a tap outside does
     * not close it. Returns true.
     */
    public boolean ShowFavourite(String title, String msg) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setPadding(15, 15, 15, 10);
        titleView.setGravity(Gravity.LEFT);
        titleView.setTextSize(18);
        TextView msgView = new TextView(this);
        msgView.setText(msg);
        msgView.setPadding(15, 10, 15, 10);
        msgView.setGravity(Gravity.LEFT);
        msgView.setTextSize(16);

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
        builder.setCustomTitle(titleView);
        builder.setView(msgView);
        builder.setPositiveButton(getString(R.string.txt_ok), dialogClickListener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    /**
     * Reads the player's position and duration and saves the position only when more than 1000 ms
     * has played, a video is attached, isFirstTime is false and the position is before the end. An
     * unknown duration is negative in ExoPlayer, so nothing is saved then. A missing player throws
     * and the catch skips saving.
     */
    public void UpdateLastPosition() {

        try {
            // Both values are read here, before the task is queued, because the task runs on the
            // disk thread.
            final long st_time = binding.mPlayerView.getPlayer().getCurrentPosition();
            final long end_time = binding.mPlayerView.getPlayer().getDuration();

            final CategoryVideoModel.Video_List position_obj = binding.mPlayerView.YOUTUBE_VIDEO;
            Log.e("TAGGG","okhttp Check List UPDATEEEE CANDY ----> " + st_time + " NAME " + end_time + " CC " + (st_time < end_time));
            if (st_time > 1000 && position_obj != null && !HomeActivity.isFirstTime && st_time < end_time) {
                Log.e("TAGGG","okhttp Check List UPDATEEEE INIT ----> " + st_time + " NAME " + position_obj.getVideoName());
                // Store the last play position locally
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {

                        AppDatabase dbCase = AppDatabase.getInstance(ApplicationClass.getApp());
                        // Clears the last-played flag on every row of this video's category, so
                        // only the row updated below carries it.
                        dbCase.personDao().UpdateLastPlayReset(false, position_obj.getCategoryID());

                        final List<CategoryVideoTable> audio_tab = dbCase.personDao().IsVideoPresent(position_obj.getVideoID());
                        for (int i = 0; i < audio_tab.size(); i++) {
                            // Stores the position 800 ms earlier than where playback stopped,
                            // flagged as last played; a stop at 65000 ms stores 64200. The update
                            // runs once per matching row, and a video with no stored row gets no
                            // update.
                            int update = dbCase.personDao().UpdateEndTime((st_time - 800), true, position_obj.getVideoID());

                            Log.e("TAGGG","okhttp Check List UPDATEEEE HERE ----> " + audio_tab.get(i).getVideoid()
                                    + " NAME " + audio_tab.get(i).getVideoname() + " Update " + update + " .T> "
                                    + (st_time - 800));
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks for confirmation with Yes and No buttons. Yes sends the add or remove request and
     * closes the dialog; No only closes it; a tap outside does nothing.
     */
    public boolean ShowConfirmation(String title, String msg, final int UserID, final int VideoID, final boolean isFavourite) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setPadding(15, 15, 15, 10);
        titleView.setGravity(Gravity.LEFT);
        titleView.setTextSize(18);
        TextView msgView = new TextView(this);
        msgView.setText(msg);
        msgView.setPadding(15, 10, 15, 10);
        msgView.setGravity(Gravity.LEFT);
        msgView.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        AddFavouriteVideo(UserID, VideoID, isFavourite);
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(titleView);
        builder.setView(msgView);
        builder.setPositiveButton(getString(R.string.yes), dialogClickListener);
        builder.setNegativeButton(getString(R.string.no), dialogClickListener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }


    /**
     * Saves the position while the player is still live, then releases it; does nothing before any
     * video has played.
     */
    private void releasePlayer() {
        if (_manager != null) {
            UpdateLastPosition();
            _manager.getReleaseObject();
        }
    }

    /**
     * Sends a delete request when the video is already a favourite, and an add request otherwise.
     * On code 200, the newest matching row is removed or marked with favourite id 1, and the grid
     * is redrawn. Other codes change nothing, and progress stops when the call ends.
     */
    private void AddFavouriteVideo(final Integer UserID, final Integer videoID, final boolean isFavourite) {
        Observable<CommonModel> resultCall;
        APIInterface apiInterface;
        if (!_shared_prefrance.getToken().equals("")) {
            apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }

        AddFavouriteRequest obj = new AddFavouriteRequest();
        obj.setMemberID(UserID);
        obj.setVideoID(videoID);

        if (isFavourite) {
            resultCall = apiInterface.DeleteFavoriteByUserIDVideoID(obj);
        } else {
            resultCall = apiInterface.AddFavorite(obj);
        }
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonModel res) {
                        if (res.getCode() == 200) {
                            // Scans from the end and stops at the first match, so a removal cannot
                            // shift an index still to be visited.
                            for (int i = _category_video_list.size() - 1; i >= 0; i--) {
                                if (_category_video_list.get(i).getVideoID() == videoID) {
                                    if (isFavourite) {
                                        _category_video_list.remove(i);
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
                        FileLog.e("TAGGG","Number converter String  here onComplete>> ");
                    }
                });
    }

    @Override
    public void onAddFavourite(Integer userID, Integer videoID, boolean isFavourite) {
        if (isFavourite) {
            ShowConfirmation("TTF", getString(R.string.txt_remove_sure_fav), userID, videoID, isFavourite);
        } else {
            ShowConfirmation("TTF", getString(R.string.txt_successfull_sure_fav), userID, videoID, isFavourite);
        }
    }

    @Override
    public void onRedirectionView() {

    }

    @Override
    public void onHideDialog() {
        binding.mPlayerView.HideDialog(false);
    }

    @Override
    public void onSelectOptionItem(CategoryVideoModel.Video_List video_list) {

    }

    @Override
    public void onExitActivity(ExitAction action) {
        Intent intent = new Intent(FavouriteActivity.this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("subscribe","yes");
        startActivity(intent);
        finish();
    }

    @Override
    public void Setfullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            openFullscreenDialog();
        } else {
            closeFullscreenDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FileLog.e("TAGGGG","onConfigurationChanged Change > " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (_manager != null && _manager.isPlayerPlaying()) {
                openFullscreenDialog();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeFullscreenDialog();
        }
    }

    /**
     * A view can have only one parent, so the player is detached from the page before being added
     * full size to the dialog.
     */
    private void openFullscreenDialog() {
        binding.mPlayerView.UpdateIcon(false);
        ((ViewGroup) binding.mPlayerView.getParent()).removeView(binding.mPlayerView);
        mFullScreenDialog.addContentView(binding.mPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    /**
     * Reverses openFullscreenDialog, putting the player view back into the main media frame and
     * closing the dialog.
     */
    private void closeFullscreenDialog() {
        binding.mPlayerView.UpdateIcon(true);
        ((ViewGroup) binding.mPlayerView.getParent()).removeView(binding.mPlayerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(binding.mPlayerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showDatePicker();
                break;
        }
        return true;
    }


    public void showDatePicker() {
        mDialog.show();
    }

    /**
     * Sends the category id, the member id, the spinner's video id and the picked range. Code 200
     * draws the chart even when no records come back, and adds a no-history snackbar in that case.
     * 401 opens the logout dialog; other codes show the server message.
     */
    private void GetUserSurvaydata() {
        Observable<UsereviewResponseModel> resultCall;
        APIInterface apiInterface;
        if (!_shared_prefrance.getToken().equals("")) {
            apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        } else {
            apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }
        // This local instance, built on the application context, hides the field of the same name;
        // the member id below is read from it.
        SharedPreferencesUtility _shared_prefrance = new SharedPreferencesUtility(ApplicationClass.applicationContext);
        UsereviewRequestModel requestModel = new UsereviewRequestModel();
        requestModel.setCategoryID(Categoryid);
        requestModel.setMemberID(_shared_prefrance.getMemberid());
        requestModel.setVideoID(_video_obj.getVideoID());
        requestModel.setFromDate(From_date);
        requestModel.setToDate(To_date);

        resultCall = apiInterface.GetUserSurvay(requestModel);
        doProgressStart();
        resultCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UsereviewResponseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UsereviewResponseModel res) {
                        if (res.getCode() == 200) {
                            FileLog.e("TAGGG","Number converter String  here onNext>> " + res.getLstRecords().size());
                            if (res.getLstRecords().size() != 0) {
                                // Responses are already delivered on the main thread, so this
                                // runnable executes at once.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadBarChart(res);
                                        binding.chart.invalidate();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadBarChart(res);
                                        binding.chart.invalidate();
                                    }
                                });
                                Snackbar snackbar = Snackbar.make(binding.coordinateParent, getResources().getString(R.string.txt_no_history), Snackbar.LENGTH_LONG);
                                snackbar.setActionTextColor(Color.RED);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }
                        } else if (res.getCode() == 401) {
                            ShowAuthError(res.getMessage(), getString(R.string.error_auth));
                        } else {
                            Snackbar snackbar = Snackbar.make(binding.coordinateParent, res.getMessage(), Snackbar.LENGTH_LONG);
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
                    }

                    @Override
                    public void onComplete() {
                        DismissProgress();
                        FileLog.e("TAGGG","Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Fills the history spinner from the same list the grid uses. A selection stores the video
     * object held in the chosen row view's tag.
     */
    private void FillVideoSpinner(ArrayList<CategoryVideoModel.Video_List> video_lists) {
        final CustomVideoAdapter adapter = new CustomVideoAdapter(FavouriteActivity.this, R.layout.rowitem_layout, R.id.txt_label, video_lists);
        binding.spinnerVideo.setAdapter(adapter);

        binding.spinnerVideo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                _video_obj = (CategoryVideoModel.Video_List) view.getTag();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * One point per record, with the record index as x and its popup value as y; values 4, 7 and 2
     * become points (0,4), (1,7) and (2,2). Drawn as a filled black cubic curve on the left axis.
     */
    private LineData generateLineData(UsereviewResponseModel reviewModel) {
        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < reviewModel.getLstRecords().size(); index++) {
            entries.add(new Entry(index, reviewModel.getLstRecords().get(index).getPopupValue()));
        }


        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        set.setColor(getResources().getColor(R.color.black));
        set.setLineWidth(2.5f);
        set.setCircleColor(getResources().getColor(R.color.black));
        set.setCircleRadius(5f);
        set.setFillColor(getResources().getColor(R.color.black));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(getResources().getColor(R.color.black));

        set.setDrawFilled(true);


        // API 18 and above fill under the curve with the fill_chart drawable; older versions fill
        // with plain black.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(FavouriteActivity.this, R.drawable.fill_chart);
            set.setFillDrawable(drawable);
        } else {
            set.setFillColor(getResources().getColor(R.color.black));
        }

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        // set data
        d.addDataSet(set);
        return d;
    }


    /**
     * Accepts any non-blank date field; after a pick it holds the From and To label. When blank it
     * shows the from-date hint as a snackbar and returns false.
     */
    private boolean IsValid() {
        boolean FLAGVALID = false;
        if (binding.editFromdate.getText().toString().trim().equals("")) {
            Snackbar snackbar = Snackbar.make(binding.coordinateParent, getString(R.string.text_from_hint), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        } else {
            FLAGVALID = true;
        }
        return FLAGVALID;
    }

    /**
     * Shows the server's title and an auth message with only a logout button; a tap outside does
     * not close it. Logging out clears all stored preferences, opens the splash screen and
     * finishes this screen. Returns true.
     */
    public boolean ShowAuthError(String title, String msg) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setPadding(15, 15, 15, 10);
        titleView.setGravity(Gravity.LEFT);
        titleView.setTextSize(18);
        TextView msgView = new TextView(this);
        msgView.setText(msg);
        msgView.setPadding(15, 10, 15, 10);
        msgView.setGravity(Gravity.LEFT);
        msgView.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        SharedPreferencesUtility shared_prefrance = new SharedPreferencesUtility(FavouriteActivity.this);
                        shared_prefrance.ClearPrefrance();
                        Intent intent = new Intent(FavouriteActivity.this, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(titleView);
        builder.setView(msgView);
        builder.setPositiveButton(getString(R.string.txt_logout), dialogClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return true;

    }

    /**
     * When contacts access is not granted, the system prompt is shown and the answer arrives in
     * onRequestPermissionsResult. Otherwise the user list opens with the last started video's id
     * and path, which are 0 and empty if nothing has played.
     */
    public void verifyContactsPermissions(Activity mactivity) {
        int permission = ActivityCompat.checkSelfPermission(mactivity, Manifest.permission.READ_CONTACTS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mactivity, PERMISSIONS_CONTACTS, PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            isPermissionGrant=true;
            Intent intent = new Intent(FavouriteActivity.this, UserListActivity.class);
            intent.putExtra("videoserverid",_int_videoId);
            intent.putExtra("videoid",_videoId);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions,   int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(FavouriteActivity.this, UserListActivity.class);
                intent.putExtra("videoserverid",_int_videoId);
                intent.putExtra("videoid",_videoId);
                startActivity(intent);
            } else {
                Toast.makeText(FavouriteActivity.this, "Until you grant the permission, we canot process next screen.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

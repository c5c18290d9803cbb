/*
 * Holds the views of the category detail screen, each looked up once by id in the constructor so
 * callers use fields instead of findViewById. The root itself is the CoordinatorLayout, and every
 * other field is the view carrying its id, or null when the inflated layout has no such id. It
 * binds no variables and runs no bindings, so it only gives access to views such as the video
 * player, the chart and the loading view.
 */
package com.melviza.ttf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.melviza.ttf.LoadingView;
import com.melviza.ttf.R;
import com.melviza.ttf.VideoPlayerView;

/** Binding of layout activity_category_detail. */
public class ActivityCategoryDetailBinding extends LayoutBinding {

    public final CoordinatorLayout coordinateParent;
    public final Toolbar toolbar;
    public final ImageView backdrop;
    public final TextView txtTipsTitle;
    public final RecyclerView recycleCategory;
    public final FrameLayout mainMediaFrame;
    public final VideoPlayerView mPlayerView;
    public final LinearLayout tabLinearVideo;
    public final LinearLayout tabLinearHistory;
    public final TextView txtVideo;
    public final TextView txtHistory;
    public final LinearLayout linearVideoList;
    public final RecyclerView recyclerviewVideos;
    public final LinearLayout linearfromdate;
    public final Spinner spinnerVideo;
    public final EditText editFromdate;
    public final Button btnLogin;
    public final CombinedChart chart;
    /**
     * The two transparent frames are typed as plain View, so a view of any type with those ids
     * fits.
     */
    public final View transparentFrame;
    public final View transparentFrameSecond;
    public final LoadingView loadingViewRepeat;

    public ActivityCategoryDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The cast requires the root view to be a CoordinatorLayout; any other root throws
        // ClassCastException here.
        coordinateParent = (CoordinatorLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        backdrop = root.findViewById(R.id.backdrop);
        txtTipsTitle = root.findViewById(R.id.txt_tips_title);
        recycleCategory = root.findViewById(R.id.recycle_category);
        mainMediaFrame = root.findViewById(R.id.main_media_frame);
        mPlayerView = root.findViewById(R.id.mPlayerView);
        tabLinearVideo = root.findViewById(R.id.tab_linear_video);
        tabLinearHistory = root.findViewById(R.id.tab_linear_history);
        txtVideo = root.findViewById(R.id.txt_video);
        txtHistory = root.findViewById(R.id.txt_history);
        linearVideoList = root.findViewById(R.id.linear_video_list);
        recyclerviewVideos = root.findViewById(R.id.recyclerview_videos);
        linearfromdate = root.findViewById(R.id.linearfromdate);
        spinnerVideo = root.findViewById(R.id.spinner_video);
        editFromdate = root.findViewById(R.id.edit_fromdate);
        btnLogin = root.findViewById(R.id.btn_login);
        chart = root.findViewById(R.id.chart);
        transparentFrame = root.findViewById(R.id.transparent_frame);
        transparentFrameSecond = root.findViewById(R.id.transparent_frame_second);
        loadingViewRepeat = root.findViewById(R.id.loading_view_repeat);
    }
}

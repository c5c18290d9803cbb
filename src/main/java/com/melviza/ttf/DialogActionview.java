/*
 * A dialog view shown over a video with two modes: a prompt with the popup text, an optional
 * numeric input and a row of buttons, or, for members outside entry mode, an area-spline chart of
 * the member's values for the past month. Button taps reach onSelectButtonItem and, when the input
 * shows, post the value through TakeSurvay. The chart path fetches records in GetUserSurvaydata,
 * rewrites their dates and builds the chart in configureTheAAChartModel. Requests run on RxJava's
 * io scheduler and report on the main thread through the CategoryVideoInterface callback for
 * progress, toasts and hiding. UpdateFillButton must run before either request, since it stores
 * the ids and popup data they send.
 */
package com.melviza.ttf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartModel;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartSymbolStyleType;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartSymbolType;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartType;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartView;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAGradientColor;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AALinearGradientDirection;
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AASeriesElement;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.DialogPopupAdapter;
import com.melviza.ttf.InterfaceModule.ButtonInterface;
import com.melviza.ttf.InterfaceModule.CategoryVideoInterface;
import com.melviza.ttf.InterfaceModule.DialogPreviewCallBack;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Models.SurvayRequestModel;
import com.melviza.ttf.Models.SurvayResponseModel;
import com.melviza.ttf.Models.UsereviewRequestModel;
import com.melviza.ttf.Models.UsereviewResponseModel;
import com.melviza.ttf.UI.ApplicationClass;
import com.melviza.ttf.UI.SplashActivity;
import com.melviza.ttf.Utility.Constants;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DialogActionview extends FrameLayout implements ButtonInterface, View.OnClickListener
{
    Context _context;
    TextView txt_dialog_title, txt_dialog_dismiss;
    CardView card_view;
    EditText edit_input_value;
    RecyclerView recycleview_button;
    CategoryVideoInterface _callbackInterface;
    SharedPreferencesUtility _shared_prefrance;
    /**
     * Popup data set by UpdateFillButton; TakeSurvay and the chart series both read it, so that
     * call has to come first.
     */
    CategoryVideoModel.Video_List.settimepopup _survay_Detail;
    ImageView img_button;
    RelativeLayout ll_main, ll_chart;
    AAChartView chartdata;
    /**
     * Starts in entry mode; UpdateCallbackObject replaces the value.
     */
    Boolean IsEntryData = true;
    DialogPreviewCallBack _callback;
    /**
     * Ids sent with both requests, zero until UpdateFillButton sets them.
     */
    Integer VideoID = 0, CategoryID = 0, TestQueryID = 0;
    String VideoName;
    /**
     * Set true by the first tap on img_button and cleared again only by UpdateFillButton.
     */
    public boolean isClick = false;
    boolean isMember;

    /**
     * Unlike the other two constructors this one doesn't call init, so the layout isn't inflated
     * and the child view fields stay null.
     */
    public DialogActionview(@NonNull Context context)
    {
        super(context);
        _context = context;
        _shared_prefrance = new SharedPreferencesUtility(_context);
    }

    public DialogActionview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this._context = context;
        _shared_prefrance = new SharedPreferencesUtility(_context);
        init();
    }

    public DialogActionview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this._context = context;
        _shared_prefrance = new SharedPreferencesUtility(_context);
        init();
    }

    private void init()
    {
        // Inflates into this FrameLayout, so the findViewById calls below find the inflated
        // children.
        inflate(getContext(), R.layout.alartdialog_layout, this);
        ll_main = findViewById(R.id.ll_main);
        ll_chart = findViewById(R.id.ll_chart);
        img_button = findViewById(R.id.img_button);
        chartdata = findViewById(R.id.chartdata);
        txt_dialog_title = findViewById(R.id.txt_dialog_title);
        txt_dialog_dismiss = findViewById(R.id.txt_dialog_dismiss);
        edit_input_value = findViewById(R.id.edit_input_value);
        recycleview_button = findViewById(R.id.recycleview_button);
        card_view = findViewById(R.id.card_view);
        // Only img_button gets a click listener here; the button row reports taps through its
        // adapter.
        img_button.setOnClickListener(this);
    }

    /**
     * Sets the callback used by the button row and shows the input field only when the popup asks
     * for input, which later decides whether a tap sends a value.
     */
    public void UpdateFillTitle(CategoryVideoModel.Video_List.settimepopup _survaydetail, CategoryVideoInterface _category1)
    {
        _callbackInterface = _category1;
        txt_dialog_title.setText(_survaydetail.getPopUp_Text());

        if (_survaydetail.isInput()) {
            edit_input_value.setVisibility(View.VISIBLE);
        } else {
            edit_input_value.setVisibility(View.GONE);
        }

    }

    public void NONUpdateFillTitle()
    {
    }

    /**
     * Resets isClick and stores the ids both requests send. With _showdata the prompt and its
     * buttons show; otherwise a member gets an empty chart model drawn before the fetch, and the
     * chart layout turns visible only when the response arrives. A non-member without _showdata
     * sees the prompt without the button list being refilled.
     */
    public void UpdateFillButton(CategoryVideoModel.Video_List.settimepopup _survaydetail, Integer videoID, Integer categoryID, Integer timelineID, boolean _showdata, String videoName, boolean isMember)
    {
        isClick = false;
        _survay_Detail = _survaydetail;
        this.isMember = isMember;
        VideoID = videoID;
        VideoName = videoName;
        CategoryID = categoryID;
        TestQueryID = timelineID;
        FileLog.e("TAGGG", "Check pass data here >> " + _showdata + " > " + isMember);
        if (_showdata)
        {
            ll_main.setVisibility(View.VISIBLE);
            ll_chart.setVisibility(View.GONE);
            fillList(_survaydetail, videoID, categoryID);
        }
        else
        {
            if (isMember)
            {
                ll_main.setVisibility(View.GONE);
                AAChartModel aaChartModel = new AAChartModel();
                chartdata.aa_drawChartWithChartModel(aaChartModel);
                chartdata.invalidate();
                GetUserSurvaydata();
            }
            else
            {
                ll_main.setVisibility(View.VISIBLE);
                ll_chart.setVisibility(View.GONE);
            }
        }

    }

    public void ShowDismissText()
    {
        txt_dialog_dismiss.setVisibility(View.VISIBLE);
    }

    public void UpdateDismissText(String Text)
    {
        txt_dialog_dismiss.setText(Text);
    }

    private void fillList(CategoryVideoModel.Video_List.settimepopup arrayList, Integer videoID, Integer CategoryID)
    {
        // Passing this as the ButtonInterface routes each button tap to onSelectButtonItem.
        final DialogPopupAdapter mAdapter = new DialogPopupAdapter(arrayList.getButtonList(), _context, this);
        // Horizontal with reverseLayout true, so the first button sits at the end edge and later
        // ones run back toward the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(_context, LinearLayoutManager.HORIZONTAL, true);
        recycleview_button.setLayoutManager(layoutManager);
        recycleview_button.setAdapter(mAdapter);

    }

    @Override
    public void onSelectButtonItem(CategoryVideoModel.Video_List.settimepopup.ButtonList obj)
    {
        // With the input shown, the tap submits with _shw_edit false, so an empty field isn't
        // blocked and goes out as 0.0; without input the dialog just closes.
        if (edit_input_value.getVisibility() == View.VISIBLE) {
            TakeSurvay(false);
        } else {
            _callbackInterface.onHideDialog();
        }
    }

    /**
     * When _shw_edit is true, an empty input stops here before any request is made; any other text
     * goes ahead.
     */
    public void TakeSurvay(boolean _shw_edit) {
        boolean isProceed = true;

        if (_shw_edit && edit_input_value.getText().toString().equals(""))
            isProceed = false;

        if (isProceed) {
            APIInterface apiInterface;

            // A stored token, if not empty, authorises the call; otherwise the guest token is
            // used.
            if (!_shared_prefrance.getToken().equals("")) {
                apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
            } else {
                apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
            }

            // The member id is read from preferences on the application context, not this view's
            // context.
            SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(ApplicationClass.applicationContext);
            SurvayRequestModel requestModel = new SurvayRequestModel();
            requestModel.setMemberID(sharedPreferencesUtility.getMemberid());
            requestModel.setCategoryID(CategoryID);
            requestModel.setVideoID(VideoID);
            requestModel.setTestQueryID(TestQueryID);
            // The popup id is the popup's own timeline id, while TestQueryID carries the
            // timelineID argument given to UpdateFillButton.
            requestModel.setPopupID(_survay_Detail.getTimelineID());

            if (edit_input_value.getVisibility() == View.VISIBLE) {
                // Text such as 12.5 is sent as 12.5; an empty field or text that doesn't parse is
                // sent as 0.0.
                try {
                    requestModel.setPopValue(Double.parseDouble(edit_input_value.getText().toString()));
                } catch (Exception e) {
                    requestModel.setPopValue(0.0);
                }
            } else {
                requestModel.setPopValue(0.0);
            }

            io.reactivex.Observable<SurvayResponseModel> observable = apiInterface.TakeSurvay(requestModel);
            // Progress shows before subscribing and is hidden in onComplete or onError, whichever
            // ends the stream.
            _callbackInterface.onShowProgress();
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<SurvayResponseModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(SurvayResponseModel responseModel) {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + responseModel.getMessage());
                    // Only code 200 closes the dialog; other codes leave it open with a toast or,
                    // for 401, the logout dialog.
                    if (responseModel.getCode() == 200) {
                        _callbackInterface.onShowToastMessage(_context.getResources().getString(R.string.text_survay));
                        _callbackInterface.onHideDialog();
                    } else if (responseModel.getCode() == 401) {
                        ShowAuthError(responseModel.getMessage(), _context.getString(R.string.error_auth));
                    } else {
                        _callbackInterface.onShowToastMessage(responseModel.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    _callbackInterface.onHideProgress();
                    _callbackInterface.onShowToastMessage(_context.getString(R.string.error_internet));
                }

                @Override
                public void onComplete() {
                    _callbackInterface.onHideProgress();
                    FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                }
            });
        }

    }

    /**
     * Empties the input and closes the soft keyboard tied to its window.
     */
    public void ClearEditText() {
        edit_input_value.setText("");
        HideKeyboardText();
    }

    public void HideKeyboardText()
    {
        InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_input_value.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Stores the callbacks and member flag and picks the layout: the chart shows only outside
     * entry mode for a member, and the prompt shows in every other case.
     */
    public void UpdateCallbackObject(CategoryVideoInterface _callbackInterface, boolean _isEntryData, DialogPreviewCallBack _callback, boolean isMember)
    {
        this._callbackInterface = _callbackInterface;
        IsEntryData = _isEntryData;
        this._callback = _callback;
        this.isMember = isMember;
        FileLog.e("TAGGG", "Check pass data here <C> "  + (_isEntryData && isMember));
        if (IsEntryData)
        {
            ll_main.setVisibility(View.VISIBLE);
            ll_chart.setVisibility(View.GONE);
        }
        else
        {
            if (isMember)
            {
                ll_main.setVisibility(View.GONE);
                ll_chart.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_main.setVisibility(View.VISIBLE);
                ll_chart.setVisibility(View.GONE);
            }
        }
    }

    private void GetUserSurvaydata()
    {
        // Asks for one month of records ending today, both formatted yyyy-MM-dd in the default
        // locale. Calendar.add clamps a day-of-month that the earlier month lacks to that month's
        // last day.
        final Calendar startCal = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        final String endDate = sdf2.format(startCal.getTime());
        startCal.add(Calendar.MONTH, -1);
        final String startDate = sdf2.format(startCal.getTime());
        APIInterface apiInterface;
        if (!_shared_prefrance.getToken().equals(""))
            apiInterface = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class);
        else
            apiInterface = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);

        SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(ApplicationClass.applicationContext);
        UsereviewRequestModel requestModel = new UsereviewRequestModel();
        requestModel.setCategoryID(CategoryID);
        requestModel.setMemberID(sharedPreferencesUtility.getMemberid());
        requestModel.setVideoID(VideoID);
        requestModel.setFromDate(startDate);
        requestModel.setToDate(endDate);
        io.reactivex.Observable<UsereviewResponseModel> observable = apiInterface.GetUserSurvay(requestModel);
        _callbackInterface.onShowProgress();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UsereviewResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(UsereviewResponseModel responseModel)
            {
                // The chart area is made visible before the code is checked, so it shows on error
                // codes too.
                ll_chart.setVisibility(View.VISIBLE);
                if (responseModel.getCode() == 200)
                {
                    FileLog.e("TAGGG", "Number converter String  here onNext>> " + responseModel.getLstRecords().size());
                    if (responseModel.getLstRecords().size() != 0)
                    {
                        // Server dates arrive as MMM-dd-yyyy with English month names and are
                        // rewritten in place to dd-MMM for the x labels, in the default locale. A
                        // date that fails to parse keeps its original text.
                        SimpleDateFormat inFormat = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
                        SimpleDateFormat outFormat = new SimpleDateFormat("dd-MMM");

                        for (int index = 0; index < responseModel.getLstRecords().size(); index++)
                        {
                            try
                            {
                                Date date = inFormat.parse(responseModel.getLstRecords().get(index).getDate());
                                String goal = outFormat.format(date);
                                responseModel.getLstRecords().get(index).setDate(goal);
                            } catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        LoadBarChart(responseModel);
                    }
                    else
                    {
                        // The list is empty in this branch, so the loop never runs; an empty chart
                        // is drawn and the no-history toast follows.
                        SimpleDateFormat inFormat = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
                        SimpleDateFormat outFormat = new SimpleDateFormat("dd-MMM");

                        for (int index = 0; index < responseModel.getLstRecords().size(); index++) {
                            try
                            {
                                Date date = inFormat.parse(responseModel.getLstRecords().get(index).getDate());
                                String goal = outFormat.format(date);
                                responseModel.getLstRecords().get(index).setDate(goal);
                            } catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        LoadBarChart(responseModel);
                        Toast.makeText(_context, getResources().getString(R.string.txt_no_history), Toast.LENGTH_LONG).show();
                    }
                }
                else if (responseModel.getCode() == 401)
                {
                    ShowAuthError(responseModel.getMessage(), _context.getString(R.string.error_auth));
                }
                else
                {
                    // Codes other than 200 and 401 show the server message as a toast.
                    Toast.makeText(_context, responseModel.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // onComplete doesn't follow an error, so progress must be hidden here as well.
                _callbackInterface.onHideProgress();
                Toast.makeText(_context, _context.getString(R.string.error_internet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete()
            {
                _callbackInterface.onHideProgress();
                FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
            }
        });
    }

    /**
     * Builds the chart model from the records and draws it into chartdata.
     */
    private void LoadBarChart(UsereviewResponseModel arrayList)
    {
        AAChartModel aaChartModel = configureTheAAChartModel(arrayList);
        chartdata.aa_drawChartWithChartModel(aaChartModel);
    }

    /**
     * Record i becomes category i, its rewritten date label, and data point i, its popup value, so
     * both arrays share length and order. The series is named after the popup text, so
     * UpdateFillButton must have run; an empty list gives empty arrays.
     */
    public AAChartModel configureTheAAChartModel(UsereviewResponseModel arrayList)
    {
        String categories[] = new String[arrayList.getLstRecords().size()];
        Object data[] = new Object[arrayList.getLstRecords().size()];

        for (int i = 0; i < arrayList.getLstRecords().size(); i++) {
            categories[i] = arrayList.getLstRecords().get(i).getDate();
            data[i] = arrayList.getLstRecords().get(i).getPopupValue();
        }

        // Both gradient stops use the same half-transparent black, so the area fill is one flat
        // shade from top to bottom.
        Object[] stopsArr = new Object[][]{
                new Object[]{0, "rgba(00,00,00,0.5)"},
                new Object[]{1, "rgba(00,00,00,0.5)"}
        };
        HashMap<String, Object> gradientColorDic =
                (HashMap<String, Object>)
                        AAGradientColor.INSTANCE.linearGradient(AALinearGradientDirection.ToBottom, stopsArr);

        AAChartModel aaChartModel = new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(categories)
                .yAxisTitle("")
                .axesTextColor("rgba(00,00,00,0.5)")
                .markerRadius(8f)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .markerSymbol(AAChartSymbolType.Circle)
                .yAxisLineWidth(1f)
                .yAxisGridLineWidth(1f)
                .legendEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name(_survay_Detail.getPopUp_Text())
                                .lineWidth(2f)
                                .color("rgba(00, 00, 00, 1)")
                                .fillColor(gradientColorDic)
                                .data(data)
                });

        return aaChartModel;
    }


    /**
     * Builds MPAndroidChart line data with each record's index as x and its popup value as y, in
     * one cubic set labelled with VideoName, filled, drawn with circles but no value labels, and
     * tied to the left axis.
     */
    private LineData generateLineData(UsereviewResponseModel arrayList)
    {
        LineData d = new LineData();
        ArrayList<Entry> values = new ArrayList<>();

        for (int index = 0; index < arrayList.getLstRecords().size(); index++)
        {
            values.add(new Entry(index, arrayList.getLstRecords().get(index).getPopupValue()));
        }

        LineDataSet set = new LineDataSet(values, VideoName);

        set.setColor(getResources().getColor(R.color.black));
        set.setLineWidth(3f);
        set.setCircleColor(getResources().getColor(R.color.black));
        set.setCircleRadius(5f);
        set.setFillColor(getResources().getColor(R.color.black));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setValueTextSize(0f);
        set.setValueTextColor(getResources().getColor(R.color.black));
        set.setDrawFilled(true);

        if (Utils.getSDKInt() >= 18)
        {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(_context, R.drawable.fill_chart);
            set.setFillDrawable(drawable);
        } else
        {
            set.setFillColor(getResources().getColor(R.color.black));
        }

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawCircles(true);
        d.addDataSet(set);

        return d;
    }

    @Override
    public void onClick(View v)
    {
        // img_button's tag holds the play state as the string false or true, so the layout must
        // give it a tag before the first tap.
        switch (v.getId())
        {
            case R.id.img_button:
                // A tap in the false state marks isClick and shows pause; the next tap resets the
                // tag, shows play and calls _callback, which only UpdateCallbackObject sets.
                if (img_button.getTag().equals("false"))
                {
                    isClick = true;
                    img_button.setTag("true");
                    img_button.setImageResource(R.drawable.pause_red);
                } else {
                    img_button.setTag("false");
                    img_button.setImageResource(R.drawable.play_red);
                    _callback.ForceHide(isMember);
                }
                break;
        }
    }

    /**
     * Shows a modal alert with the given title and message and one logout button, and always
     * returns true.
     */
    public boolean ShowAuthError(String Title, String Message)
    {
        TextView title = new TextView(_context);
        title.setText(Title);
        title.setPadding(15, 15, 15, 10);
        title.setGravity(Gravity.LEFT);
        title.setTextSize(18);

        TextView msg = new TextView(_context);
        msg.setText(Message);
        msg.setPadding(15, 10, 15, 10);
        msg.setGravity(Gravity.LEFT);
        msg.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(_context);
                        // Calls ClearPrefrance, then restarts at SplashActivity.
                        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context,
                        // and CLEAR_TOP removes activities above it if it is already in the task.
                        sharedPreferencesUtility.ClearPrefrance();
                        Intent inthome = new Intent(_context, SplashActivity.class);
                        inthome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        _context.startActivity(inthome);
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        builder.setCustomTitle(title);
        builder.setView(msg);
        builder.setPositiveButton(_context.getString(R.string.txt_logout), dialogClickListener);
        AlertDialog alertDialog = builder.create();
        // Touches outside don't dismiss it, so the logout button is the only on-screen way out.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return true;
    }
}

/*
 * Lets the user schedule workout alarms. It loads alarm titles from the server into a spinner, has
 * the user pick a date and then a time, and on save writes an AlarmTable row and passes its time,
 * row id, title and repeat flag to Utils.setAlarm. Saved alarms are read back into a list, and
 * tapping one offers to delete the row and cancel its alarm through Utils. Database work runs on
 * the disk executor and view updates go back through runOnUiThread. The picked time travels from
 * onTimeSet to the save handler in the date text's tag.
 */
package com.melviza.ttf.UI;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.AlarmAdapter;
import com.melviza.ttf.Adapter.WorkoutTitleAdapter;
import com.melviza.ttf.Database.AlarmTable;
import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Database.AppExecutors;
import com.melviza.ttf.InterfaceModule.CancelAlarmInterface;
import com.melviza.ttf.LoadingView;
import com.melviza.ttf.Models.WorkoutTitleModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AlarmActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, CancelAlarmInterface {

    Spinner spinner_alarm;
    TextView txt_datetime, txt_listtitle;
    Button btn_save;
    CoordinatorLayout coordinate_parent;
    RecyclerView rvListAlarm;
    SharedPreferencesUtility _shared_prefrance;
    SwitchCompat switch_match;
    /**
     * Date and time the user picked. onDateSet fills the day, the month (zero-based, as Calendar
     * gives it) and the year, and onTimeSet fills the hour (0 to 23) and the minute.
     */
    int myHour, myMinute, myday, myMonth, myYear;
    /**
     * The current date and time, used only to seed the date and time pickers when they open.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    /**
     * Holds only the loading-animation ticker. DismissProgress clears it, which stops the ticker
     * but leaves the container usable for the next request.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoadingView mLoadingView;
    private AppDatabase mDb;
    /**
     * Milliseconds since the epoch of the last picked time, copied from the date text's tag when
     * Save is tapped. It keeps its earlier value when the tag is null.
     */
    long seconds = 0L;
    private static final int ALARM_REQUEST_CODE = 133;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Requesting a window feature must happen before setContentView, because it throws once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_workoutalarm_screen);
        // Set up the toolbar.
        setUpNavigationView();
        //init Database.
        mDb = AppDatabase.getInstance(ApplicationClass.getApp());
        // The database and the preferences must both exist before init, because init starts the
        // title request, which reads the token, and the list load, which reads mDb.
        _shared_prefrance = new SharedPreferencesUtility(this);
        init();
    }

    /**
     * Uses the toolbar as the action bar with its title hidden, and makes the back icon act like
     * the system back button.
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
     * Binds the views and makes this activity the listener for the spinner, the date text and
     * Save. The loading view is set up before GetAlarmTitle starts it, then the saved alarms are
     * loaded.
     */
    private void init() {
        mLoadingView = (LoadingView) findViewById(R.id.loading_view_repeat);
        btn_save = findViewById(R.id.btn_save);
        rvListAlarm = (RecyclerView) findViewById(R.id.rvListAlarm);
        spinner_alarm = (Spinner) findViewById(R.id.spinner_alarm);
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_listtitle = (TextView) findViewById(R.id.txt_listtitle);
        switch_match = (SwitchCompat) findViewById(R.id.switch_match);
        coordinate_parent = (CoordinatorLayout) findViewById(R.id.coordinate_parent);
        spinner_alarm.setOnItemSelectedListener(this);
        txt_datetime.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        ConfigureProgress();
        GetAlarmTitle();
        FillData();
    }

    /**
     * Reads every saved alarm and builds the adapter on the disk executor, then on the UI thread
     * shows the list heading only when at least one alarm exists and attaches the list. Since it
     * switches threads itself, the save and delete runnables can call it straight from the
     * background.
     */
    private void FillData() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {

                final List<AlarmTable> list = mDb.personDao().getAllAlarm();
                final AlarmAdapter Alarmadapter = new AlarmAdapter(AlarmActivity.this, list, AlarmActivity.this);
                Log.e("TAG", "FillData Alarm Schedule List " + list.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list.size() != 0)
                            txt_listtitle.setVisibility(View.VISIBLE);
                        else
                            txt_listtitle.setVisibility(View.GONE);
                        LinearLayoutManager mLayoutManagerHorizontal = new LinearLayoutManager(AlarmActivity.this, LinearLayoutManager.VERTICAL, false);
                        rvListAlarm.setLayoutManager(mLayoutManagerHorizontal);
                        rvListAlarm.setAdapter(Alarmadapter);
                        // Resetting the text to the placeholder makes the save check refuse
                        // another save until a new date and time are picked.
                        txt_datetime.setText(getString(R.string.text_date_time));
                    }
                });
            }
        });

    }

    /**
     * Each spinner item is a WorkoutTitleModel.Video_List, which the save handler casts back from
     * getSelectedItem to read its notification text.
     */
    private void FillSpinner(WorkoutTitleModel workoutTitleModel) {
        WorkoutTitleAdapter adapter = new WorkoutTitleAdapter(this, R.layout.rowitem_layout, R.id.txt_label, workoutTitleModel.getVideo_List());
        spinner_alarm.setAdapter(adapter);
    }

    /**
     * Fetches the alarm titles with the stored token as a header, runs the request on the IO
     * scheduler and delivers results on the main thread. The loading animation runs until onError
     * or onComplete.
     */
    private void GetAlarmTitle() {
        Observable<WorkoutTitleModel> titleModelObservable = APIClient.getClientHeader(_shared_prefrance.getToken()).create(APIInterface.class)
                .GetAlarmTitle(com.melviza.ttf.Utility.Constants.GET_ALARM_TITLE_URL);
        doProgressStart();
        titleModelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkoutTitleModel>() {
                    // The request's disposable is not kept, so clearing disposables in
                    // DismissProgress stops only the animation ticker.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the internet error and leaves the spinner empty,
                        // so a later Save asks for a title.
                        DismissProgress();
                        showSnackBar(getString(R.string.error_internet));
                    }

                    @Override
                    public void onComplete() {

                        DismissProgress();
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }

                    @Override
                    public void onNext(WorkoutTitleModel titleModel) {
                        // Code 200 fills the spinner, 202 shows the server message in a
                        // subscription dialog, and any other code shows the message in a snackbar.
                        // In the last two cases the spinner stays empty.
                        if (titleModel.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + titleModel.getMessage());
                            FillSpinner(titleModel);
                        } else if (titleModel.getCode() == 202) {
                            ShowAlertOption("Subscription Issue", titleModel.getMessage());
                        } else {
                            Snackbar mSnackbar = null;
                            mSnackbar = Snackbar.make(coordinate_parent, titleModel.getMessage(), Snackbar.LENGTH_LONG);
                            mSnackbar.setActionTextColor(Color.RED);
                            View snackbarView = mSnackbar.getView();
                            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            mSnackbar.show();
                        }
                    }
                });
    }

    /**
     * Emits 0, 1, 2 and so on, the first value at once and then one every 500 ms, until disposed.
     */
    private Observable<? extends Long> getObservable() {
        return Observable.interval(0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Shows the loading view and starts the ticker, whose observer restarts the animation on the
     * main thread at each tick. DismissProgress undoes both steps.
     */
    private void doProgressStart() {
        mLoadingView.setVisibility(View.VISIBLE);
        disposables.add(getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver()));

    }

    /**
     * Registers four colour and drawable pairs at positions 0 to 3 for the loading view to cycle
     * through. The listener's callbacks do nothing.
     */
    private void ConfigureProgress() {
        mLoadingView.addAnimation(Color.parseColor("#FFD200"), R.drawable.marvel_1_lollipop,
                0);
        mLoadingView.addAnimation(Color.parseColor("#2F5DA9"), R.drawable.marvel_2_lollipop,
                1);
        mLoadingView.addAnimation(Color.parseColor("#FF4218"), R.drawable.marvel_3_lollipop,
                2);
        mLoadingView.addAnimation(Color.parseColor("#C7E7FB"), R.drawable.marvel_4_lollipop,
                3);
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
     * Shows a dialog with a plain text title, a message and a single OK button that only dismisses
     * it. It returns true in every case.
     */
    public boolean ShowAlertOption(String TITLE, String MESSAGE) {

        TextView title = new TextView(this);
        title.setText(TITLE);
        title.setPadding(15, 15, 15, 10);
        title.setGravity(Gravity.LEFT);
        title.setTextSize(18);

        TextView tv_message = new TextView(this);
        tv_message.setText(MESSAGE);
        tv_message.setPadding(15, 10, 15, 10);
        tv_message.setGravity(Gravity.LEFT);
        tv_message.setTextSize(16);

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
        builder.setCustomTitle(title);
        builder.setView(tv_message);

        builder.setPositiveButton(getString(R.string.txt_ok), dialogClickListener);

        AlertDialog alert = builder.create();
        alert.show();
        return true;

    }


    /**
     * Hides the loading view and disposes the ticker. Using clear rather than dispose lets a later
     * doProgressStart add a new ticker.
     */
    private void DismissProgress() {
        FileLog.e("TAGGG", "Number converter String Call 2");
        mLoadingView.setVisibility(View.GONE);
        disposables.clear();
    }

    /**
     * Each tick calls startAnimation on the loading view. Errors and completion are ignored
     * because the interval only ends by disposal.
     */
    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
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
     * Taps are told apart by view id. The date text opens the date picker, which chains into the
     * time picker, and Save stores the alarm.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txt_datetime) {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            // Opens at today's date, with the month zero-based as Calendar returns it, and
            // onDateSet receives the choice.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    this, year, month, day);
            datePickerDialog.show();
        }

        if (v.getId() == R.id.btn_save) {
            // The tag is read here on the UI thread before the work moves to the disk executor. It
            // holds a boxed Long, which the cast unboxes.
            if (txt_datetime.getTag() != null) {
                seconds = (long) txt_datetime.getTag();
            }
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The placeholder text means no date/time has been picked since the last
                    // refresh, and no selected title means the titles did not load: either way
                    // nothing is saved.
                    if (!txt_datetime.getText().toString().equals(getString(R.string.text_date_time)) && spinner_alarm.getSelectedItem() != null) {
                        // The row stores the time in milliseconds, the repeat switch, the title's
                        // notification text and the displayed date string.
                        AlarmTable table = new AlarmTable();
                        table.setAlarmTime(seconds);
                        table.setIsrepeat(switch_match.isChecked());
                        table.setTitle(((WorkoutTitleModel.Video_List) spinner_alarm.getSelectedItem()).getNotificationText());
                        table.setTime(txt_datetime.getText().toString());
                        // The id returned by the insert, narrowed to int, is passed to
                        // Utils.setAlarm together with the same time, title and repeat flag.
                        int id = (int) mDb.personDao().insert(table);
                        mDb.personDao().IsAlarmPresent(seconds);
                        Log.e("TAGGG", "okhttp Check Insert Val > " + id);
                        new Utils().setAlarm(ApplicationClass.getApp(), seconds, id, ((WorkoutTitleModel.Video_List) spinner_alarm.getSelectedItem()).getNotificationText(), switch_match.isChecked());
                        // Reloading also puts the placeholder text back, so the same pick cannot
                        // be saved twice.
                        FillData();
                    } else {
                        // A missing title is reported first, so when both the title and the time
                        // are missing the user is asked for the title.
                        showSnackBar(spinner_alarm.getSelectedItem() == null ? "Please select alarm title." : "Please select alarm time.");
                    }
                }
            });
        }
    }

    /**
     * Selection is not tracked here, because Save reads the spinner's current item when it is
     * tapped.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Stores the picked date, then opens a 12-hour-style time picker seeded with the current time.
     * The date alone never updates the text or the tag.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day_of_month) {
        myYear = year;
        myday = day_of_month;
        myMonth = month;

        // Get Current Time
        final Calendar c = Calendar.getInstance();
        // The picker takes the hour of the day, 0 to 23.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                this, hour, minute,
                false);
        timePickerDialog.show();
    }

    /**
     * Builds both the display text and the tag from the stored date and the picked time. For
     * example, hour 14 and minute 5 on day 3 of month index 6 give the text 3-7-<year> 14:5:00 PM.
     * The month is shifted by one for display, the hour keeps its 24-hour value and minutes are
     * not padded.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        String ampm;
        // Hours 0 to 11 are shown as AM and 12 to 23 as PM.
        if (hour < 12) {
            ampm = "AM";
        } else {
            ampm = "PM";
        }

        myHour = hour;
        myMinute = minute;

        txt_datetime.setText(myday + "-" + (myMonth + 1) + "-" + myYear + " " + myHour + ":" + myMinute + ":" + "00" + " " + ampm);
        try {
            // Seconds and milliseconds are zeroed, so the tag is the exact start of the picked
            // minute in the device's time zone.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.clear(Calendar.SECOND);
            selectedDate.clear(Calendar.MILLISECOND);
            selectedDate.set(myYear, myMonth, myday, hour, minute, 00);
            selectedDate.set(Calendar.SECOND, 00);
            selectedDate.set(Calendar.MILLISECOND, 00);
            Log.e("TAGGG", "okhttp Date time here > " + selectedDate.getTimeInMillis() + " >> " + System.currentTimeMillis());
            // Save stores this millisecond value, not the text, as the alarm time.
            txt_datetime.setTag(selectedDate.getTimeInMillis());
        } catch (Exception ex) {
            Log.e("TAGGG", "okhttp Date time error > " + ex.getMessage(), ex);
            ex.printStackTrace();
        }
    }

    /**
     * Called through CancelAlarmInterface, which the list adapter receives as this activity in
     * FillData, when an alarm row is selected.
     */
    @Override
    public void onSelectButtonItem(AlarmTable alarmTable) {
        ShowAlertOption(alarmTable);
    }

    /**
     * Asks for confirmation before deleting the given alarm. Yes deletes the row on the disk
     * executor, calls Utils.setCancelAlarm with its alarm id, time and title, and reloads the
     * list. No only closes the dialog.
     */
    public boolean ShowAlertOption(AlarmTable alarmTable) {

        TextView title = new TextView(this);
        title.setText("TTF");
        title.setPadding(15, 15, 15, 10);
        title.setGravity(Gravity.LEFT);
        title.setTextSize(18);

        TextView tv_message = new TextView(this);
        tv_message.setText(getString(R.string.txt_delete_alarm));
        tv_message.setPadding(15, 10, 15, 10);
        tv_message.setGravity(Gravity.LEFT);
        tv_message.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        AppExecutors.getInstance().diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                mDb.personDao().delete(alarmTable);
                                new Utils().setCancelAlarm(ApplicationClass.getApp(), alarmTable.getAlarmId(), alarmTable.getAlarmTime(), alarmTable.getTitle(), switch_match.isChecked());
                                FillData();
                            }
                        });
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        FileLog.e("TAGGGG", "DialogInterface.OnClickListener BUTTON_NEGATIVE");
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        FileLog.e("TAGGGG", "DialogInterface.OnClickListener BUTTON_NEUTRAL");
                        dialog.dismiss();
                        break;
                }
            }
        };


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCustomTitle(title);
        builder.setView(tv_message);

        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), dialogClickListener);
        builder.setNegativeButton(getString(R.string.no), dialogClickListener);

        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
        return true;

    }



    /**
     * Schedules SampleActivity to open at the given wall-clock time, waking the device, and again
     * every seven days after that, with the time carried as the time extra. The toast is posted to
     * the UI thread so a worker thread can call this method.
     */
    public void triggerAlarmManager(long alarmTriggerTime, int id) {
        Log.e("TAGGG", "okhttp Check ADD Or not > < CODE?--> " + id);
        Intent alarmIntent = new Intent(AlarmActivity.this, SampleActivity.class);
        alarmIntent.putExtra("time", alarmTriggerTime);
        // Each call uses the same target and request code 10, and extras do not count when pending
        // intents are compared. So every call updates one shared pending intent and replaces any
        // alarm set before.
        PendingIntent alarmPendingIntent =
                PendingIntent.getActivity(getApplicationContext(),
                        10, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(getApplicationContext()).getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTriggerTime, AlarmManager.INTERVAL_DAY * 7, alarmPendingIntent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AlarmActivity.this, "Alarm Set for " + alarmTriggerTime + " seconds.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancels the alarm by rebuilding a pending intent equal to the one triggerAlarmManager makes.
     * The same target class and request code 10 make it match whatever time is passed.
     */
    public void stopAlarmManager(long alarmTriggerTime, int id) {
        Intent alarmIntent = new Intent(AlarmActivity.this, SampleActivity.class);
        alarmIntent.putExtra("time", alarmTriggerTime);
        PendingIntent alarmPendingIntent =
                PendingIntent.getActivity(getApplicationContext(),
                        10, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(getApplicationContext()).getSystemService(ALARM_SERVICE);
        Log.e("TAGGG", "okhttp Check Cancel Or not > " + (alarmManager != null) + " CODE?--> " + id);
        if (alarmManager != null) {
            alarmManager.cancel(alarmPendingIntent);
            Log.e("TAGGG", "okhttp Check Cancel Or not > DONE" + ((alarmManager != null) == true));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AlarmActivity.this, "Alarm Canceled/Stop by User.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows a long snackbar on the coordinator layout with its text coloured yellow.
     */
    void showSnackBar(String MESSAGE) {
        Snackbar mSnackbar = null;
        mSnackbar = Snackbar.make(coordinate_parent, MESSAGE, Snackbar.LENGTH_LONG);
        mSnackbar.setActionTextColor(Color.RED);
        View snackbarView = mSnackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        mSnackbar.show();
    }

}

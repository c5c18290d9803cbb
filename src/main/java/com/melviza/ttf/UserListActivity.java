/*
 * Lets the user pick which of their phone contacts, among the members the server returns, to
 * invite to a video call, then sends the invitation and opens the call screen. onCreate reads the
 * phone book through ContactsController, and when a network is available GetUsercontactList
 * fetches the member list. It keeps each member whose normalised number equals a phone-book
 * number, and setMainAdapter shows these sorted in the vertical list. Checking or unchecking rows
 * moves members in and out of selecteduserlist, which feeds the horizontal strip. The start-call
 * button sends their member IDs through SendNotification, and on code 200 the screen hands over to
 * Video_Activity. Both requests share one CompositeDisposable with the loading ticker, so
 * DismissProgress ends the ticker and any live request together.
 */
package com.melviza.ttf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.SelectedUserAdapter;
import com.melviza.ttf.Adapter.UserListAdapter;
import com.melviza.ttf.ContactsModel.ContactsController;
import com.melviza.ttf.InterfaceModule.CancelInterface;
import com.melviza.ttf.Models.CallNotificationRequest;
import com.melviza.ttf.Models.CallNotificationResponse;
import com.melviza.ttf.Models.ContactsUsingUserContactBookDetail;
import com.melviza.ttf.Models.UserModelClass;
import com.melviza.ttf.Models.Users;
import com.melviza.ttf.UI.SplashActivity;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;
import com.melviza.ttf.databinding.ActivityUserListBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The activity handles the start-call button click itself and is handed to SelectedUserAdapter as
 * its CancelInterface, so removals from the horizontal strip arrive in onSelectButtonItem.
 */
public class UserListActivity extends AppCompatActivity implements View.OnClickListener, CancelInterface {

    ActivityUserListBinding binding;
    UserListAdapter _userAdapter;

    /**
     * Phone-book entries read once in onCreate; GetUsercontactList compares each server number
     * against their getMobileNo values.
     */
    ArrayList<ContactsUsingUserContactBookDetail.MobileNos> UserContects;

    LinearLayout mainlayout;

    /*setup layout for vertical recyclerview*/
    LinearLayoutManager Verticallayout;
    /*setup layout for horizontal recyclerview*/
    LinearLayoutManager HorizontalLayout;

    /**
     * Video identifiers taken from the launching intent and passed on unchanged to Video_Activity;
     * video_id is null and videoserverid is 0 when the extra is absent.
     */
    String video_id;
    int videoserverid;

    /*create findviewby layout for extendblefloating button*/
    ExtendedFloatingActionButton btnstartcall;

    private RecyclerView rvListProduk;

    /**
     * Members matched against the phone book that back the vertical list and the search filter;
     * GetUsercontactList fills it and setMainAdapter decorates and sorts it in place.
     */
    private List<Users> userlist;

    private RecyclerView selectedrvListProduk;
    /**
     * Members currently chosen for the call, given to SelectedUserAdapter and read by onClick to
     * build the member-ID string; it starts empty, so the strip starts hidden.
     */
    private List<Users> selecteduserlist = new ArrayList<>();
    SelectedUserAdapter selecteduserlistadapter;

    /*create object for checked session avialable in sherepreferences*/
    SharedPreferencesUtility _shared_prefrance;

    /**
     * Holds the 500 ms progress ticker and the API subscriptions. DismissProgress clears it once a
     * request has answered, and leaving the screen clears it so no answer reaches a closed screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reused on each start-call tap; onClick empties it first so IDs from earlier taps are not
     * carried over.
     */
    StringBuilder stringBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the search field is on
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_list);

        setSupportActionBar(binding.toolbar);

        /*set up toolbar with back navigation*/
        setUpNavigationView();

        /*object create for sherep preference*/
        _shared_prefrance = new SharedPreferencesUtility(this);
        UserContects = new ArrayList<>();
        mainlayout = findViewById(R.id.mainlayout);

        /* get by passing intent value*/
        videoserverid = getIntent().getIntExtra("videoserverid", 0);
        video_id = getIntent().getStringExtra("videoid");

        btnstartcall = (ExtendedFloatingActionButton) findViewById(R.id.btnstartcall);

        btnstartcall.setOnClickListener(this);

        /*set recyclerview for user list*/
        rvListProduk = (RecyclerView) findViewById(R.id.rvListProduk);
        rvListProduk.setLayoutManager(new LinearLayoutManager(this));

        Verticallayout = new LinearLayoutManager(UserListActivity.this, RecyclerView.VERTICAL, false);
        rvListProduk.setLayoutManager(Verticallayout);

        /*set item decoration*/
        rvListProduk.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        userlist = new ArrayList<>();
        // The phone book is read before the request starts, so UserContects is ready when the
        // response is matched against it.
        UserContects = ReadContacts();

        // The animation frames must be registered before doProgressStart first shows the loading
        // view.
        ConfigureProgress();

        // Without a network no request is made, so userlist stays empty and the adapter is never
        // created; the search filter then does nothing.
        if (CommonFunction.isInternetAvailable(UserListActivity.this)) {
            GetUsercontactList();
        } else {
            Snackbar snackbar = Snackbar.make(binding.coordinateParentUser, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }


        selectedrvListProduk = (RecyclerView) findViewById(R.id.rvListProdukselected);
        selecteduserlistadapter = new SelectedUserAdapter(UserListActivity.this, selecteduserlist, this);

        // The selection is always empty at this point, so this branch hides the strip until the
        // first row is checked.
        if (selecteduserlist.size() == 0) {
            selectedrvListProduk.setVisibility(View.GONE);
        } else {
            selectedrvListProduk.setVisibility(View.VISIBLE);
        }

        /*set data to horizontal recyclerview*/
        HorizontalLayout = new LinearLayoutManager(UserListActivity.this, RecyclerView.HORIZONTAL, false);
        selectedrvListProduk.setLayoutManager(HorizontalLayout);

        /*set adapter*/
        selectedrvListProduk.setAdapter(selecteduserlistadapter);


        // For Edittext to filter particular name one by one in the list

        binding.autoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on each edit of the field, after the text has changed, on the
                // full current text.
                filter(s.toString());
            }
        });


    }

    /**
     * Filters by case-insensitive substring over the whole userlist, never over the last filtered
     * result, so deleting letters widens the list again. Example: "an" keeps "Anand" and "Joanna".
     * Empty text matches every name. Before the adapter exists the result is dropped.
     */
    private void filter(String text) {
        ArrayList<Users> filterdNames = new ArrayList<>();

        for (Users s : userlist) {
            if (s.getUserName().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            }
        }
        if (_userAdapter != null) {
            _userAdapter.filterList(filterdNames);
        }
    }


    /**
     * Hides the loading view and clears every disposable, which stops the ticker and also ends any
     * request still subscribed. Both requests and the ticker call it on finish or error, so it can
     * run more than once per request.
     */
    private void DismissProgress() {
        FileLog.e("TAGGG", "Number converter String Call 2");
        binding.loadingViewRepeatUser.setVisibility(View.GONE);
        disposables.clear();
    }

    private void setUpNavigationView() {
        // Registers the toolbar as the action bar, which getSupportActionBar needs below; onCreate
        // has done this already, and repeating it is harmless.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle("");
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace);
    }

    private ArrayList<ContactsUsingUserContactBookDetail.MobileNos> ReadContacts() {

        // Delegates to the shared ContactsController instance; whatever it returns becomes
        // UserContects.
        return ContactsController.getInstance().performSyncPhoneBook();
    }

    // Set adapter to user name list
    public void setMainAdapter() {

        try {
            Random mRandom = new Random();
            // colorsFilter is read only for its length, which bounds the random index into the
            // same oval_filter array read as resources; getResourceId yields -1 when an entry is
            // not a resource.
            int colorsFilter[] = getResources().getIntArray(R.array.oval_filter);
            TypedArray filterDrawable = getResources().obtainTypedArray(R.array.oval_filter);

            /*pick a random background and build the initials for each user*/
            for (int i = 0; i < userlist.size(); i++) {

                int index = mRandom.nextInt(colorsFilter.length);
                userlist.get(i).setBackground(filterDrawable.getResourceId(index, -1));

                String variable = userlist.get(i).getUserName();
                // Splitting on single spaces leaves empty tokens where spaces repeat or lead; the
                // check below skips them. Example: "Mary  Ann Lee" gives "M", "", "Ann", "Lee" and
                // the initials "MAL".
                String[] array = variable.split(" "); // Example String[] tokens = {"Linear", "Layout", "Android", ""};

                StringBuilder b = new StringBuilder();

                for (int j = 0; j < array.length; j++) {

                    /*append the first letter of each word for the background icon*/
                    if (array[j] != null && !array[j].equals("")) {
                        b.toString().length();
                        b.append(array[j].substring(0, 1));
                    }
                }

                userlist.get(i).setShort_UserName(b.toString());
            }

            // The TypedArray must be recycled after use; if an exception is thrown earlier, the
            // catch below skips this call.
            filterDrawable.recycle();

        } catch (Exception e) {

        }

        // Any exception above is swallowed, so sorting and adapter setup still run, with some
        // members possibly lacking initials or a background. Sorting ignores case, so "alice"
        // comes before "Bob".
        Collections.sort(userlist, new Comparator<Users>() {
            @Override
            public int compare(Users o1, Users o2) {
                return o1.getUserName().compareToIgnoreCase(o2.getUserName());
            }
        });

        _userAdapter = new UserListAdapter(UserListActivity.this, userlist, new UserListAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(Users item) {

                // The strip is refreshed on every check and shown once it holds a member; nothing
                // here stops the same member being added twice.
                selecteduserlist.add(item);
                selecteduserlistadapter.notifyDataSetChanged();

                if (selecteduserlist.size() != 0) {
                    selectedrvListProduk.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemUncheck(Users item) {
                // Removes the first element equal to item and hides the strip when none remain.
                selecteduserlist.remove(item);
                if (selecteduserlist.size() == 0) {
                    selectedrvListProduk.setVisibility(View.GONE);
                } else {
                    selectedrvListProduk.setVisibility(View.VISIBLE);
                }
                selecteduserlistadapter.notifyDataSetChanged();
            }

        });

        rvListProduk.setAdapter(_userAdapter);
    }


    private Observable<? extends Long> getObservable() {
        // Emits 0 at once and then a count every 500 ms. It never completes on its own, so only
        // disposal through DismissProgress or onDestroy stops it.
        return Observable.interval(0L, 500L, TimeUnit.MILLISECONDS);
    }

    /**
     * Shows the loading view and restarts its animation on each tick; observing on the main thread
     * is needed because onNext touches the view.
     */
    private void doProgressStart() {
        FileLog.e("TAGGG", "okhttp Call Any where ");
        binding.loadingViewRepeatUser.setVisibility(View.VISIBLE);
        disposables.add(getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver()));
    }

    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(Long progress) {
                // Each tick restarts the animation, so it keeps playing for as long as the request
                // is outstanding.
                binding.loadingViewRepeatUser.startAnimation();
            }

            @Override
            public void onError(Throwable e) {
                // An interval does not normally end by itself, so these two handlers run only in
                // unusual cases; they still hide the view.
                DismissProgress();
            }

            @Override
            public void onComplete() {
                DismissProgress();
            }
        };
    }

    private void ConfigureProgress() {
        /*set animation for loading*/
        // Positions 0 to 3 set the order in which the four frames play.
        binding.loadingViewRepeatUser.addAnimation(Color.parseColor("#FFD200"), R.drawable.marvel_1_lollipop, 0);
        binding.loadingViewRepeatUser.addAnimation(Color.parseColor("#2F5DA9"), R.drawable.marvel_2_lollipop, 1);
        binding.loadingViewRepeatUser.addAnimation(Color.parseColor("#FF4218"), R.drawable.marvel_3_lollipop, 2);
        binding.loadingViewRepeatUser.addAnimation(Color.parseColor("#C7E7FB"), R.drawable.marvel_4_lollipop, 3);

        // The listener only logs animation events and affects no state.
        binding.loadingViewRepeatUser.addListener(new LoadingView.LoadingListener() {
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


    // Calling Api here to get the user list and match it with the phone contacts
    private void GetUsercontactList() {
        // Builds the API client per call; the progress ticker starts before subscribing, so the
        // loading view shows while the request runs.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Observable<UserModelClass> userModelObserver = apiInterface.GetUserList();
        doProgressStart();
        userModelObserver.
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModelClass>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the request to the shared container lets DismissProgress and
                        // onDestroy end it along with the ticker.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserModelClass umc) {

                        // Code 200 with members triggers matching; 200 with none shows the
                        // no-history message; 401 opens the logout dialog; any other code shows
                        // the server message in a snackbar.
                        if (umc.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + umc.getUserlist().size());
                            if (umc.getUserlist().size() != 0) {
                                DismissProgress();

                                FileLog.e("TAGG", "okhttp Check Prepare Size > " + UserContects.size());
                                for (int i = 0; i < UserContects.size(); i++) {
                                    FileLog.e("TAGG", "okhttp Check Prepare Name > " + UserContects.get(i).getName() + " Number " + UserContects.get(i).getMobileNo());
                                }

                                // First pass stores a normalised number for every member whose
                                // phone number is present and non-empty; members without one keep
                                // whatever getWithPhoneNumber already holds and are skipped by
                                // both loops.
                                for (int i = 0; i < umc.getUserlist().size(); i++) {
                                    if (umc.getUserlist().get(i).getPhoneNumber() != null && !umc.getUserlist().get(i).getPhoneNumber().equals("")) {
                                        FileLog.e("TAGG", "okhttp Check Prepare Name <> " + umc.getUserlist().get(i).getUserName() + " Number " + umc.getUserlist().get(i).getPhoneNumber() + " NEW " + ContactsController.CheckValidNumber(umc.getUserlist().get(i).getPhoneNumber()));
                                        umc.getUserlist().get(i).setWithPhoneNumber(ContactsController.CheckValidNumber(umc.getUserlist().get(i).getPhoneNumber()));
                                    }
                                }

                                mainlayout.setVisibility(View.VISIBLE);

                                // Matching
                                for (int i = 0; i < umc.getUserlist().size(); i++) {
                                    if (umc.getUserlist().get(i).getPhoneNumber() != null && !umc.getUserlist().get(i).getPhoneNumber().equals("")) {

                                        for (int j = 0; j < UserContects.size(); j++) {
                                            FileLog.e("TAGG", "okhttp Check Prepare Final <-> " + UserContects.get(j).getMobileNo() + " Number " + umc.getUserlist().get(i).getPhoneNumber() + " NEW " + umc.getUserlist().get(i).getPhoneNumber());

                                            if (UserContects.get(j).getMobileNo().equals(umc.getUserlist().get(i).getWithPhoneNumber())) {
                                                if (_shared_prefrance.getMemberid() != umc.getUserlist().get(i).getMemberID().intValue()) {
                                                    userlist.add(umc.getUserlist().get(i));

                                                }
                                                break;
                                            }
                                        }
                                    }
                                }

                                // setMainAdapter runs only after matching has filled userlist,
                                // because it decorates and sorts that list and creates the adapter
                                // from it.
                                setMainAdapter();
                                Log.e("User data list size = ", umc.getUserlist().size() + "");

                            } else {
                                DismissProgress();
                                Log.e("error call", "error call");
                                Snackbar snackbar = Snackbar.make(binding.coordinateParentUser, getResources().getString(R.string.txt_no_history), Snackbar.LENGTH_LONG);
                                snackbar.setActionTextColor(Color.RED);
                                View sbView = snackbar.getView();
                                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }

                        } else if (umc.getCode() == 401) {
                            DismissProgress();

                            // The server message becomes the dialog title, and the error_auth
                            // string becomes its body.
                            ShowAuthError(umc.getMessage(), getString(R.string.error_auth));

                        } else {
                            DismissProgress();

                            Snackbar snackbar = Snackbar.make(binding.coordinateParentUser, umc.getMessage(), Snackbar.LENGTH_LONG);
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
                        // A transport failure, such as a timeout or an unreadable response, is
                        // reported as a connectivity error whatever its cause.
                        Toast.makeText(UserListActivity.this, getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        DismissProgress();
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy ends the ticker and any pending request, so none of
        // their callbacks touch views after the screen is gone.
        disposables.clear();
        super.onDestroy();
    }

    /*check expire at click logout button it navigat to splash screen*/
    public boolean ShowAuthError(String _titil, String msg) {
        TextView title = new TextView(this);
        title.setText(_titil);
        title.setPadding(15, 15, 15, 10);
        title.setGravity(Gravity.LEFT);
        title.setTextSize(18);

        TextView msg_ = new TextView(this);
        msg_.setText(msg);
        msg_.setPadding(15, 10, 15, 10);
        msg_.setGravity(Gravity.LEFT);
        msg_.setTextSize(16);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Yes button clicked
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    new SharedPreferencesUtility(UserListActivity.this).ClearPrefrance();
                    Intent intent = new Intent(UserListActivity.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(title);
        builder.setView(msg_);
        builder.setPositiveButton(getString(R.string.txt_logout), dialogClickListener);

        AlertDialog mdialog = builder.create();
        mdialog.setCanceledOnTouchOutside(false);
        mdialog.show();
        return true;
    }

    /*send call notification at user check*/
    private void SendNotification(String memberids, String firstname, Integer videoserverid, String room) {

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        CallNotificationRequest CallNoti = new CallNotificationRequest();
        CallNoti.setMemberIDs(memberids);
        CallNoti.setUserName(firstname);
        CallNoti.setVideoID(videoserverid);
        CallNoti.setRoom(room);

        Observable<CallNotificationResponse> NotificationObserver = apiInterface.SendCallNotification(CallNoti);
        doProgressStart();
        NotificationObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CallNotificationResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CallNotificationResponse response) {

                        // Code 200 launches Video_Activity with the intent's video identifiers,
                        // the new room name and creator true. Code 401 opens the logout dialog.
                        // Any other code only shows the server message.
                        if (response.getCode() == 200) {
                            FileLog.e("TAGGG", "Number converter String  here onNext>> " + response.getMessage());

                            Toast.makeText(UserListActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(UserListActivity.this, Video_Activity.class);
                            intent.putExtra("videoserverid", UserListActivity.this.videoserverid);
                            intent.putExtra("videoid", video_id);
                            intent.putExtra("roomname", room);
                            intent.putExtra("creator", true);
                            startActivity(intent);
                            finish();

                        } else if (response.getCode() == 401) {

                            ShowAuthError(response.getMessage(), getString(R.string.error_auth));

                        } else {
                            Toast.makeText(UserListActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is dismissed and the button re-enabled only in these terminal
                        // callbacks, not in onNext, so the loading view stays visible until the
                        // stream ends.
                        DismissProgress();
                        btnstartcall.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        DismissProgress();
                        btnstartcall.setEnabled(true);
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }

                });
    }

    @Override
    public void onClick(View v) {
        if (v == btnstartcall) {

            // Nothing happens while no member is selected; the button gives no feedback in that
            // case.
            if (selecteduserlist != null && selecteduserlist.size() > 0) {

                // rebuild the member id list on every click
                stringBuilder.setLength(0);
                // Each ID is followed by a comma, so the string always ends with one. Example:
                // members 12 and 34 give "12,34,".
                for (int i = 0; i < selecteduserlist.size(); i++) {
                    Integer quotient = selecteduserlist.get(i).getMemberID();
                    stringBuilder.append(quotient + ",");
                }

                String memberidstring = stringBuilder.toString();
                Log.e("memberidstring = ", memberidstring);

                if (CommonFunction.isInternetAvailable(UserListActivity.this)) {

                    SharedPreferencesUtility _shared_preferance = new SharedPreferencesUtility(UserListActivity.this);
                    // The room name is the current time in milliseconds as a decimal string. The
                    // button stays off until this invitation has answered, so one tap sends one.
                    String room = Long.toString(new Date().getTime());
                    btnstartcall.setEnabled(false);
                    SendNotification(memberidstring, _shared_preferance.getFirstname(), videoserverid, room);

                } else {
                    Snackbar snackbar = Snackbar.make(binding.coordinateParentUser, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }

        }
    }

    /**
     * Called when a member is removed from the horizontal strip. It drops the member from the
     * selection and clears the selected flag on the first main-list row with an equal member ID.
     * It then refreshes both lists and hides the strip once it is empty.
     */
    @Override
    public void onSelectButtonItem(Users obj) {

        selecteduserlist.remove(obj);
        selecteduserlistadapter.notifyDataSetChanged();

        for (int i = 0; i < userlist.size(); i++) {

            // Compares Integer IDs with equals, so matching is by value, not by object identity.
            if (obj.getMemberID().equals(userlist.get(i).getMemberID())) {
                userlist.get(i).setSelected(false);
                break;
            }
        }

        // Assumes the main adapter exists, which holds once setMainAdapter has run, since only its
        // rows can fill the selection.
        _userAdapter.notifyDataSetChanged();

        if (selecteduserlist.size() == 0) {
            selectedrvListProduk.setVisibility(View.GONE);
        } else {
            selectedrvListProduk.setVisibility(View.VISIBLE);
        }
    }
}

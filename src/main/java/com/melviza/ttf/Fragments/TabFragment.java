/*
 * Fragment for one category tab. It loads that category's videos from the server and shows them in
 * a grid. createFragment puts the title and category id in the arguments, and onAttach reads them
 * back, so a tab the system recreates still knows its category. When the view is created and the
 * device is online, GetCategoryVideodata sends an RxJava request on the io scheduler. It reports
 * progress through the callback and fills the grid on the main thread; onDestroyView drops a
 * request that is still running.
 */
package com.melviza.ttf.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.CategoryVIdeoAdapter;
import com.melviza.ttf.InterfaceModule.CategoryVideoInterface;
import com.melviza.ttf.InterfaceModule.MenuRedirect;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Models.MenuModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.Constants;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;
import com.melviza.ttf.databinding.TabFragmentBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TabFragment extends Fragment implements MenuRedirect {
    private String title;

    TabFragmentBinding binding;
    /**
     * Starts empty with each new view and is replaced wholesale by a successful response.
     */
    public ArrayList<CategoryVideoModel.Video_List> _category_video_list;
    SharedPreferencesUtility _shared_prefrance;
    /**
     * Each tab has its own category id and callback. The title and id are kept in the arguments,
     * so a tab the system recreates reads them again in onAttach.
     */
    Integer Categoryid;

    CategoryVideoInterface _interface;
    /** The video request while it runs; leaving the view drops it. */
    Disposable request;

    /**
     * The callback is kept only on this instance, not in the arguments, so onAttach has to recover
     * it after a recreation.
     */
    public static TabFragment createFragment(String s,Integer id,CategoryVideoInterface a_interface) {
        TabFragment tab = new TabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", s);
        arguments.putInt("categoryid", id);
        tab.setArguments(arguments);
        tab._interface = a_interface;
        return tab;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireArguments throws when there are no arguments, so tabs must be built through
        // createFragment. getInt gives 0 when the key is missing.
        title = requireArguments().getString("title");
        Categoryid = requireArguments().getInt("categoryid");
        // A recreated tab has lost its callback; the screen hosting it gives it again.
        if (_interface == null && context instanceof CategoryVideoInterface) {
            _interface = (CategoryVideoInterface) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs here rather than in onViewCreated, so every new view, including one made after
        // onDestroyView, starts a fresh request.
        binding = DataBindingUtil.inflate(inflater, R.layout.tab_fragment, container, false);
        final View view = binding.getRoot();
        _category_video_list = new ArrayList<>();
        init(view);
        return view;
    }

    private void init(View view) {
        _shared_prefrance = new SharedPreferencesUtility(getActivity());
        if (CommonFunction.isInternetAvailable(getActivity())) {
            GetCategoryVideodata();
        } else {
            Snackbar snackbar = Snackbar.make(binding.coordinateParent, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // A request still running is dropped with the view it would fill, and its progress hidden;
        // a new view loads again.
        if (request != null && !request.isDisposed()) {
            request.dispose();
            _interface.onHideProgress();
        }
        super.onDestroyView();
    }

    private void GetCategoryVideodata() {
        Integer IsSample;
        APIInterface apiService;
        // A nonzero member id sends IsSample=0; a member id of 0 sends IsSample=1. Both branches
        // use the guest-token client. For example, category 5 with member id 0 gives
        // "?CategoryID=5&IsSample=1".
        if (_shared_prefrance.getMemberid() != 0) {
            IsSample = 0;
            apiService = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        } else {
            IsSample = 1;
            apiService = APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class);
        }
        Observable<CategoryVideoModel> _observable = apiService.getCategoryVideoList(Constants.BASE_URL + Constants.GET_CATEGORY_VIDEO_URL + "?CategoryID=" + Categoryid + "&IsSample=" + IsSample);
        // Progress shows before subscribing. It is hidden by onComplete or onError, or by
        // onDestroyView when it disposes a request still running.
        _interface.onShowProgress();
        // The network call runs on an io thread and results come back on the main thread, because
        // the callbacks touch views.
        _observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryVideoModel>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Saved so onDestroyView can dispose of the request while it runs.
                        request = d;
                    }

                    @Override
                    public void onNext(@NonNull CategoryVideoModel modelresult) {
                        // The log reads the list size before the code is checked, so a response
                        // without a Video_List throws here.
                        FileLog.e("TAGGG", "Number converter String here onNext>> " + modelresult.getVideo_List().size());
                        // Only code 200 is treated as success. Any other code shows the server's
                        // message in a snackbar and leaves the grid as it was.
                        if (modelresult.getCode() == 200) {
                            _category_video_list = modelresult.getVideo_List();
                            fillList();
                            // An empty list still gets an adapter, so the grid is cleared before
                            // the "Video not available" snackbar appears.
                            if(_category_video_list.size() == 0) {
                                Snackbar snackbar = Snackbar.make(binding.coordinateParent, "Video not available.!", Snackbar.LENGTH_LONG);
                                snackbar.setActionTextColor(Color.RED);
                                View snackbarView = snackbar.getView();
                                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }

                        } else {
                            Snackbar snackbar = Snackbar.make(binding.coordinateParent, modelresult.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            View snackbarView = snackbar.getView();
                            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request hides the progress and shows the connection error as a
                        // long toast, whatever the cause of the failure.
                        _interface.onHideProgress();
                        Toast.makeText(getActivity(), getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        _interface.onHideProgress();
                        FileLog.e("TAGGG", "Number converter String  here onComplete>> ");
                    }
                });
    }

    /**
     * Each call builds a new adapter over the current list and a new grid manager, with 3 columns
     * on tablets and 2 otherwise. setHasFixedSize means an adapter change does not make the list
     * resize itself.
     */
    private void fillList() {
        FileLog.e("TAGGGG","fillList size > "+_category_video_list.size());
        CategoryVIdeoAdapter _adepter = new CategoryVIdeoAdapter(_category_video_list,getActivity(),_interface,true,Categoryid,false);
        binding.recycleMenu.setAdapter(_adepter);
        int columnCount = getResources().getBoolean(R.bool.isTablet) ? 3 : 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),columnCount);
        binding.recycleMenu.setLayoutManager(gridLayoutManager);
        binding.recycleMenu.setHasFixedSize(true);

    }

    @Override
    public void MenuRedirectEvent(MenuModel _model) {

    }


}

/*
 * Fragment that inflates the tab layout and, once its view exists, prepares a grid list and warns
 * with a snackbar when there is no connection. createFragment stores the category id and callback
 * in static fields and the title on the instance. onViewCreated calls init, which finds the views,
 * sets the column count, builds the preferences helper and checks connectivity.
 */
package com.melviza.ttf.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.melviza.ttf.InterfaceModule.CategoryVideoInterface;
import com.melviza.ttf.InterfaceModule.MenuRedirect;
import com.melviza.ttf.Models.MenuModel;
import com.melviza.ttf.R;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

public class HistoryFragment extends Fragment implements MenuRedirect {
    private String title;
    RecyclerView recycleList;
    SharedPreferencesUtility _shared_prefrance;
    /**
     * These static fields are shared by every HistoryFragment. Each createFragment call overwrites
     * the values seen by instances made earlier.
     */
    static Integer Categoryid;
    static CategoryVideoInterface _interface;

    RelativeLayout coordinateParent;
    public static HistoryFragment createFragment(String s,Integer id,CategoryVideoInterface a_interface) {
        HistoryFragment tab = new HistoryFragment();
        Categoryid = id;
        _interface = a_interface;
        tab.title = s;
        return tab;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment, container, false);

        return view;
    }

    private void init(View view) {
        recycleList = view.findViewById(R.id.recycle_menu);
        coordinateParent = view.findViewById(R.id.coordinateParent);

        // The isTablet resource picks 3 grid columns on tablets and 2 otherwise.
        int columnCount = getResources().getBoolean(R.bool.isTablet) ? 3 : 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        recycleList.setLayoutManager(gridLayoutManager);
        _shared_prefrance = new SharedPreferencesUtility(getActivity());
        // Being offline only shows a long snackbar with yellow text; setup still finishes without
        // it.
        if (!CommonFunction.isInternetAvailable(getActivity())) {
            Snackbar snackbar = Snackbar.make(coordinateParent, getString(R.string.error_internet), Snackbar.LENGTH_LONG);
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
        init(view);
    }

    private void fillList() {
    }

    @Override
    public void MenuRedirectEvent(MenuModel _model) {

    }
}

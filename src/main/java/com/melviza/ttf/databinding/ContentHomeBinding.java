/*
 * Binds the home content layout included in the home screen: toolbar, survey row, category list
 * and loading view, found by id under the view that ActivityHomeScreenBinding passes in.
 */
package com.melviza.ttf.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melviza.ttf.LoadingView;
import com.melviza.ttf.R;

/** Binding of layout content_home, included in activity_home_screen. */
public class ContentHomeBinding extends LayoutBinding {

    public final Toolbar toolbar;
    public final LinearLayout linearSurvay;
    public final RecyclerView recyclerviewCategoryList;
    public final LoadingView loadingViewRepeat;

    /**
     * root is the included view, so ids are looked up only inside it.
     */
    public ContentHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        linearSurvay = root.findViewById(R.id.linear_survay);
        recyclerviewCategoryList = root.findViewById(R.id.recyclerview_category_list);
        loadingViewRepeat = root.findViewById(R.id.loading_view_repeat);
    }
}

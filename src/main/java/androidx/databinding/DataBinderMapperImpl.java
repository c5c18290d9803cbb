/*
 * Maps a layout resource id to the binding class for that layout, so the data-binding runtime can
 * wrap an inflated root view in its binding. Only the single-view overload knows any layouts; the
 * other three overrides return null or 0 for every input.
 */
package androidx.databinding;

import android.view.View;

import com.melviza.ttf.R;
import com.melviza.ttf.databinding.ActivityCategoryDetailBinding;
import com.melviza.ttf.databinding.ActivityHomeScreenBinding;
import com.melviza.ttf.databinding.ActivityUserListBinding;
import com.melviza.ttf.databinding.ActivityUserRoomBinding;
import com.melviza.ttf.databinding.LeftItemLayoutBinding;
import com.melviza.ttf.databinding.TabFragmentBinding;

/**
 * What the data-binding generator writes for the app, by hand (the generator does not run in
 * this build): the binding of each layout that DataBindingUtil binds. DataBindingUtil creates it
 * by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case builds the binding over the already inflated root view. A layout id without a
        // case here falls to the default and yields null, so every newly bindable layout needs its
        // own case.
        switch (layoutId) {
            case R.layout.activity_home_screen:
                return new ActivityHomeScreenBinding(component, view);
            case R.layout.activity_category_detail:
                return new ActivityCategoryDetailBinding(component, view);
            case R.layout.activity_user_list:
                return new ActivityUserListBinding(component, view);
            case R.layout.activity_user_room:
                return new ActivityUserRoomBinding(component, view);
            case R.layout.left_item_layout:
                return new LeftItemLayoutBinding(component, view);
            case R.layout.tab_fragment:
                return new TabFragmentBinding(component, view);
            default:
                return null;
        }
    }

    /**
     * Layouts bound from several root views get no binding: null for every id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

/*
 * Gives the user list screen's views as fields: the CoordinatorLayout root, the toolbar, the
 * search field and the loading view.
 */
package com.melviza.ttf.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melviza.ttf.LoadingView;
import com.melviza.ttf.R;

/** Binding of layout activity_user_list. */
public class ActivityUserListBinding extends LayoutBinding {

    public final CoordinatorLayout coordinateParentUser;
    public final Toolbar toolbar;
    public final EditText autoComplete;
    public final LoadingView loadingViewRepeatUser;

    public ActivityUserListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The cast requires the root to be a CoordinatorLayout; a missing id elsewhere just leaves
        // that field null.
        coordinateParentUser = (CoordinatorLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        autoComplete = root.findViewById(R.id.auto_complete);
        loadingViewRepeatUser = root.findViewById(R.id.loading_view_repeat_user);
    }
}

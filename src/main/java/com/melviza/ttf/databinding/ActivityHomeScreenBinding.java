/*
 * Binds the home screen: the DrawerLayout root, the navigation view, a list, and two child
 * bindings built over the included content and header views, whose views are reached through
 * homemain and linearHeader.
 */
package com.melviza.ttf.databinding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.melviza.ttf.R;

/** Binding of layout activity_home_screen. */
public class ActivityHomeScreenBinding extends LayoutBinding {

    public final DrawerLayout coordinateParent;
    public final ContentHomeBinding homemain;
    public final NavHeaderHomeBinding linearHeader;
    public final NavigationView navView;
    public final RecyclerView recycleList;

    public ActivityHomeScreenBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        coordinateParent = (DrawerLayout) root;
        // Each included layout gets its own binding over the view with the include's id, sharing
        // this binding component.
        homemain = new ContentHomeBinding(bindingComponent, root.findViewById(R.id.homemain));
        linearHeader = new NavHeaderHomeBinding(bindingComponent, root.findViewById(R.id.linear_header));
        navView = root.findViewById(R.id.nav_view);
        recycleList = root.findViewById(R.id.recycle_list);
    }
}

/*
 * Binds tab_fragment: the RelativeLayout root, which the constructor casts and so must be one, and
 * its menu list.
 */
package com.melviza.ttf.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melviza.ttf.R;

/** Binding of layout tab_fragment. */
public class TabFragmentBinding extends LayoutBinding {

    public final RelativeLayout coordinateParent;
    public final RecyclerView recycleMenu;

    public TabFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        coordinateParent = (RelativeLayout) root;
        recycleMenu = root.findViewById(R.id.recycle_menu);
    }
}

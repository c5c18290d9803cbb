/*
 * Binds the drawer header included in the home screen, giving its name text and person icon as
 * fields found under the header view.
 */
package com.melviza.ttf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melviza.ttf.R;

/** Binding of layout nav_header_home, included in activity_home_screen. */
public class NavHeaderHomeBinding extends LayoutBinding {

    public final TextView textName;
    public final ImageView ivPersonIconGc;

    public NavHeaderHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        textName = root.findViewById(R.id.text_name);
        ivPersonIconGc = root.findViewById(R.id.iv_person_icon_gc);
    }
}

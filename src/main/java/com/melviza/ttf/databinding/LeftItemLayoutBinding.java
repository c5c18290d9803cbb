/*
 * Binds one item of left_item_layout, giving its thumbnail and two category name texts, all found
 * by id under the item's root view.
 */
package com.melviza.ttf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melviza.ttf.R;

/** Binding of layout left_item_layout. */
public class LeftItemLayoutBinding extends LayoutBinding {

    public final ImageView ivProductThumb;
    public final TextView txtCategoryNameLeft;
    public final TextView txtCategoryNameRight;

    public LeftItemLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivProductThumb = root.findViewById(R.id.iv_product_thumb);
        txtCategoryNameLeft = root.findViewById(R.id.txt_category_name_left);
        txtCategoryNameRight = root.findViewById(R.id.txt_category_name_right);
    }
}

/*
 * Plain holder for one menu entry's title and icon Drawable; it has no JSON annotations.
 */
package com.melviza.ttf.Models;

import android.graphics.drawable.Drawable;

public class MenuModel {


    public  String getMenu_Item(){

        return Menu_Item;
    }

    /**
     * The Title parameter sets Menu_Item.
     */
    public void setMenu_Item(String Title) {
        this.Menu_Item = Title;
    }

    String Menu_Item;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    Drawable icon;
}

package com.melviza.ttf.Models;

/**
 * One filter chip of the video screens (All, Simple, Advance, Lift, Equipment) and whether it is
 * on. UI only: it is never sent or parsed.
 */
public class EquipmentModel {

    private String Title;

    private boolean isSelected;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Callback that reports the index of a selected category to its implementer.
 */
package com.melviza.ttf.InterfaceModule;

public interface CategoryInterface {
    void onSelectCategoryItem(int Index);

}

/*
 * Declares the calls through which video list events reach an implementer: toast messages,
 * progress and view visibility, item selection and forwarding, favourite toggles by category and
 * video ID, exit with an ExitAction, pausing, fullscreen switching and play-icon updates. The
 * interface sets no order or threading for these calls.
 */
package com.melviza.ttf.InterfaceModule;

import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Utility.ExitAction;

public interface CategoryVideoInterface {
    void onShowToastMessage(String message);

    void onRedirectionView();

    void onSelectCategoryItem(CategoryVideoModel.Video_List item);

    void onShowProgress();

    void onHideProgress();

    void onHideView();

    void onShowView();

    void onAddFavourite(Integer categoryID, Integer VideoID, boolean isChecked);

    void onExitActivity(ExitAction exitAction);

    void PauseVideoHere();

    void onForwardNext(CategoryVideoModel.Video_List item);

    void onSelectOptionItem(CategoryVideoModel.Video_List item);

    void onHideDialog();

    void Setfullscreen(boolean arf);

    void onUpdatePlayIcon(CategoryVideoModel.Video_List item);
}

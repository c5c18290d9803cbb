/*
 * Callback that passes one selected button from a video's timeline popup.
 */
package com.melviza.ttf.InterfaceModule;

import com.melviza.ttf.Models.CategoryVideoModel;

public interface ButtonInterface
{
    void onSelectButtonItem( CategoryVideoModel.Video_List.settimepopup.ButtonList videoButtonList);


}

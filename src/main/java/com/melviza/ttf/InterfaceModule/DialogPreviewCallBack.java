/*
 * Callback that reports a chosen timeline popup with its video, timeline and time data, a
 * no-choice result, or a forced hide.
 */
package com.melviza.ttf.InterfaceModule;

import com.melviza.ttf.Models.CategoryVideoModel;

public interface DialogPreviewCallBack {
    void callbackObserver(CategoryVideoModel.Video_List.settimepopup settimepopups, Integer videoID, Integer TimeLineId, Integer time, boolean isSecondRedirection, String SettingVuale);
    void NONcallbackObserver();
    void ForceHide(boolean istrue);
}

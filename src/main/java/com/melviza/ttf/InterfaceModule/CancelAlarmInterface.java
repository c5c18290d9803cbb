/*
 * Callback that passes one selected AlarmTable row to its implementer.
 */
package com.melviza.ttf.InterfaceModule;

import com.melviza.ttf.Database.AlarmTable;

public interface CancelAlarmInterface {
    void onSelectButtonItem(AlarmTable item);

}

/*
 * Callback that passes one selected Users item to its implementer.
 */
package com.melviza.ttf.InterfaceModule;

import com.melviza.ttf.Models.Users;

public interface CancelInterface {
    void onSelectButtonItem(Users item);

}
